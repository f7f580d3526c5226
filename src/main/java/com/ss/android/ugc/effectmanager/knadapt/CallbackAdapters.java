package com.ss.android.ugc.effectmanager.knadapt;

import com.ss.android.ugc.effectmanager.FetchCallback;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.callback.ItemCallback;
import com.ss.android.ugc.effectmanager.effect.callback.ListCallback;
import com.ss.android.ugc.effectmanager.effect.callback.PanelCallback;
import com.ss.android.ugc.effectmanager.effect.callback.ParamsCallback;
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel;
import com.ss.ugc.effectplatform.adapter.json.JsonHelper;
import com.ss.ugc.effectplatform.h.EffectCallback;
import com.ss.ugc.effectplatform.h.SingleEffectCallback;
import com.ss.ugc.effectplatform.model.EffectException;

import java.util.List;

/**
 * Turns the app-facing callbacks into the effect platform's; a platform failure reaches them as an
 * ExceptionResult with the same code, message and cause. A null callback gives a callback that
 * tells no one.
 */
public final class CallbackAdapters {

    private CallbackAdapters() {
    }

    public static ExceptionResult toResult(EffectException e) {
        return new ExceptionResult(e.getErrorCode(), e.getMessage(), e.getException() != null ? e.getException() : e);
    }

    /**
     * The converter is the one the platform read the answer with; item, list and panel answers
     * arrive already converted.
     */
    public static EffectCallback<EffectChannelResponse> adapt(final ItemCallback callback, JsonHelper converter) {
        return new EffectCallback<EffectChannelResponse>() {
            @Override
            public void onSuccess(EffectChannelResponse response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(EffectChannelResponse response, EffectException exception) {
                if (callback != null) {
                    callback.onFail(toResult(exception));
                }
            }
        };
    }

    public static EffectCallback<CategoryPageModel> adapt(final ListCallback callback, JsonHelper converter) {
        return new EffectCallback<CategoryPageModel>() {
            @Override
            public void onSuccess(CategoryPageModel response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(CategoryPageModel response, EffectException exception) {
                if (callback != null) {
                    callback.onFail(toResult(exception));
                }
            }
        };
    }

    public static EffectCallback<PanelInfoModel> adapt(final PanelCallback callback, JsonHelper converter) {
        return new EffectCallback<PanelInfoModel>() {
            @Override
            public void onSuccess(PanelInfoModel response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(PanelInfoModel response, EffectException exception) {
                if (callback != null) {
                    callback.onFail(toResult(exception));
                }
            }
        };
    }

    public static SingleEffectCallback adapt(final ParamsCallback callback) {
        return new SingleEffectCallback() {
            @Override
            public void onSuccess(Effect response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Effect response, EffectException exception) {
                if (callback != null) {
                    callback.onFail(toResult(exception));
                }
            }
        };
    }

    public static EffectCallback<Boolean> adapt(final com.ss.android.ugc.effectmanager.effect.callback.EffectCallback callback) {
        return new EffectCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (callback != null) {
                    callback.onSuccess(Boolean.TRUE.equals(response));
                }
            }

            @Override
            public void onError(Boolean response, EffectException exception) {
                if (callback != null) {
                    callback.onFail(toResult(exception));
                }
            }
        };
    }

    public static EffectCallback<List<Effect>> adapt(final FetchCallback callback) {
        return new EffectCallback<List<Effect>>() {
            @Override
            public void onSuccess(List<Effect> response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(List<Effect> response, EffectException exception) {
                if (callback != null) {
                    callback.onFail(toResult(exception));
                }
            }
        };
    }
}
