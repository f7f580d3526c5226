/*
 * Adds no members to LifecycleModel; BaseComponent implements it with Fragment as T.
 */
package com.draletro.beauty.assist.fragment2

import androidx.lifecycle.ViewModel

interface FragmentController<in T, out VM : ViewModel> : LifecycleModel<T, VM>
