/*
 * Click handler for save-and-share: it records the action, passes the current save bitmap to
 * ConfigHolder, then either shows the save guide or goes straight to shareCheckNetwork(false).
 */
package com.draletro.beauty.decorate;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.config3.ConfigHolder;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;

import kotlin.Unit;

class FragmentDecoratePicture$2 implements View.OnClickListener {
    final FragmentDecoratePicture fragment;

    FragmentDecoratePicture$2(FragmentDecoratePicture fragmentDecoratePicture) {
        this.fragment = fragmentDecoratePicture;
    }

    /**
     * Kotlin callback from the guide; sharing proceeds only when it reports true, and it returns
     * null where Kotlin expects Unit.
     */
    private Unit onGuideResult(Boolean bool) {
        MethodCollector.i(83844);
        if (bool.booleanValue()) {
            this.fragment.shareCheckNetwork(false);
        }
        MethodCollector.o(83844);
        return null;
    }

    @Override
    public void onClick(View view) {
        MethodCollector.i(83843);
        this.fragment.saveAction = "save_and_share";
        ConfigHolder.INSTANCE.acceptsBitmap(this.fragment.getSaveBitmap());
        // With the config value at its default of 1 and the guide not yet shown, sharing waits for
        // the guide; if no activity is attached, nothing else happens.
        if (SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1 && !this.fragment.saveGuide.isGuideShown()) {
            if (!this.fragment.saveGuide.isGuideShown() && this.fragment.getActivity() != null) {
                this.fragment.saveGuide.showGuide(this.fragment.getActivity(), true, this::onGuideResult);
            }
            MethodCollector.o(83843);
            return;
        }
        this.fragment.shareCheckNetwork(false);
        MethodCollector.o(83843);
    }
}
