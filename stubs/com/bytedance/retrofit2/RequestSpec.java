/* Part of the network stand-in (see r): one service-method call read from its annotations and arguments. */
package com.bytedance.retrofit2;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.retrofit2.b.b_2;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HEAD;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RequestSpec {
    String method = "GET";
    String url;
    boolean streaming;
    boolean formEncoded;
    boolean multipart;
    boolean addCommonParams;
    Object body;
    Object extraInfo;
    Type responseType = String.class;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, Object> parts = new LinkedHashMap<>();
    final List<b_2> headers = new ArrayList<>();

    static RequestSpec parse(String baseUrl, Method method, Object[] args) {
        RequestSpec spec = new RequestSpec();
        String relative = "";
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        HEAD head = method.getAnnotation(HEAD.class);
        if (post != null) {
            spec.method = "POST";
            relative = post.value();
        } else if (head != null) {
            spec.method = "HEAD";
            relative = head.value();
        } else if (get != null) {
            relative = get.value();
        }
        spec.streaming = method.isAnnotationPresent(Streaming.class);
        spec.formEncoded = method.isAnnotationPresent(FormUrlEncoded.class);
        spec.multipart = method.isAnnotationPresent(Multipart.class);
        Headers fixed = method.getAnnotation(Headers.class);
        if (fixed != null) {
            for (String line : fixed.value()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    spec.headers.add(new b_2(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
                }
            }
        }
        Type returnType = method.getGenericReturnType();
        if (returnType instanceof ParameterizedType) {
            spec.responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; args != null && i < args.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    relative = (String) arg;
                } else if (annotation instanceof QueryMap) {
                    putAll(spec.query, arg);
                } else if (annotation instanceof FieldMap) {
                    putAll(spec.fields, arg);
                } else if (annotation instanceof PartMap) {
                    if (arg != null) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg).entrySet()) {
                            spec.parts.put(String.valueOf(entry.getKey()), entry.getValue());
                        }
                    }
                } else if (annotation instanceof Body) {
                    spec.body = arg;
                } else if (annotation instanceof HeaderList) {
                    if (arg != null) {
                        for (Object header : (List<?>) arg) {
                            if (header instanceof b_2 && ((b_2) header).getName() != null && ((b_2) header).getValue() != null) {
                                spec.headers.add((b_2) header);
                            }
                        }
                    }
                } else if (annotation instanceof AddCommonParam) {
                    spec.addCommonParams = Boolean.TRUE.equals(arg);
                } else if (annotation instanceof ExtraInfo) {
                    spec.extraInfo = arg;
                }
            }
        }
        spec.url = resolve(baseUrl, relative);
        if (spec.addCommonParams) {
            spec.url = NetworkParams.addCommonParams(spec.url, false);
        }
        return spec;
    }

    private static void putAll(Map<String, String> target, Object map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) map).entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
    }

    /** An absolute url stands; a relative one is joined to the base url with one slash. */
    static String resolve(String baseUrl, String relative) {
        if (relative == null || relative.isEmpty()) {
            return baseUrl;
        }
        if (relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative;
        }
        if (baseUrl == null) {
            return relative;
        }
        boolean baseSlash = baseUrl.endsWith("/");
        boolean pathSlash = relative.startsWith("/");
        if (baseSlash && pathSlash) {
            return baseUrl + relative.substring(1);
        }
        return baseSlash || pathSlash ? baseUrl + relative : baseUrl + "/" + relative;
    }
}
