/*
 * Declares an empty callback type that AudioEnvironment.setCallback stores.
 */
package com.draletro.beauty.audio

interface AudioCallback
