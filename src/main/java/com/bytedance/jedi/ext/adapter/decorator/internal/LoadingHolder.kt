/*
 * Declares LoadingHolder, an InternalHolder built from a given view.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.view.View

class LoadingHolder(view: View) : InternalHolder(view)
