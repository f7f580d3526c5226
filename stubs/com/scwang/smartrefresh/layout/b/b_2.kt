/* Stand-in for SmartRefreshLayout (obfuscated names): the states of a refresh. */
package com.scwang.smartrefresh.layout.b

enum class b_2 { None, PullDownToRefresh, Refreshing, RefreshFinish, Loading, LoadFinish }
