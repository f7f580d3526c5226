/*
 * Defines the two sides of the face recognition guide. The view side reports tips, face bounds,
 * readiness and failures, while the presenter side drives recognition and follows the screen's
 * lifecycle.
 */
package com.draletro.beauty.smartbeauty;

import android.content.Context;
import android.graphics.RectF;

import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.smartbeauty.face.FaceBeautyParser;

public interface RecognitionContract {

    interface View2 {

        /**
         * Receives effect data from a finished recognition; the presenter forwards its onResult
         * here.
         */
        void onEffectDataChanged(final EffectInfo2 effectData);

        void showNoFaceTip();

        void showMoveFaceTip();

        void showAdjustFaceTip();

        void showKeepStableTip();

        void onRecognitionIdle();

        void showCloseCameraTip();

        void showOneMorePeopleTip();

        void onRecognitionReady();

        void onFaceRect(RectF rectF);

        void showRecognitionFailure();

        void onOpenCameraFailed();

    }

    interface Presenter {

        void startRecognition();

        /**
         * Takes the parser that can only be built after layout has sized the recognition area.
         */
        void setRecognizer(FaceBeautyParser recognitionModel);

        void release();

        void initialize(Context context);

        void pause();

        void resume();
    }

}
