/*
 * Shows one image under a hollow frame, lets the user position it, and writes the framed part out
 * as a JPEG. onViewReady reads the image path, biz type, save folder and clip type from the
 * arguments, gives the clip type to both the frame view and the image view, and starts loading the
 * image. The loaded bitmap is copied into croppedBitmap and handed to the image view together with
 * the frame's rectangle. On save, saveCrop combines the image view's current matrix with the frame
 * rectangle to render the framed area into a new bitmap, saves it, and, when the host activity is
 * GalleryEntryUI, returns the file's path and file URI through it.
 */
package com.draletro.beauty.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment;
import com.lm.components.utils.ToastUtils;
import com.mimenix.image.GlideImageLoader;
import com.mimenix.image.ImageLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Full-screen crop page. It shows the image named by the "crop_image_path" argument under a hollow
 * frame and on save writes the framed area into the "crop_save_folder" argument's folder, handing the
 * file's path back to the album as its pick.
 */
public class CropImageFragment extends FullScreenFragment{
    /**
     * Static, so every instance shares it; it holds the time of the last click that
     * isFastDoubleClick let through.
     */
    private static long lastClickTime;

    CropOperateImageView cropView;
    /**
     * The page's own copy of the loaded image. It stays null until loading succeeds, and saveCrop
     * does nothing while it is null.
     */
    Bitmap croppedBitmap;
    HollowOutView hollowOutView;
    LinearLayout processingLayout;
    /**
     * Read from the "query_biz_type" argument and left at 0 when the argument is absent; only a
     * value of 0 shows the processing cover during a save.
     */
    int bizType;
    /**
     * Used as the output folder when the "crop_save_folder" argument is absent.
     */
    String saveFolder = Constants.volatileCacheDir;
    int clipType; //0是fit模式   1是clip模式

    /**
     * Returns true when less than 500 ms have passed since the last accepted click, and in that
     * case leaves the timestamp unchanged, so taps stay blocked until 500 ms after the accepted
     * one. A difference of zero or less, such as the same millisecond or a clock set back, counts
     * as a normal click. Example: a click accepted at 1000 blocks a tap at 1300, while a tap at
     * 1600 is accepted and becomes the new mark.
     */
    public static boolean isFastDoubleClick() {
        MethodCollector.i(70287);
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 500 ) {
            MethodCollector.o(70287);
            return true;
        }
        lastClickTime = time;
        MethodCollector.o(70287);
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_crop_image;
    }

    @Override
    protected void onViewReady(View rootView, Bundle savedInstanceState) {
        MethodCollector.i(70284);
        cropView = (CropOperateImageView) rootView.findViewById(R.id.civ_crop_image_view);
        hollowOutView = rootView.findViewById(R.id.hov_hollow_out);

        // Arguments are read once, here. The clip type is passed to both views so that the frame
        // and the image view handle the picture in the same mode.
        Bundle args = getArguments();
        String cropImagePath = args.getString("crop_image_path");
        bizType = args.getInt("query_biz_type", bizType);
        saveFolder = args.getString("crop_save_folder", saveFolder);
        clipType = args.getInt("clipType", 0);
        hollowOutView.setBitmapClipType(clipType);
        cropView.setBitmapClipType(clipType);

        processingLayout = rootView.findViewById(R.id.rl_processing_cover);
        TextView saveTv = (TextView) rootView.findViewById(R.id.tv_save_crop_result);
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(70279);
                // A tap within 500 ms of an accepted tap is dropped, so a double tap does not
                // write the crop twice.
                if ( isFastDoubleClick() ) {
                    MethodCollector.o(70279);
                    return;
                }
                saveCrop();
                MethodCollector.o(70279);
            }
        });

        ImageView backIv = (ImageView) rootView.findViewById(R.id.iv_go_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(70280);
                CropImageFragment.this.finish();
                MethodCollector.o(70280);
            }
        });
        // The image is requested at the screen's width and height. The callback arrives later, so
        // croppedBitmap stays null until it does.
        GlideImageLoader.INSTANCE.loadBitmap(getContext(), cropImagePath, DebugSwitch.getScreenWidth(), DebugSwitch.getScreenHeight(), new ImageLoadCallback() {
            public void onBitmapLoaded(String url, Bitmap resource) {
                MethodCollector.i(70281);
                // A recycled bitmap is ignored, which leaves nothing to save. The copy keeps the
                // source's config and mutability. The frame rectangle is passed in before the
                // bitmap because the image view's clip-mode drag limits read it.
                if ( !resource.isRecycled() ) {
                    croppedBitmap = resource.copy(resource.getConfig(), resource.isMutable());
                    cropView.setHollowRect(hollowOutView.getHollowRect());
                    cropView.setBitmap(croppedBitmap);
                }
                MethodCollector.o(70281);
            }

            @Override
            public void onFailed() {
                MethodCollector.i(70282);
                ToastUtils.makeText(getContext(), "设置头像失败", Toast.LENGTH_SHORT).show();
                MethodCollector.o(70282);
            }

            @Override
            public void onResourceReady(String url, Object resource) {
                MethodCollector.i(70283);
                // Treats the resource as a Bitmap and reuses the bitmap path.
                onBitmapLoaded(url, (Bitmap) resource);
                MethodCollector.o(70283);
            }
        });
        MethodCollector.o(70284);
    }

    @Override
    protected void dispatchVisible() {
        MethodCollector.i(70285);
        super.dispatchVisible();
        MethodCollector.o(70285);
    }

    void saveCrop() {
        MethodCollector.i(70286);
        if ( null == croppedBitmap ) {
            MethodCollector.o(70286);
            return;
        }
        // The matrix is copied so that the view's live matrix is not changed. That matrix maps
        // bitmap pixels to view coordinates, and shifting it by the frame's top-left corner makes
        // that corner the output's origin. Example: a frame from (100, 200) to (700, 800) gives a
        // 600x600 output, and the view point (100, 200) lands at (0, 0).
        Matrix tm = new Matrix(cropView.getBitmapScaleMatrix());
        RectF hollowRect = hollowOutView.getHollowRect();
        tm.postTranslate(-hollowRect.left, -hollowRect.top);

        // Width and height are truncated to int. The translation above expects the frame rectangle
        // to be in the image view's coordinates.
        Bitmap bitmap = Bitmap.createBitmap((int) hollowRect.width(), (int) hollowRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(croppedBitmap, tm, null);
        // The cover is shown only for bizType 0, and it is hidden again right after the
        // synchronous write below.
        if ( 0 == bizType ) {
            processingLayout.setVisibility(View.VISIBLE);
        }
        // The crop goes into the save folder as a JPEG; its path goes back as the album's pick.
        File file = new File(saveFolder, "crop_" + System.currentTimeMillis() + ".jpg");
        // Creates the folder if it is missing. The file name carries the current time in
        // milliseconds.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // A failed write clears file, which leads to the failure toast below instead of a
            // returned result.
            file = null;
        }
        processingLayout.setVisibility(View.GONE);
        // On success a result goes back only when the host activity is GalleryEntryUI; with any
        // other host the page simply stays open.
        if ( null == file ) {
            ToastUtils.makeText(getContext(), R.string.str_save_failed, Toast.LENGTH_SHORT).show();
        } else if ( getActivity() instanceof GalleryEntryUI ) {
            ((GalleryEntryUI) getActivity()).finishWithResult(file.getPath(), Uri.fromFile(file).toString(), false);
        }
        MethodCollector.o(70286);
    }

}
