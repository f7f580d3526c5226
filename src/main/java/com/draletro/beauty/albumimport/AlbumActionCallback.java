package com.draletro.beauty.albumimport;

/**
 * Implementers must provide every method; none has a default body.
 */
public interface AlbumActionCallback {

    public void onActionA();

    public void onActionB();

    public void onActionC();

    public void onActionD();

    public void onActionE();

    public void onActionF();

    public void onActionG();

    public void onActionH();

    public void onActionI();

    public void onCheck(int id);

}
