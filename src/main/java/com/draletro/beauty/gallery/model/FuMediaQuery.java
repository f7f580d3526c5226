/*
 * Keeps an in-memory index of media files, grouped into two albums, and serves album lists,
 * per-album items and the newest item to gallery callers. init must run first: it stores the
 * application context, creates the maps and listener list, and registers this object as a receiver
 * for the scan-file broadcast. The first query goes through ensureInit, which, if storage
 * permission is granted, scans four fixed directories and sorts each file by its MediaThumbnails
 * flags into addItem. Later broadcasts add single files through onFileScanned, which also notifies
 * AlbumListener instances. The album maps are read and changed while holding this instance's
 * monitor.
 */
package com.draletro.beauty.gallery.model;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.permission.PermissionUtils;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.PlainEvent;
import com.draletro.beauty.gallery.model.FolderModel.AlbumInfo;
import com.draletro.beauty.gallery.model.FolderModel.MediaItem;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.MiscUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class FuMediaQuery extends BroadcastReceiver implements MediaDataSource {
    /**
     * The two album keys. Bits 0x10000 and 0x20000 of a file's media flags pick which of the two
     * albums the file joins.
     */
    private static final String FU_ALBUM_NAME = "轻颜相册";
    private static final String CAPTURE_ALBUM_NAME = "Faceu视频截图";
    private static final String primaryScanDir = Constants.systemCameraDir;
    private static final String secondaryScanDir = Constants.cameraDir;
    private static final String tertiaryScanDir = Constants.beautyMeCameraDir;
    private static final String quaternaryScanDir = Constants.ulikeDir;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    public static volatile FuMediaQuery instance;
    private boolean inited;
    /**
     * Increases by one for every added item and becomes the id passed to MediaItem.create. release
     * does not reset it, so ids stay unique across rescans.
     */
    public long nextId = 1;
    private Context context;
    /**
     * Both maps are keyed by album name and created in init. albumItems holds each album's count
     * and latest item. itemQueues holds the album's items, and its peek() returns the greatest
     * item.
     */
    private HashMap<String, AlbumInfo> albumItems;
    private HashMap<String, PriorityQueue<MediaItem>> itemQueues;
    private CopyOnWriteArrayList<AlbumListener> listeners;
    private boolean scanRegistered;
    /**
     * scanning lets only one caller run a scan at a time. scanReady makes onReceive ignore
     * broadcasts until the first scan has finished. readyLatch releases waiting threads once and
     * then stays open.
     */
    private AtomicBoolean scanning = new AtomicBoolean(false);
    private AtomicBoolean scanReady = new AtomicBoolean(false);
    private CountDownLatch readyLatch = new CountDownLatch(1);
    private volatile boolean initDone = false;

    private FuMediaQuery() {

    }

    public static FuMediaQuery getInstance() {
        if (instance == null) {
            synchronized (FuMediaQuery.class) {
                if (instance == null) {
                    instance = new FuMediaQuery();
                }
            }
        }
        return instance;
    }

    /**
     * Without storage permission it returns before the latch is released. ensureInit still marks
     * init as done, so the maps stay empty until release() triggers another startScan.
     */
    private void startScan() {
        if (PermissionUtils.checkPermissionState(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The winner of compareAndSet scans. Concurrent callers go straight to awaitScanReady and
        // block until the winner releases the latch. The latch is released before scanReady is
        // set, so a thread woken by the latch can run before broadcasts are accepted.
        if (scanning.compareAndSet(false, true)) {
            scanDefaultDirs();
            PlainEvent event = new PlainEvent();
            EventBus.getInstance().post(event);
            readyLatch.countDown();
            scanReady.set(true);
            scanning.set(false);
        }
        awaitScanReady();
    }

    /**
     * An interrupt is logged and swallowed, and the caller goes on with whatever the maps
     * currently hold.
     */
    private void awaitScanReady() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Depth 1 means only files directly inside each directory are indexed. Subdirectories are
     * skipped.
     */
    private void scanDefaultDirs() {
        scanDir(new File(primaryScanDir), 1);
        scanDir(new File(secondaryScanDir), 1);
        scanDir(new File(tertiaryScanDir), 1);
        scanDir(new File(quaternaryScanDir), 1);
        PlainEvent event = new PlainEvent();
        EventBus.getInstance().post(event);
    }

    /**
     * The scan runs while holding this instance's monitor. Queries, deletes and broadcast handling
     * on other threads therefore wait until the first scan ends.
     */
    private void ensureInit() {
        if (!initDone) {
            synchronized (this) {
                if (!initDone) {
                    startScan();
                    initDone = true;
                }
            }
        }
    }

    /**
     * If registration throws and the optimizer reports fixedOpen, its own registerReceiver result
     * is returned; otherwise the exception is rethrown.
     */
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
            }
            throw e;
        }
    }

    /**
     * From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from other
     * apps are not delivered. Older versions use the plain registration.
     */
    private static Intent registerPrivateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return registerReceiverSafely(context, receiver, filter);
        }
        try {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
            }
            throw e;
        }
    }

    @Override
    public ArrayList<AlbumInfo> queryAlbums(MediaDataSource.AlbumListCallback callback) {
        ensureInit();
        ArrayList<AlbumInfo> ret = new ArrayList<>();
        synchronized (this) {
            if (albumItems.size() > 0) {
                ret.addAll(albumItems.values());
            }
        }
        if (callback != null) {
            callback.onAlbumList(ret, true);
        }
        return ret;
    }

    @Override
    public ArrayList<MediaItem> queryMediaItems(String albumName, int typeFlags, MediaDataSource.MediaItemsCallback callback) {
        ensureInit();
        ArrayList<MediaItem> items = new ArrayList<>();
        if (!MiscUtils.isEmptyString(albumName)) {
            synchronized (this) {
                PriorityQueue<MediaItem> items1 = itemQueues.get(albumName);
                if (items1 != null) {
                    ArrayList<MediaItem> temp = null;
                    for (MediaItem item : items1) {
                        if (MiscUtils.isEmptyString(item.getGroupKey())) {
                            if (temp == null) {
                                temp = new ArrayList<>();
                            }
                            temp.add(item);
                            continue;
                        }
                        if ((item.getType() & typeFlags) != 0) {
                            items.add(item);
                        }
                    }
                    AlbumInfo albumInfo = albumItems.get(albumName);
                    if (temp != null) {
                        // Removal happens after the loop so the queue is not changed while its
                        // iterator is in use.
                        items1.removeAll(temp);
                        if (albumInfo != null) {
                            albumInfo.count -= temp.size();
                        }
                    }
                }
            }
        }

        if (callback != null) {
            callback.onMediaItemsQueried(items);
        }
        return items;
    }

    public void addListener(AlbumListener listener) {
        listeners.add(listener);
    }

    @Override
    public void deleteMediaItem(MediaItem item) {
        if (item == null) {
            return;
        }
        synchronized (this) {
            for (HashMap.Entry<String, PriorityQueue<MediaItem>> entry : itemQueues.entrySet()) {
                final PriorityQueue<MediaItem> values = entry.getValue();
                final String albumName = entry.getKey();
                Iterator<MediaItem> iterator = values.iterator();
                ArrayList<MediaItem> delList = new ArrayList<>();
                while (iterator.hasNext()) {
                    MediaItem value = iterator.next();
                    if (MiscUtils.nullToEmpty(item.getGroupKey()).equals(
                            MiscUtils.nullToEmpty(value.getGroupKey()))) {
                        delList.add(value);
                    }
                }
                // Matches are collected first, so the queue is not changed during iteration.
                for (MediaItem target : delList) {
                    values.remove(target);
                }
                AlbumInfo albumInfo = albumItems.get(albumName);
                if (albumInfo != null) {
                    if (MiscUtils.isEmptyCollection(values)) {
                        albumItems.remove(albumName);
                    } else {
                        albumInfo.count = values.size();
                        albumInfo.setLatestItem(values.peek());
                    }
                }
            }
        }
        IoUtil.deleteByPath(item.getFilePath());
    }

    /**
     * list() is used only to visit entries: the filter always returns false and does all of its
     * work through side effects. A file with both album bits set joins only the first album.
     * Example: flags 0x10002 add the file to FU_ALBUM_NAME with media type 2.
     */
    public void scanDir(final File dir, final int depth) {
        if (depth <= 0) {
            return;
        }
        dir.getName();
        dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File parent, String name) {
                File target = new File(parent, name);
                if (target.isDirectory()) {
                    if (depth > 1) {
                        scanDir(target, depth - 1);
                    }
                    return false;
                } else {
                    int mediaFlag = MediaThumbnails.getMediaTypeFlags(target.getAbsolutePath());
                    if (mediaFlag != 0) {
                        if ((mediaFlag & 0x10000) != 0) {
                            addItem(FU_ALBUM_NAME, target.getAbsolutePath(), mediaFlag & 0x0000FFFF);
                        } else if ((mediaFlag & 0x20000) != 0){
                            addItem(CAPTURE_ALBUM_NAME, target.getAbsolutePath(), mediaFlag & 0x0000FFFF);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void release() {
        int count = 0;
        while (scanning.get()) {
            try {
                // Max wait time 10ms * 100 = 1s
                Thread.sleep(10);
            } catch (InterruptedException e) {
                ErrorLogger.log(e);
                return;
            }
            if (count++ > 100) {
                return;
            }
        }
        synchronized (this) {
            albumItems.clear();
            itemQueues.clear();
            startScan();
        }
    }

    /**
     * Does no locking of its own. In this class it is called by scanDir and onFileScanned while
     * the instance monitor is held.
     */
    public MediaItem addItem(String albumName, final String filePath, int mediaType) {
        AlbumInfo albumItem = albumItems.get(albumName);
        final MediaItem item = MediaItem.create(mediaType, nextId++, filePath, null, 0);
        // Type 2 is read as video. On the main thread the duration is filled in later on a
        // background thread, so the returned item may not have it yet.
        if (mediaType == 2) {
            // do not get duration of video in main thread
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ThreadPool.postWithPriority(new Runnable() {
                    public void run() {
                        item.duration = IoUtil.getVideoDuration(filePath);
                    }
                }, "get_video_duration", PoolType.BACKGROUND);
            } else {
                item.duration = IoUtil.getVideoDuration(filePath);
            }
        }
        item.modifiedTime = IoUtil.getLastModified(filePath);

        // A new album starts with a count of 1, and existing albums get +1. The two known albums
        // get levels 101 and 100; any other album gets 0.
        int targetLevel = 0;
        if (albumItem == null) {
            albumItem = new AlbumInfo(albumName, 1);
            albumItem.setLatestItem(item);

            if (MiscUtils.nullToEmpty(albumName).equals(MiscUtils.nullToEmpty(FU_ALBUM_NAME))) {
                albumItem.level = 101;
            } else if (MiscUtils.nullToEmpty(albumName).equals(MiscUtils.nullToEmpty(CAPTURE_ALBUM_NAME))) {
                albumItem.level = 100;
            } else {
                albumItem.level = targetLevel;
            }
            albumItems.put(albumName, albumItem);
            Logger.d(TAG, " allAlbumItems -- albumName : albumItem : " + albumItem );
        } else {
            albumItem.count += 1;
        }

        PriorityQueue<MediaItem> items = itemQueues.get(albumName);
        if (items == null) {
            // Reverse order makes peek() return the greatest item by MediaItem's natural
            // ordering, which then becomes the album's latest item.
            items = new PriorityQueue<>(20, Collections.<MediaItem>reverseOrder());
            itemQueues.put(albumName, items);
        }
        items.add(item);
        // The album's latest item becomes the queue's head after each insert.
        albumItem.setLatestItem(items.peek());
        return item;
    }

    /**
     * Only the first call with a non-null context takes effect. It keeps the application context,
     * not the one passed in.
     */
    public void init(Context context) {
        if (inited) {
            return;
        }
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        inited = true;
        listeners = new CopyOnWriteArrayList<>();
        albumItems = new HashMap<>();
        itemQueues = new HashMap<>();

        if (!scanRegistered) {
            scanRegistered = true;
            registerPrivateReceiver(context, this,
                                    new IntentFilter("com.lemon.faceu.action.scan_file"));
        }
    }

    @Override
    public MediaItem getLatestItem(int typeFlags) {
        ensureInit();
        MediaItem item = null;
        synchronized (this) {
            PriorityQueue<MediaItem> items = itemQueues.get(FU_ALBUM_NAME);
            if (items != null && items.size() > 0) {
                MediaItem[] itemArray = items.toArray(new MediaItem[items.size()]);
                Arrays.sort(itemArray);
                for (int i = itemArray.length - 1; i >= 0; i--) {
                    MediaItem candidate = itemArray[i];
                    if ((typeFlags & 1) == 0 && !candidate.isVideo()) {
                        continue;
                    }
                    if ((typeFlags & 2) == 0 && candidate.isVideo()) {
                        continue;
                    }
                    if (IoUtil.fileExists(candidate.getFilePath())) {
                        item = candidate;
                        break;
                    }
                }
            } else {
                item = null;
            }
        }

        return item;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction().equals("com.lemon.faceu.action.scan_file")) {
                try {
                    if (scanReady.get()) {
                        onFileScanned(intent.getStringExtra("com.lemon.faceu.action.scan_file_key"));
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "ScanEvent error:", e);
                }
            }
        }
    }

    /**
     * Unlike scanDir, a file with both bits set is added to both albums. Listeners are called
     * after the lock is released. The copy-on-write list lets listeners be added while the
     * callbacks run.
     */
    public void onFileScanned(String filePath) {
        int filterResult = MediaThumbnails.getMediaTypeFlags(filePath);
        if (filterResult != 0) {
            if ((filterResult & 0x10000) != 0) {
                MediaItem item;
                AlbumInfo albumInfo;
                synchronized (this) {
                    item = addItem(FU_ALBUM_NAME, filePath, filterResult & 0x0000FFFF);
                    albumInfo = albumItems.get(FU_ALBUM_NAME);
                }

                for (AlbumListener listener : listeners) {
                    listener.onAlbumItemAdded(albumInfo, item);
                }
            }
            if ((filterResult & 0x20000) != 0) {
                MediaItem item;
                AlbumInfo albumInfo;
                synchronized (this) {
                    item = addItem(CAPTURE_ALBUM_NAME, filePath, filterResult & 0x0000FFFF);
                    albumInfo = albumItems.get(CAPTURE_ALBUM_NAME);
                }

                for (AlbumListener listener : listeners) {
                    listener.onCaptureItemAdded(albumInfo, item);
                }
            }
        }
    }

    // ================================================================================
    // =========================== Interfaces & Inner classes =========================
    // ================================================================================
    public interface AlbumListener {
        void onAlbumItemAdded(AlbumInfo albumInfo, MediaItem item);
        void onCaptureItemAdded(AlbumInfo albumInfo, MediaItem item);
    }

    private final String TAG = "FuMediaQuery";
}
