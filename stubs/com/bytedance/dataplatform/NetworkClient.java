/*
 * Stand-in for the data platform's network hook: the reply body of a GET of url, null on failure.
 */
package com.bytedance.dataplatform;

public interface NetworkClient {
    String get(String url);
}
