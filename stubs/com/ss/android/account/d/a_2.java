/*
 * Stand-in for the sign-in SDK's token interceptor (obfuscated name): it would put the session
 * token on each request to a trusted host; without a sign-in service it adds nothing.
 */
package com.ss.android.account.d;

import com.bytedance.retrofit2.w;

public class a_2 implements com.bytedance.retrofit2.c.a_2 {
    @Override
    public w<?> intercept(a_3 chain) throws Exception {
        return chain.e(chain.alc());
    }
}
