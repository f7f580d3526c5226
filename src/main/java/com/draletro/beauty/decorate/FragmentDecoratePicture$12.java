/*
 * OkHttp callback for the HD face upload that turns the server reply into a replacement bitmap for
 * the fragment's editor. Transport failures send message 112 to the fragment's handler; every
 * reply that does not end in a swapped bitmap sends 113, with a toast posted for HTTP or JSON
 * failures. On success the decoded bitmap is stored in hdFaceBitmap, fed to the video editor, and
 * the HD face effect is applied.
 */
package com.draletro.beauty.decorate;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.decorate.hdface.HdFaceTimeMonitor;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lm.components.log.Logger;
import com.lm.components.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FragmentDecoratePicture$12 implements Callback {
    final FragmentDecoratePicture fragment;

    FragmentDecoratePicture$12(FragmentDecoratePicture fragmentDecoratePicture) {
        this.fragment = fragmentDecoratePicture;
    }

    /**
     * Posted as an empty task to the UI handler on success; it changes no state.
     */
    private void doNothing() {
    }

    private static void showResponseFailedToast() {
        MethodCollector.i(83838);
        ToastUtils.makeText(FuCore.getInstance().getContext(), R.string.str_hd_face_network_err, Toast.LENGTH_SHORT).show();
        MethodCollector.o(83838);
    }

    /**
     * Shows the same network error text as showResponseFailedToast; both are posted to the UI
     * handler because OkHttp callbacks arrive on a background thread.
     */
    private static void showParseFailedToast() {
        MethodCollector.i(83839);
        ToastUtils.makeText(FuCore.getInstance().getContext(), R.string.str_hd_face_network_err, Toast.LENGTH_SHORT).show();
        MethodCollector.o(83839);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        MethodCollector.i(83836);
        ErrorLogger.report(iOException);
        Logger.e("FragmentDecoratePicture", "upload picture callback failure");
        this.fragment.handler.sendEmptyMessage(112);
        MethodCollector.o(83836);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MethodCollector.i(83837);
        // The body is read into a string before the status check, so an unsuccessful reply is
        // consumed too.
        String text = response.body().string();
        if (response.isSuccessful()) {
            try {
                JSONObject json = new JSONObject(text);
                // A missing status_code or message key throws JSONException and ends in the catch
                // below.
                int statusCode = json.getInt("status_code");
                text = json.getString("message");
                if (statusCode != 0) {
                    Logger.d("FragmentDecoratePicture", "server err");
                    if (text != null) {
                        Logger.d("FragmentDecoratePicture", "server err " + text);
                    }
                    this.fragment.handler.sendEmptyMessage(113);
                    MethodCollector.o(83837);
                    return;
                }
                // Walks data.afr_data[0].pic and Base64-decodes it; an absent key or an empty
                // afr_data array throws JSONException.
                byte[] picBytes = Base64.decode(json.getJSONObject("data").getJSONArray("afr_data").getJSONObject(0).getString("pic"), Base64.DEFAULT);
                this.fragment.hdFaceBitmap = BitmapFactory.decodeByteArray(picBytes, 0, picBytes.length);
                // decodeByteArray yields null when the bytes are not a decodable image.
                if (this.fragment.hdFaceBitmap == null) {
                    Logger.e("FragmentDecoratePicture", "server bitmap is null");
                    this.fragment.handler.sendEmptyMessage(113);
                    MethodCollector.o(83837);
                    return;
                } else if (this.fragment.videoEditor.changeBitmap(this.fragment.hdFaceBitmap) == 0) {
                    HdFaceTimeMonitor.INSTANCE.setUploadEnd(System.currentTimeMillis());
                    this.fragment.mUiHandler.post(this::doNothing);
                    this.fragment.applyHdFaceEffect();
                    MethodCollector.o(83837);
                    return;
                } else {
                    Logger.e("FragmentDecoratePicture", "change server bitmap fail");
                    this.fragment.handler.sendEmptyMessage(113);
                    MethodCollector.o(83837);
                    return;
                }
            } catch (JSONException e) {
                Logger.e("FragmentDecoratePicture", "process hd face data fail");
                this.fragment.mUiHandler.post(FragmentDecoratePicture$12::showParseFailedToast);
                ErrorLogger.report(e);
                this.fragment.handler.sendEmptyMessage(113);
                MethodCollector.o(83837);
                return;
            }
        }
        // Reached only for non-2xx responses, since every path inside the success branch returns.
        Logger.e("FragmentDecoratePicture", "hd face server response failed");
        this.fragment.mUiHandler.post(FragmentDecoratePicture$12::showResponseFailedToast);
        this.fragment.handler.sendEmptyMessage(113);
        MethodCollector.o(83837);
    }
}
