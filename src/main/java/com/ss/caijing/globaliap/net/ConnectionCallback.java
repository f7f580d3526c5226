/*
 * Empty marker type; HttpConnection keeps a static field of it, which execute sets to null before
 * sending.
 */
package com.ss.caijing.globaliap.net;

public interface ConnectionCallback {

}
