/*
 * Connects Dart calls on the "flutter.io/videoPlayer" method channel to native VideoPlayer
 * instances, one per Flutter surface texture. A "create" call does four things: it allocates a
 * texture, opens an event channel for that texture, sets the player's source according to the
 * "type" argument, and stores the player in a map keyed by texture id. Later calls carry that
 * textureId and are sent to the matching player. "init" acts on all players at once, and the
 * preload calls act on the static preloader installed through init. Players leave the map when
 * Dart disposes them, on "init", when the Flutter view is destroyed, or, for hosts of type i, at
 * ON_DESTROY.
 */
package com.ss.android.flutter.ttvideoplayer;

import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.f_2;
import android.arch.lifecycle.h;
import android.arch.lifecycle.i;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.ttvideoengine.SeekCompletionListener;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.TextureRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主入口  flutter 消息处理
 */
public class VideoPlayerPlugin implements MethodCallHandler{
    /**
     * These four hooks are static, so every plugin instance shares them, and init sets them
     * together. A null factory is replaced lazily by a default in its getter. A null preloader or
     * preprocessor simply turns off the code paths that check it.
     */
    private static VideoEngineFactory sVideoEngineFactory;
    private static DataSourceFactory sDataSourceFactory;
    private static IVideoPreloader sVideoPreloader;
    private static UrlPreProcessor sPreProcessor;

    /**
     * Live players are keyed by texture id. Each PlayerDisposeObserver is given this same map
     * object, so lifecycle teardown removes entries here directly.
     */
    private final Map<Long, VideoPlayer> videoPlayers;

    /**
     * Each call replaces all four hooks at once, so passing null for one clears any value
     * installed earlier.
     */
    public static void init(VideoEngineFactory videoEngineFactory,
            DataSourceFactory dataSourceFactory,
            IVideoPreloader videoPreloader,
            UrlPreProcessor preProcessor) {
        sVideoEngineFactory = videoEngineFactory;
        sDataSourceFactory = dataSourceFactory;
        sVideoPreloader = videoPreloader;
        sPreProcessor = preProcessor;
    }

    /**
     * Falls back to DefaultVideoEngineFactory when none was installed and caches it, so later
     * calls return the same instance until init replaces it.
     */
    @NonNull static VideoEngineFactory getVideoEngineFactory() {
        if (sVideoEngineFactory == null) {
            sVideoEngineFactory = new DefaultVideoEngineFactory();
        }
        return sVideoEngineFactory;
    }

    /**
     * Follows the same lazy default scheme as the engine factory, using DefaultDataSourceFactory.
     */
    @NonNull static DataSourceFactory getDataSourceFactory() {
        if (sDataSourceFactory == null) {
            sDataSourceFactory = new DefaultDataSourceFactory();
        }
        return sDataSourceFactory;
    }

    /**
     * There is no default here, so callers must handle null, as the preload cases in onMethodCall
     * do.
     */
    @Nullable
    static IVideoPreloader getVideoPreloader() {
        return sVideoPreloader;
    }

    private final Registrar registrar;

    /**
     * Creates one plugin per registration. When the Flutter view is destroyed, every player this
     * plugin created is disposed and the map is emptied.
     */
    public static void registerWith(Registrar registrar) {
        final MethodChannel channel =
                new MethodChannel(registrar.messenger(), "flutter.io/videoPlayer");
        final VideoPlayerPlugin plugin = new VideoPlayerPlugin(registrar);
        channel.setMethodCallHandler(plugin);
        registrar.addViewDestroyListener(
                new PluginRegistry.ViewDestroyListener() {
                    @Override
                    public boolean onViewDestroy(FlutterNativeView view) {
                        plugin.disposeAll();
                        return false;
                    }
                });
    }

    private VideoPlayerPlugin(Registrar registrar) {
        this.registrar = registrar;
        this.videoPlayers = new HashMap<>();
    }

    /**
     * The map is cleared only after the loop finishes, so it is never modified while its values
     * are being iterated.
     */
    private void disposeAll() {
        for (VideoPlayer player : videoPlayers.values()) {
            player.dispose(false);
        }
        videoPlayers.clear();
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        TextureRegistry textures;
        switch (call.method) {
            case "create": {
                textures = registrar.textures();
                // A null texture registry is reported to Dart as an error, and no texture, channel
                // or player is created.
                if (textures == null) {
                    result.error("no_activity", "video_player plugin requires a foreground activity", null);
                    return;
                }
                TextureRegistry.SurfaceTextureEntry textureEntry = textures.createSurfaceTexture();
                // Each player gets its own event stream whose name ends with the texture id. For
                // example, id 3 gives "flutter.io/videoPlayer/videoEvents3", which matches the
                // textureId sent back in the reply.
                EventChannel eventChannel =
                        new EventChannel(
                                registrar.messenger(), "flutter.io/videoPlayer/videoEvents" + textureEntry.id());

                String type = call.argument("type");
                if (type == null) return;
                final VideoPlayer player = new VideoPlayer(registrar.activeContext(), eventChannel, textureEntry);
                // A PlayerDisposeObserver is handed to the activity's lifecycle through a only
                // when the activity is an i. This ties this texture's player to that lifecycle's
                // ON_DESTROY.
                if (registrar.activity() instanceof i) {// 随宿主生命周期销毁播放器
                    i owner = (i) registrar.activity();
                    owner.getLifecycle().a(new PlayerDisposeObserver(owner.getLifecycle(), textureEntry.id(), videoPlayers));
                }
                // An unrecognised type leaves the player without a source, but the player is still
                // stored and its texture id is still returned to Dart.
                switch (type) {
                    case DATASOURCE_TYPE_ASSET:
                        String assetLookupKey;
                        // If a package argument is present, the package-qualified asset lookup key
                        // is used; otherwise the plain asset key is used.
                        if (call.argument("package") != null) {
                            assetLookupKey =
                                    registrar.lookupKeyForAsset(
                                            call.argument("asset"), call.argument("package"));
                        } else {
                            assetLookupKey = registrar.lookupKeyForAsset(call.argument("asset"));
                        }
                        player.setAssetName(assetLookupKey);
                        break;
                    case DATASOURCE_TYPE_NETWORK:
                        player.setNetworkUrl(call.argument("uri"));
                        break;
                    case DATASOURCE_TYPE_FILE:
                        String path = call.argument("uri");
                        player.setLocalSource(path);
                        break;
                    // If videoId is empty or missing and a preprocessor is installed, the urls
                    // list and uri are reduced to one network URL. In every other case setVideoId
                    // receives the videoId as given, even when it is empty.
                    case DATASOURCE_TYPE_TOUTIAO:
                        String videoId = call.argument("videoId");
                        if (TextUtils.isEmpty(videoId) && sPreProcessor != null) {
                            List<String> urls = call.argument("urls");
                            String uri = call.argument("uri");
                            String remoteUri = sPreProcessor.preProcess(urls, uri);
                            player.setNetworkUrl(remoteUri);
                        } else {
                            player.setVideoId(videoId);
                        }
                        break;
                    case DATASOURCE_TYPE_VIDEOID:
                        videoId = call.argument("videoId");
                        player.setVideoId(videoId);
                        break;
                    default:
                        break;
                }
                // The player is stored only after its source is set. The textureId in the reply is
                // the key that every later per-player call must send back.
                videoPlayers.put(textureEntry.id(), player);
                Map<String, Object> reply = new HashMap<>();
                reply.put("textureId", textureEntry.id());
                reply.put("isSystemPlayer", player.isSystemPlayer());
                result.success(reply);
                break;
            }
            case "init": // 针对整个插件，上面的是针对单个播放器实例
                // Drops every existing player, so texture ids from earlier create calls no longer
                // resolve and calls using them get a null success.
                disposeAll();
                result.success(null);
                break;
            case "preloadByVideoIdAndUrls":
                // Without a preloader, the request is skipped but still answered with success.
                // Missing arguments default to false, 2 and 0, so none of them reaches the
                // preloader as null.
                if (sVideoPreloader != null) {
                    String videoId = call.argument("videoId");
                    Boolean isSystemPlayer = call.argument("isSystemPlayer");
                    Integer resolution = call.argument("resolution");
                    Integer preloadSize = call.argument("preloadSize");
                    isSystemPlayer = isSystemPlayer == null ? false : isSystemPlayer;
                    resolution = resolution == null ? 2 : resolution;
                    preloadSize = preloadSize == null ? 0 : preloadSize;
                    sVideoPreloader.preloadById(videoId, isSystemPlayer, resolution, preloadSize);
                }
                result.success(null);
                break;
            case "cancelPreloadByVideoIdAndUrls":
                // Uses the same defaults as preloading, without preloadSize.
                if (sVideoPreloader != null) {
                    String videoId = call.argument("videoId");
                    Boolean isSystemPlayer = call.argument("isSystemPlayer");
                    Integer resolution = call.argument("resolution");
                    isSystemPlayer = isSystemPlayer == null ? false : isSystemPlayer;
                    resolution = resolution == null ? 2 : resolution;
                    sVideoPreloader.cancelPreloadById(videoId, isSystemPlayer, resolution);
                }
                result.success(null);
                break;
            default: // 实例后，textureId 绑定的具体方法
                // Any other method is treated as a per-player call and must carry a numeric
                // textureId. Reading it as a Number accepts both Integer and Long values from the
                // codec.
                long textureId = ((Number) call.argument("textureId")).longValue();
                VideoPlayer player = videoPlayers.get(textureId);
                if (player != null) {
                    onMethodCall(call, result, textureId, player);
                } else {
                    // An unknown id, such as one already disposed or cleared by "init", gets a
                    // null success rather than an error.
                    result.success(null);
                }
                break;
        }
    }

    /**
     * Handles the calls bound to a single player. A method name not listed here gets
     * notImplemented.
     */
    private void onMethodCall(MethodCall call, Result result, long textureId, VideoPlayer player) {
        switch (call.method) {
            case "setLooping":
                player.setLooping((Boolean) call.argument("looping"));
                result.success(null);
                break;
            case "setVolume":
                player.setVolume((Double) call.argument("volume"));
                result.success(null);
                break;
            case "play":
                player.play();
                result.success(null);
                break;
            case "pause":
                player.pause();
                result.success(null);
                break;
            case "seekTo":
                // The reply is deferred: result.success is sent from the completion listener with
                // the engine's success flag, not before break.
                player.seekTo(
                        ((Number) call.argument("location")).intValue(),
                        new SeekCompletionListener() {
                            @Override
                            public void onCompletion(boolean success) {
                                result.success(success);
                            }
                        });
                break;
            case "playWithStartTime":
                player.playWithStartTime(((Number) call.argument("location")).intValue());
                result.success(null);
                break;
            case "position":
                result.success(player.getPosition());
                break;
            case "dispose":
                // The player is removed from the map after disposing, so a later ON_DESTROY for
                // this texture finds nothing and does not dispose it a second time.
                player.dispose(true);
                videoPlayers.remove(textureId);
                result.success(null);
                break;
            case "setMute":
                Boolean setMute = call.argument("mute");
                // A missing mute argument leaves the current mute state unchanged, but the call
                // still replies with success.
                if (setMute != null) {
                    player.setIsMute(setMute);
                }
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Observer for one player. It holds the plugin's player map by reference, so its removal is
     * visible to the plugin's later lookups.
     */
    private static class PlayerDisposeObserver implements h {
        f_2 mLifecycle;
        long mTextureId;
        Map<Long, VideoPlayer> mVideoPlayers;

        PlayerDisposeObserver(f_2 lifecycle, long textureId, Map<Long, VideoPlayer> videoPlayers) {
            this.mLifecycle = lifecycle;
            this.mTextureId = textureId;
            this.mVideoPlayers = videoPlayers;
        }

        @OnLifecycleEvent(ai = f_2.a_2.ON_DESTROY)
        void onDestroy() {
            // Calls b with itself on the stored lifecycle, then removes and disposes only this
            // texture's player. A null from the map means Dart or "init" already disposed that
            // player.
            mLifecycle.b(this);
            VideoPlayer player = mVideoPlayers.remove(mTextureId);
            if (player != null) {
                player.dispose(false);
            }
        }
    }

    /**
     * These are the values of the "type" argument sent with "create", matched by the switch there.
     */
    private static final String DATASOURCE_TYPE_ASSET = "asset";
    private static final String DATASOURCE_TYPE_NETWORK = "network";
    private static final String DATASOURCE_TYPE_FILE = "file";
    private static final String DATASOURCE_TYPE_TOUTIAO = "toutiao";
    private static final String DATASOURCE_TYPE_VIDEOID = "videoId";
}
