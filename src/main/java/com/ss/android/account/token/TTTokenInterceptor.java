/*
 * Adds token headers to each outgoing request and passes the response headers back to the token
 * manager. The request's own headers are copied first, then the manager's headers for its URL are
 * appended. The rebuilt request goes down the chain, and the response is returned unchanged once
 * the manager has seen its headers.
 */
package com.ss.android.account.token;

import android.text.TextUtils;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.ss.android.token.TTTokenManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TTTokenInterceptor implements Interceptor {

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        Request request = chain.request();
        List<Header> headerList = new ArrayList<Header>();

	    List<Header> requestHeaders = request.getHeaders();

	    // The original headers go first, so the token headers come after them in the list.
	    headerList.addAll(requestHeaders);
	    Map<String, String> headers = TTTokenManager.addRequestHeader(request.getUrl());
	    if (headers != null && !headers.isEmpty()) {
	    	for (Map.Entry<String, String> entry : headers.entrySet()) {
	    		// Entries with an empty or null key or value are dropped rather than sent as blank
	    		// headers.
	    		if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
				    Header tmpHeader = new Header(entry.getKey(), entry.getValue());
				    headerList.add(tmpHeader);
			    }
		    }
	    }
        // The rebuilt request differs from the original only in its header list.
        Request finalRequest = request.newBuilder().headers(headerList).build();
        SsResponse response = chain.proceed(finalRequest);

        // 处理Response
        TTTokenManager.processResponseHeader (request.getUrl(), TTTokenUtils.toHeaders(response.headers()));

        return response;
    }

}
