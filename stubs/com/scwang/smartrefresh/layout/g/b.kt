/* Stand-in for SmartRefreshLayout (obfuscated names): the load-more listener. */
package com.scwang.smartrefresh.layout.g

import com.scwang.smartrefresh.layout.a.i

interface b {
    fun a(refreshLayout: i)
}
