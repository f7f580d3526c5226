/*
 * Holds one share request: fromJson fills the text fields, ShareController adds requestSeq and the
 * dialog, and ShareImageTask adds thumbData or thumbPath.
 */
package com.ss.android.adwebview.share;

import android.app.ProgressDialog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareParams {
	public String title;
	public String desc;
	public String imageUrl;
	public String url;
	public byte[] thumbData;
	public String thumbPath;
	public String platform;
	public String repostSchema;
	public int requestSeq;
	public WeakReference<ProgressDialog> progressDialog;

	public void fromJson(JSONObject json) throws JSONException {
		if (json == null) {
			return;
		}
		// getString throws JSONException when platform is missing, or title for platforms other
		// than weitoutiao, while the optString fields fall back to empty strings.
		platform = json.getString("platform");
		if (platform != null && platform.equals("weitoutiao")) {
			repostSchema = json.optString("repost_schema");
		} else {
			title = json.getString("title");
			desc = json.optString("desc");
			imageUrl = json.optString("image");
			url = json.optString("url");
		}
	}
}
