/*
 * Base of every effect source: listener registration plus effect lookup by id.
 */
package com.lemon.dataprovider;

interface EffectSource extends EffectCallbackRegistry, EffectLookup{
}
