/*
 * Defines the callbacks by which the camera screen tells operation display that it is bound,
 * shown, hidden, recycled or destroyed.
 */
package com.draletro.beauty.operation

import android.view.View

interface OperationLifecycle {

    /*** 绑定界面 ***/
    fun bindView(container: View)

    /*** 主界面可见 ***/
    fun onMainFragmentVisible()

    /*** 主界面不可见 ***/
    fun onMainFragmentHidden()

    /*** 主拍摄可见 ***/
    fun onMainShotVisible()

    /*** 主拍摄不可见 ***/
    fun onMainShotHidden()

    fun onFilterVisible()

    /*** 运营位组件回收  */
    fun onOperationViewRecycled()

    /*** 摧毁 ***/
    fun onDestroy()
}
