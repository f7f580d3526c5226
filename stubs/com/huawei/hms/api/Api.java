/*
 * Stand-in for the HMS core SDK's API descriptor: the name of a kit's service API and its options.
 */
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        /** An API that takes no options. */
        final class NoOptions implements ApiOptions {
        }
    }

    private final String apiName;

    public Api(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
