/*
 * A TextView whose text follows an integer state. putStateText maps a state to a string, and
 * setState records the state and shows that string if one was registered; otherwise the current
 * text stays unchanged.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;

/**
 *          简介: 根据状态改变
 */
public class StateView extends TextView {
    /**
     * -1 until setState is first called.
     */
    int currentState = -1;
    /**
     * Created lazily by the first putStateText; while null, setState changes only currentState.
     */
    HashMap<Integer, String> stateTexts;
    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void putStateText(int state, String text) {
        if(stateTexts == null){
            stateTexts = new HashMap<>();
        }
        stateTexts.put(state, text);
    }

    public int getState(){
        return currentState;
    }

    public void setState(int state) {
        currentState = state;
        if(stateTexts!= null && stateTexts.containsKey(state)){
            setText(stateTexts.get(state));
        }
    }
}
