/*
 * Declares no members; ProcessorRegistrar passes an anonymous instance to
 * ConfigHolder.attachProcessor.
 */
package com.draletro.beauty.config3

interface Processor {


}
