/*
 * Pairs a fragment class with its arguments: FuActivity.showFragmentFromProvider instantiates
 * getFragmentClass and attaches getParams as the fragment's arguments.
 */
package com.draletro.beauty.libbaseuicomponent.params;

import android.os.Bundle;

import com.draletro.beauty.libbaseuicomponent.base.FuFragment;

public interface FragmentParamsProvider {

    /**
     * 返回Fragment的Class对象用于创建Fragment
     */
    Class<? extends FuFragment> getFragmentClass();

    /**
     * 获取创建Fragment的参数
     */
    Bundle getParams();
}
