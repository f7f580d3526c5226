/*
 * Parses the server's pay JSON into one flat object. It holds fields for the WeChat request, the
 * Alipay order and the trade checks, plus signContent, the string whose signature BasePaySession
 * verifies. parse never throws and never returns null; on bad or partial input it returns whatever
 * fields were set before the failure.
 */
package com.ss.android.adwebview.pay.session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class PayInfo {
    public String sign;
    public String pkg;
    public String prepayId;
    public String timestamp;
    public String partnerId;
    public String appId;
    public String nonceStr;
    public String signType;
    public String ttSign;
    public String ttSignType;
    /**
     * Pay channel from trade_info "way", read by PaySessionManager as 1 for WeChat and 2 for
     * Alipay; it defaults to 1 when trade_info lacks the key and stays 0 when trade_info is
     * absent.
     */
    public int type;
    public String callBackUrl;
    public String signContent;
    public String orderInfo;


    /**
     * 将服务端数据解析成PayInfo实例，其中最中要的是解析出签名内容
     * <p>
     * 签名内容：sign与交易订单的参数（不含tt_sign与tt_sign_type，参数名转成小写）按参数名ASCII码从小到大排序，使用URL键值对的格式（即key1=value1&key2=value2…）拼接成字符串。
     */
    public static PayInfo parse(String payInfo) {
        PayInfo info = new PayInfo();

        try {
            JSONObject data = new JSONObject(payInfo).optJSONObject("data");
            // Without a "data" object every string field stays null and type stays 0.
            if (data == null) return info;

            JSONObject sdkInfo = data.optJSONObject("sdk_info");
            JSONObject tradeInfo = data.optJSONObject("trade_info");
            if (sdkInfo != null) {
                // Missing keys become empty strings here, unlike the nulls left when sdk_info
                // itself is absent.
                info.sign = sdkInfo.optString("sign");
                info.pkg = sdkInfo.optString("package");
                info.timestamp = sdkInfo.optString("timestamp");
                info.partnerId = sdkInfo.optString("partnerid");
                info.appId = sdkInfo.optString("appid");
                info.prepayId = sdkInfo.optString("prepayid");
                info.nonceStr = sdkInfo.optString("noncestr");
                info.signType = sdkInfo.optString("sign_type");
                info.orderInfo = sdkInfo.optString("order_info");
            }
            if (tradeInfo != null) {
                info.ttSign = tradeInfo.optString("tt_sign");
                info.callBackUrl = tradeInfo.optString("call_back_url");
                info.type = tradeInfo.optInt("way", 1);
                info.ttSignType = tradeInfo.optString("tt_sign_type");
            }
            if (sdkInfo != null && tradeInfo != null) {
                // 按照约定的签名规则生成签名内容
                List<NameValuePair> parameters = new ArrayList<NameValuePair>();

                // 拼接的内容之前加上sign
                tradeInfo = new JSONObject(tradeInfo.toString());
                parameters.add(new NameValuePair("sign", info.sign));

                // Removal works on a copy, so the tt_sign fields are left out of the content
                // without changing the parsed trade_info.
                tradeInfo.remove("tt_sign");
                tradeInfo.remove("tt_sign_type");

                for (Iterator<String> iterator = tradeInfo.keys(); iterator.hasNext(); ) {

                    String name = iterator.next();
                    // optString turns non-string values into text; names that collide after
                    // lowercasing are both kept.
                    String value = tradeInfo.optString(name, "");

                    /**
                     * 必须转成小写
                     */
                    parameters.add(new NameValuePair(name.toLowerCase(), value));
                }

                // 对参数按照该参数名ASCII码从小到大排序
                Collections.sort(parameters, new Comparator<NameValuePair>() {

                    public int compareFields(NameValuePair lhs, NameValuePair rhs) {
                        // String.compareTo orders by UTF-16 code units, which matches ASCII order
                        // for ASCII names; equal names keep their insertion order because
                        // Collections.sort is stable.
                        return lhs.getName().compareTo(rhs.getName());
                    }

                    @Override
                    public int compare(NameValuePair o1, NameValuePair o2) {
                        return compareFields(o1, o2);
                    }
                });

                // 各参数间以&字符分隔
                StringBuilder formattedParameters = new StringBuilder();
                // Example: sign "s1" with trade_info {"way":2,"tt_sign":"t","out_no":"A7"} gives
                // "out_no=A7&sign=s1&way=2". Values are appended as-is, without URL encoding.
                for (int i = 0; i < parameters.size(); i++) {

                    if (i > 0) {
                        formattedParameters.append("&");
                    }
                    NameValuePair nameValuePair = parameters.get(i);

                    formattedParameters.append(nameValuePair.getName());
                    formattedParameters.append("=");
                    formattedParameters.append(nameValuePair.getValue());
                }

                info.signContent = formattedParameters.toString();
            }
        } catch (Throwable t) {
        }

        return info;
    }
}
