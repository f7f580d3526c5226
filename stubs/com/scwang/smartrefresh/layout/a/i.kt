/* Stand-in for SmartRefreshLayout (obfuscated names): the refresh layout as its listeners see it. */
package com.scwang.smartrefresh.layout.a

interface i
