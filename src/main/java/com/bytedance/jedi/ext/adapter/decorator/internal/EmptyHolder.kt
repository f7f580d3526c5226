/*
 * Declares EmptyHolder, an InternalHolder built from a given view.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.view.View

class EmptyHolder(view: View) : InternalHolder(view)
