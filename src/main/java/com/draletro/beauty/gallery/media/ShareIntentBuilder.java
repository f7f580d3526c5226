package com.draletro.beauty.gallery.media;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.FileUriUtils;
import com.lm.components.utils.MiscUtils;

import java.io.File;
import java.util.ArrayList;

public class ShareIntentBuilder {

    /**
     * Returns null for an empty list; otherwise a chooser wraps the send intent, with chooseTitle
     * as its heading. Every image is labelled image/jpeg whatever its actual format.
     */
    public static Intent createImageIntent(String chooseTitle, ArrayList<Uri> imageUris) {
        MethodCollector.i(70631);

        if (MiscUtils.isEmptyCollection(imageUris)) {
            MethodCollector.o(70631);
            return null;
        }

        Intent intent = new Intent();
        // One item goes in as a single Uri under ACTION_SEND, because receivers of that action
        // read EXTRA_STREAM as one Uri, not a list.
        if (imageUris.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        }
        intent.setType("image/jpeg");
        Intent chooser = Intent.createChooser(intent, chooseTitle);
        MethodCollector.o(70631);
        return chooser;
    }

    public static Intent createVideoIntent(String chooseTitle, ArrayList<Uri> videoUris) {
        MethodCollector.i(70632);

        if (MiscUtils.isEmptyCollection(videoUris)) {
            MethodCollector.o(70632);
            return null;
        }

        Intent intent = new Intent();
        if (videoUris.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUris);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, videoUris.get(0));
        }
        intent.setType("video/*");
        Intent chooser = Intent.createChooser(intent, chooseTitle);
        MethodCollector.o(70632);
        return chooser;
    }

    public static Intent createMixedIntent(String chooseTitle, ArrayList<Uri> uris) {
        MethodCollector.i(70633);

        if (MiscUtils.isEmptyCollection(uris)) {
            MethodCollector.o(70633);
            return null;
        }

        Intent intent = new Intent();
        if (uris.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }

        intent.setType("*/*");
        Intent chooser = Intent.createChooser(intent, chooseTitle);
        MethodCollector.o(70633);
        return chooser;
    }

    /**
     * The paths are converted before any check, so an empty path list reaches createImageIntent as
     * null.
     */
    public static Intent createImageIntentFromPaths(String chooseTitle, ArrayList<String> imagePaths) {
        MethodCollector.i(70634);
        Intent intent = createImageIntent(chooseTitle, toUriList(imagePaths));
        MethodCollector.o(70634);
        return intent;
    }

    public static Intent createVideoIntentFromPaths(String chooseTitle, ArrayList<String> videoPaths) {
        MethodCollector.i(70635);
        Intent intent = createVideoIntent(chooseTitle, toUriList(videoPaths));
        MethodCollector.o(70635);
        return intent;
    }

    public static Intent createMixedIntentFromPaths(String chooseTitle, ArrayList<String> Paths) {
        MethodCollector.i(70636);
        Intent intent = createMixedIntent(chooseTitle, toUriList(Paths));
        MethodCollector.o(70636);
        return intent;
    }

    /**
     * Maps each path, in order, to a Uri through FileUriUtils.getUriForFile with the FuCore
     * context. An empty input gives null, which the calling builder then passes to its own
     * emptiness check.
     */
    private static ArrayList<Uri> toUriList(ArrayList<String> imagePaths) {
        MethodCollector.i(70637);

        if (MiscUtils.isEmptyCollection(imagePaths)) {
            MethodCollector.o(70637);
            return null;
        }

        ArrayList<Uri> uris = new ArrayList<Uri>(imagePaths.size());
        for (String path : imagePaths) {
            uris.add(FileUriUtils.getUriForFile(FuCore.getInstance().getContext(), new File(path)));
        }
        MethodCollector.o(70637);
        return uris;
    }
}
