package com.bytedance.sdk.bridge.auth.filter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:
 * <p>
 * 用于判断 AccessKey 是否需要进行校验，或者做一些自定义配置。
 *
 * @param <T> 需要进行 Auth 的目标。
 * @param <B> 与目标对应的对象。
 */
public abstract class AuthHost<T, B> {

    /**
     * 该属性用于管理需要进行 Auth 的 T 以及其对应的 B。
     * 注意，store 使用 {@link ConcurrentHashMap} 作为容器实现以保证其多线程使用的安全性
     * 此外，store 管理 T 的引用使用的是强引用，如果 store 中某个 T 长时间持有，
     * 而该 T 被 destroy 时没有合理的进行销毁，将会造成泄漏。
     * 因此，子类继承以后，要合理的做好对应的清除操作。
     */
    protected Map<T, B> store = new ConcurrentHashMap<>();

    /**
     * 检查目标 Host 是否需要处理校验或者其他本地方法的调用流程
     */
    public abstract boolean isValid(T t);

    /**
     * 开始进行 Auth
     */
    public abstract boolean verify(T t, String identityId);

    /**
     * 清除各种资源
     */
    public abstract void clear();


}
