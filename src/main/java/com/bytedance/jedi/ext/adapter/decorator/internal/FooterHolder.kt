/*
 * Declares FooterHolder, an InternalHolder with only a protected no-argument constructor.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

class FooterHolder protected constructor() : InternalHolder(null)
