/*
 * Stand-in for the network stack's Retrofit (obfuscated name): u(service) makes an object of an
 * interface annotated with com.bytedance.retrofit2.http; each method builds a call (OkHttpCall) that
 * sends the request through OkHttp.
 */
package com.bytedance.retrofit2;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.c.a_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class r {
    private final String baseUrl;
    private final List<a_2> interceptors;
    private final GsonConverterFactory converterFactory;

    public r(String baseUrl, List<a_2> interceptors, GsonConverterFactory converterFactory) {
        this.baseUrl = baseUrl;
        this.interceptors = interceptors == null ? new ArrayList<>() : new ArrayList<>(interceptors);
        this.converterFactory = converterFactory == null ? GsonConverterFactory.create() : converterFactory;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public List<a_2> interceptors() {
        return interceptors;
    }

    /** Creates the service object. */
    @SuppressWarnings("unchecked")
    public <T> T u(Class<T> service) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return new OkHttpCall<>(RequestSpec.parse(baseUrl, method, args), converterFactory, interceptors);
            }
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, handler);
    }
}
