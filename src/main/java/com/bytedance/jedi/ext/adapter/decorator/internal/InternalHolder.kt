/*
 * Declares the sealed ViewHolder base extended by the empty, footer, header and loading holders.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.view.View

import androidx.recyclerview.widget.RecyclerView

sealed class InternalHolder(view: View?) : RecyclerView.ViewHolder(view!!)
