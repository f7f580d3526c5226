/*
 * Declares three network calls that each take the full URL at call time and return the response
 * body as a String. All three take a maximum length, an extra header list and a flag choosing
 * whether common parameters are added.
 */
package com.lm.components.network.ttnet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

public interface ICommonApi {

    /**
     * A plain GET with no body; any query must already be part of the URL.
     */
    @GET
    Call<String> get(@MaxLength int maxLen, @Url String url, @HeaderList List<Header> headers,
                    @AddCommonParam boolean paramsNeedAddCommonParam);

    /**
     * The body is sent as given by the TypedOutput, which supplies its own content.
     */
    @POST
    Call<String> postData(@MaxLength int maxLen, @Url String url, @Body TypedOutput body,
                         @HeaderList List<Header> headers, @AddCommonParam boolean paramsNeedAddCommonParam);

    /**
     * Sends the map as a form-encoded body; the annotation's MT flag is set on the field map as it
     * stands.
     */
    @FormUrlEncoded
    @POST
    Call<String> postForm(@MaxLength int maxLen, @Url String url,
                         @FieldMap(MT = true) Map<String, String> fields, @HeaderList List<Header> headers,
                         @AddCommonParam boolean paramsNeedAddCommonParam);

}
