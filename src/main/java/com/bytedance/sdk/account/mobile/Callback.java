package com.bytedance.sdk.account.mobile;

/**
 * 移动网络接口调用结果的回调类
 * 
 */
public interface Callback<T>	{
    
    /**
     * 当接口调用失败时调用
     * 
     */
    public void onFailure(int errCode, String errMsg, Object extra);
    
    /**
     * 当接口调用成功时调用
     * 
     * @param t 封装的对象
     */
    public void onSuccess(T t);
    
}
