package com.draletro.beauty.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.uiwidget.view.MaterialTilteBar;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lorsavia.liteinternational.R;

import java.io.File;

/**
 * The save location page: shows the folder pictures are saved to (the stored gallery path, key
 * 20143, or IoUtil's default) and lets the user pick one of the app's known gallery folders; the
 * title bar's right button stores the pick.
 */
public class CurrentGalleryPathFragment extends Fragment {

    /** Key of the gallery path in SysConfigStorage. */
    private static final int KEY_GALLERY_PATH = 20143;

    private boolean rightButtonVisible;
    private boolean standalone;
    private boolean pathEntryVisible = true;

    private TextView pathEntry;
    private RadioGroup pathGroup;

    /** The gallery folders the app knows (EffectNameResolver.isCompatibleSetting). */
    static String[] knownPaths() {
        return new String[]{Constants.beautyMeCameraDir, Constants.systemCameraDir, Constants.cameraDir, Constants.ulikeDir};
    }

    public void setRightButtonVisible(boolean visible) {
        rightButtonVisible = visible;
    }

    /** The page is the whole screen: its back arrow and a stored pick close the activity. */
    public void setStandaloneMode() {
        standalone = true;
    }

    public void setPathEntryVisible(boolean visible) {
        pathEntryVisible = visible;
        if (pathEntry != null) {
            pathEntry.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The page keeps no pending state, so no key is taken from the host. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_gallery_path, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MaterialTilteBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.basis_platform_media_save_key);
        titleBar.setOnBarClickListener(new MaterialTilteBar.BarClickListener() {
            @Override
            public void onLeftClick(View v) {
                if (standalone && getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onRightClick(View v) {
                savePickedPath();
            }
        });
        if (rightButtonVisible) {
            titleBar.setRightType(5);
            titleBar.setRightTitle(getString(R.string.str_ok));
            titleBar.getRightTitle().setOnClickListener(v -> savePickedPath());
        }

        pathEntry = view.findViewById(R.id.tv_current_gallery_path);
        setPathEntryVisible(pathEntryVisible);
        pathGroup = view.findViewById(R.id.rg_gallery_path);
        String current = IoUtil.getStorageDirectory(true);
        pathEntry.setText(current);
        for (String path : knownPaths()) {
            RadioButton button = new RadioButton(view.getContext());
            button.setId(View.generateViewId());
            button.setText(path);
            button.setTag(path);
            pathGroup.addView(button);
            if (path.equals(current)) {
                pathGroup.check(button.getId());
            }
        }
    }

    /** Stores the picked folder as the gallery path and makes the folder; no pick stores nothing. */
    private void savePickedPath() {
        View picked = pathGroup.findViewById(pathGroup.getCheckedRadioButtonId());
        String path = picked == null ? null : (String) picked.getTag();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new File(path).mkdirs();
        SysConfigStorage.getInstance().setString(KEY_GALLERY_PATH, path);
        pathEntry.setText(path);
        if (standalone && getActivity() != null) {
            getActivity().finish();
        }
    }
}
