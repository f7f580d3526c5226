/*
 * Wraps a native container that holds every kind of material as arrays, one pair of array getter
 * and setter per kind, from audio effects through videos. It uses the same handle discipline as
 * the single-material wrappers. A non-zero handle and a false released flag mean live, and each
 * public method calls ensureSurvive before passing the handle to a static native. The handle comes
 * from nativeCreate or nativeCopyHandler in a constructor and is freed in finalize. JSON
 * conversion for one object or a whole array is delegated to native code.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Materials {

    /**
     * Native handle for the container, where 0 means no native object is attached. Every array
     * accessor passes this value.
     */
    long handler;
    /**
     * Set true only by finalize. Until then the wrapper counts as live if the handle is non-zero.
     */
    boolean released;


    long getHandler() {
        return handler;
    }

    /**
     * Instance natives that take the handle explicitly. The public fromJson and toJson overloads
     * add the liveness check.
     */
    native void fromJson(long handler, String json);

    native String toJson(long handler);

    /**
     * Each kind of material has a static native getter that returns a Java array and a setter that
     * takes one. None of these check liveness themselves.
     */
    public static native MaterialAudioEffect[] getAudioEffectsNative(long handler);

    public static native void setAudioEffectsNative(long handler, MaterialAudioEffect[] audioeffects);

    public static native MaterialAudioFade[] getAudioFadesNative(long handler);

    public static native void setAudioFadesNative(long handler, MaterialAudioFade[] audiofades);

    public static native MaterialAudio[] getAudiosNative(long handler);

    public static native void setAudiosNative(long handler, MaterialAudio[] audios);

    public static native MaterialBeat[] getBeatsNative(long handler);

    public static native void setBeatsNative(long handler, MaterialBeat[] beats);

    public static native MaterialCanvas[] getCanvasesNative(long handler);

    public static native void setCanvasesNative(long handler, MaterialCanvas[] canvases);

    public static native MaterialChroma[] getChromasNative(long handler);

    public static native void setChromasNative(long handler, MaterialChroma[] chromas);

    public static native MaterialEffect[] getEffectsNative(long handler);

    public static native void setEffectsNative(long handler, MaterialEffect[] effects);

    public static native MaterialImage[] getImagesNative(long handler);

    public static native void setImagesNative(long handler, MaterialImage[] images);

    public static native MaterialMask[] getMasksNative(long handler);

    public static native void setMasksNative(long handler, MaterialMask[] masks);

    /**
     * The animations kind uses the Animations type rather than a Material-prefixed one, but it
     * follows the same array get and set pattern.
     */
    public static native Animations[] getMaterialAnimationsNative(long handler);

    public static native void setMaterialAnimationsNative(long handler, Animations[] materialanimations);

    public static native MaterialPlaceholder[] getPlaceholdersNative(long handler);

    public static native void setPlaceholdersNative(long handler, MaterialPlaceholder[] placeholders);

    public static native MaterialSpeed[] getSpeedsNative(long handler);

    public static native void setSpeedsNative(long handler, MaterialSpeed[] speeds);

    public static native MaterialSticker[] getStickersNative(long handler);

    public static native void setStickersNative(long handler, MaterialSticker[] stickers);

    public static native MaterialTailLeader[] getTailLeadersNative(long handler);

    public static native void setTailLeadersNative(long handler, MaterialTailLeader[] tailleaders);

    public static native MaterialText[] getTextsNative(long handler);

    public static native void setTextsNative(long handler, MaterialText[] texts);

    public static native MaterialTransition[] getTransitionsNative(long handler);

    public static native void setTransitionsNative(long handler, MaterialTransition[] transitions);

    public static native MaterialVideo[] getVideosNative(long handler);

    public static native void setVideosNative(long handler, MaterialVideo[] videos);

    /**
     * Lifecycle natives. The constructors keep what nativeCreate or nativeCopyHandler returns, and
     * finalize hands it to nativeRelease.
     */
    static native long nativeCreate();

    static native void nativeRelease(long handler);

    static native long nativeCopyHandler(long handler);

    /**
     * Static array conversions for several containers at once. They need no instance handle.
     */
    public static native Materials[] listFromJson(String json);

    public static native String listToJson(Materials[] materialss);


    /**
     * Creates a fresh native container. Unlike MaterialVideo there is no base class with its own
     * handle to fill in.
     */
    public Materials() {
        handler = nativeCreate();
        released = false;
    }

    /**
     * For 0 or a negative handle the field keeps its default 0, and every accessor then throws
     * IllegalStateException. released is not assigned here, so it keeps its default false.
     */
    Materials(long handler) {
        if (handler <= 0) {
            return;
        }
        // Only the nativeCopyHandler result is stored. The caller's handle value is not kept.
        this.handler = nativeCopyHandler(handler);
    }

    public Materials(Materials that) {
        // A dead source throws before its handle reaches native code.
        that.ensureSurvive();
        // Always false here, because the survive check above has passed.
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    @Override
    protected void finalize() throws Throwable {
        // nativeRelease runs only for a handle that is still held, so a wrapper built from a
        // non-positive handle skips it.
        if (!released) {
            if (handler != 0) {
                nativeRelease(handler);
            }
        }
        // Clearing both fields makes later ensureSurvive calls throw and keeps this method from
        // releasing the handle twice.
        released = true;
        handler = 0;
        super.finalize();
    }


    public void ensureSurvive() {
        if (!released && handler != 0L) {
            return;
        }
        // Thrown both after finalize and for a wrapper whose handle was never set.
        throw new IllegalStateException("Materials is dead object");
    }


    public void fromJson(String json) {
        // Checking liveness before the native call keeps handle 0 out of native code. Every
        // accessor below uses the same order.
        ensureSurvive();
        fromJson(handler, json);
    }

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public MaterialAudioEffect[] getAudioEffects() {
        ensureSurvive();
        // The array comes straight from the native getter, and this wrapper adds no processing.
        return getAudioEffectsNative(handler);
    }

    public void setAudioEffects(MaterialAudioEffect[] audioeffects) {
        ensureSurvive();
        // The whole array is passed in one native call, and the wrapper adds no null or length
        // checks.
        setAudioEffectsNative(handler, audioeffects);
    }

    public MaterialAudioFade[] getAudioFades() {
        ensureSurvive();
        return getAudioFadesNative(handler);
    }

    public void setAudioFades(MaterialAudioFade[] audiofades) {
        ensureSurvive();
        setAudioFadesNative(handler, audiofades);
    }

    public MaterialAudio[] getAudios() {
        ensureSurvive();
        return getAudiosNative(handler);
    }

    public void setAudios(MaterialAudio[] audios) {
        ensureSurvive();
        setAudiosNative(handler, audios);
    }

    public MaterialBeat[] getBeats() {
        ensureSurvive();
        return getBeatsNative(handler);
    }

    public void setBeats(MaterialBeat[] beats) {
        ensureSurvive();
        setBeatsNative(handler, beats);
    }

    public MaterialCanvas[] getCanvases() {
        ensureSurvive();
        return getCanvasesNative(handler);
    }

    public void setCanvases(MaterialCanvas[] canvases) {
        ensureSurvive();
        setCanvasesNative(handler, canvases);
    }

    public MaterialChroma[] getChromas() {
        ensureSurvive();
        return getChromasNative(handler);
    }

    public void setChromas(MaterialChroma[] chromas) {
        ensureSurvive();
        setChromasNative(handler, chromas);
    }

    public MaterialEffect[] getEffects() {
        ensureSurvive();
        return getEffectsNative(handler);
    }

    public void setEffects(MaterialEffect[] effects) {
        ensureSurvive();
        setEffectsNative(handler, effects);
    }

    public MaterialImage[] getImages() {
        ensureSurvive();
        return getImagesNative(handler);
    }

    public void setImages(MaterialImage[] images) {
        ensureSurvive();
        setImagesNative(handler, images);
    }

    public MaterialMask[] getMasks() {
        ensureSurvive();
        return getMasksNative(handler);
    }

    public void setMasks(MaterialMask[] masks) {
        ensureSurvive();
        setMasksNative(handler, masks);
    }

    public Animations[] getMaterialAnimations() {
        ensureSurvive();
        // Animations are read and written like every other kind, as a single array through the
        // handle.
        return getMaterialAnimationsNative(handler);
    }

    public void setMaterialAnimations(Animations[] materialanimations) {
        ensureSurvive();
        setMaterialAnimationsNative(handler, materialanimations);
    }

    public MaterialPlaceholder[] getPlaceholders() {
        ensureSurvive();
        return getPlaceholdersNative(handler);
    }

    public void setPlaceholders(MaterialPlaceholder[] placeholders) {
        ensureSurvive();
        setPlaceholdersNative(handler, placeholders);
    }

    public MaterialSpeed[] getSpeeds() {
        ensureSurvive();
        return getSpeedsNative(handler);
    }

    public void setSpeeds(MaterialSpeed[] speeds) {
        ensureSurvive();
        setSpeedsNative(handler, speeds);
    }

    public MaterialSticker[] getStickers() {
        ensureSurvive();
        return getStickersNative(handler);
    }

    public void setStickers(MaterialSticker[] stickers) {
        ensureSurvive();
        setStickersNative(handler, stickers);
    }

    public MaterialTailLeader[] getTailLeaders() {
        ensureSurvive();
        return getTailLeadersNative(handler);
    }

    public void setTailLeaders(MaterialTailLeader[] tailleaders) {
        ensureSurvive();
        setTailLeadersNative(handler, tailleaders);
    }

    public MaterialText[] getTexts() {
        ensureSurvive();
        return getTextsNative(handler);
    }

    public void setTexts(MaterialText[] texts) {
        ensureSurvive();
        setTextsNative(handler, texts);
    }

    public MaterialTransition[] getTransitions() {
        ensureSurvive();
        return getTransitionsNative(handler);
    }

    public void setTransitions(MaterialTransition[] transitions) {
        ensureSurvive();
        setTransitionsNative(handler, transitions);
    }

    public MaterialVideo[] getVideos() {
        ensureSurvive();
        // Video materials come back as MaterialVideo wrappers, the type defined alongside this
        // class.
        return getVideosNative(handler);
    }

    public void setVideos(MaterialVideo[] videos) {
        ensureSurvive();
        // The MaterialVideo array is passed to native code as given. Elements that are dead or
        // null are not checked on the Java side.
        setVideosNative(handler, videos);
    }
}
