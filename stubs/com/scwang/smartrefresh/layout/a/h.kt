/* Stand-in for SmartRefreshLayout (obfuscated names): the layout's kernel handed to a header. */
package com.scwang.smartrefresh.layout.a

interface h
