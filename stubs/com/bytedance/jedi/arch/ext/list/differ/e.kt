/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): the list
 * differ's configuration and the prefetcher a list adapter asks for the next page.
 */
package com.bytedance.jedi.arch.ext.list.differ

class e private constructor() {

    /** How a list adapter's differ computes its updates. */
    interface b

    /** Loads the page that follows the adapter position given. */
    interface b_2 {
        fun bF(position: Int)
    }
}
