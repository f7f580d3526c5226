package com.ss.android.ugc.effectmanager.common.listener;

import java.io.InputStream;

/**
 * Reads the effect server's JSON answers into objects and writes objects as JSON.
 */
public interface IJsonConverter {
    <T> T convertJsonToObj(InputStream json, Class<T> cls);

    <T> String convertObjToJson(T obj);
}
