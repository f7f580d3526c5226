/*
 * Declares an empty listener type, which GifCallbackRegistry stores.
 */
package com.draletro.beauty.subscribe.gifloader

interface GifListener {
}
