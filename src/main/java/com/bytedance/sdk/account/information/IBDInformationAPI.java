/*
 * Declares no methods, so BDInformationAPIImpl meets it without implementing anything.
 */
package com.bytedance.sdk.account.information;

public interface IBDInformationAPI {
}
