/*
 * Keeps download records, their chunk lists and their segment maps in memory, each in its own
 * SparseArray keyed by download id, and implements ProgressListener against them. Status callbacks
 * such as onPaused or onSuccess look the record up through getDownloadInfo, change it in place and
 * return that same object, or null when the id is unknown. Nearly every access locks on the
 * instance, so one monitor guards all three arrays. The monitor is reentrant, which lets locked
 * methods call getChildInfoList, addChunk or getDownloadInfo without deadlock.
 */
package com.ss.android.socialbase.downloader.impls;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.ProgressListener;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.segment.Segment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MemoryDownloadCache implements ProgressListener {
    /**
     * Download records by id. A put for an existing id replaces the earlier record.
     */
    private final SparseArray<DownloadInfo> downloadInfos;
    /**
     * Chunk lists by id. putChildInfos flattens host chunks, so each host is followed in the same
     * list by its child chunks.
     */
    private final SparseArray<List<DownloadChunk>> childInfos;
    /**
     * Segment maps by download id. The caller's map is stored by reference.
     */
    private final SparseArray<Map<Long, Segment>> segmentMaps;

    public MemoryDownloadCache() {
        MethodCollector.i(49450);
        this.downloadInfos = new SparseArray<>();
        this.childInfos = new SparseArray<>();
        this.segmentMaps = new SparseArray<>();
        MethodCollector.o(49450);
    }

    /**
     * Walks the id's flat chunk list and updates the first non-null entry whose index matches,
     * then stops. An unknown id or an index with no match changes nothing.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public synchronized void updateChunkBytes(int downloadId, int chunkIndex, long chunkBytes) {
        MethodCollector.i(49461);
        List<DownloadChunk> chunks = getChildInfoList(downloadId);
        if (chunks == null) {
            MethodCollector.o(49461);
            return;
        }
        Iterator<DownloadChunk> it = chunks.iterator();
        while (it.hasNext()) {
            DownloadChunk chunk = it.next();
            if (chunk != null && chunk.getChunkIndex() == chunkIndex) {
                chunk.updateBytes(chunkBytes);
                MethodCollector.o(49461);
                return;
            }
        }
        MethodCollector.o(49461);
    }

    /**
     * Finds the host entry at hostChunkIndex, then updates the first of its child chunks whose
     * index equals chunkIndex. The outer break ends the search at the first such host, even when
     * none of its children matched.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public void updateSubChunkBytes(int downloadId, int chunkIndex, int hostChunkIndex, long chunkBytes) {
        synchronized (this) {
            MethodCollector.i(49462);
            List<DownloadChunk> chunks = getChildInfoList(downloadId);
            if (chunks == null) {
                MethodCollector.o(49462);
                return;
            }
            for (DownloadChunk chunk : chunks) {
                // An entry that does not report isHostChunk() is skipped even when its index
                // matches, so only the host entry at that index is searched.
                if (chunk == null || chunk.getChunkIndex() != hostChunkIndex || !chunk.isHostChunk()) {
                    continue;
                }
                if (chunk.getChildChunks() != null) {
                    for (DownloadChunk subChunk : chunk.getChildChunks()) {
                        if (subChunk != null && subChunk.getChunkIndex() == chunkIndex) {
                            subChunk.updateBytes(chunkBytes);
                            break;
                        }
                    }
                }
                break;
            }
            MethodCollector.o(49462);
        }
    }

    /**
     * Appends to the list for chunk.getId(), creating that list on first use. Duplicates are not
     * checked, so adding the same chunk twice stores it twice. A null chunk throws at getId.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public void addChunk(DownloadChunk chunk) {
        synchronized (this) {
            MethodCollector.i(49460);
            int id = chunk.getId();
            List<DownloadChunk> chunks = this.childInfos.get(id);
            if (chunks == null) {
                chunks = new ArrayList<>();
                this.childInfos.put(id, chunks);
            }
            chunks.add(chunk);
            MethodCollector.o(49460);
        }
    }

    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public void removeChunk(DownloadChunk chunk) {
    }

    /**
     * Returns whether a record with that id existed before the overwrite. A null argument stores
     * nothing and still returns true.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public boolean putDownloadInfo(DownloadInfo info) {
        synchronized (this) {
            MethodCollector.i(49464);
            if (info == null) {
                MethodCollector.o(49464);
                return true;
            }
            boolean existed = downloadInfos.get(info.getId()) != null;
            downloadInfos.put(info.getId(), info);
            MethodCollector.o(49464);
            return existed;
        }
    }

    /**
     * Sets the count on the cached record in place and returns it, or returns null when the id is
     * unknown.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo setChunkCount(int id, int count) {
        synchronized (this) {
            MethodCollector.i(49463);
            DownloadInfo info = getDownloadInfo(id);
            if (info != null) {
                info.setChunkCount(count);
            }
            MethodCollector.o(49463);
            return info;
        }
    }

    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public void setChunkInfo(int downloadId, int chunkIndex, int chunkIndexSize, int currentRetryTime) {
    }

    /**
     * Replaces rather than merges: the list under downloadId is dropped first, and a null argument
     * returns before that, leaving the old list. Each non-null chunk is then re-added through
     * addChunk, which files it under its own getId(). A host with two children therefore yields
     * the host followed by both children.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public void putChildInfos(int downloadId, List<DownloadChunk> childInfos) {
        synchronized (this) {
            MethodCollector.i(49477);
            if (childInfos == null) {
                MethodCollector.o(49477);
                return;
            }
            removeChildInfos(downloadId);
            for (DownloadChunk childInfo : childInfos) {
                if (childInfo != null) {
                    addChunk(childInfo);
                    if (childInfo.isHostChunk()) {
                        for (DownloadChunk slice : childInfo.getChildChunks()) {
                            addChunk(slice);
                        }
                    }
                }
            }
            MethodCollector.o(49477);
        }
    }

    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public void setChildInfos(int downloadId, List<DownloadChunk> childInfos) {
    }

    /**
     * Returns the stored list itself, or null for an unknown id. addChunk appends to this same
     * object, and the update methods iterate it.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public List<DownloadChunk> getChildInfoList(int id) {
        List<DownloadChunk> list;
        synchronized (this) {
            MethodCollector.i(49458);
            list = this.childInfos.get(id);
            MethodCollector.o(49458);
        }
        return list;
    }

    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public void removeChildInfos(int downloadId) {
        synchronized (this) {
            MethodCollector.i(49459);
            this.childInfos.remove(downloadId);
            MethodCollector.o(49459);
        }
    }

    /**
     * Always false for this in-memory store.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public boolean isDownloadCacheSyncSuccess() {
        return false;
    }

    /**
     * Reports true whether or not the id was present.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public boolean removeDownloadInfo(int downloadId) {
        synchronized (this) {
            MethodCollector.i(49465);
            this.downloadInfos.remove(downloadId);
            MethodCollector.o(49465);
        }
        return true;
    }

    /**
     * Drops all three per-id entries. Each remove takes the monitor separately, so another thread
     * can briefly see the record gone while its chunks or segments remain.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public boolean removeDownloadCache(int downloadId) {
        MethodCollector.i(49466);
        removeDownloadInfo(downloadId);
        removeChildInfos(downloadId);
        removeSegmentMap(downloadId);
        MethodCollector.o(49466);
        return true;
    }

    /**
     * Empties the records and chunk lists but leaves segmentMaps as they are. Segment maps go only
     * through removeSegmentMap or removeDownloadCache.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public synchronized void clearAll() {
        MethodCollector.i(49467);
        this.downloadInfos.clear();
        this.childInfos.clear();
        MethodCollector.o(49467);
    }

    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public boolean isEnabled() {
        return false;
    }

    /**
     * Returns the backing array itself. Reading or writing through it does not take this object's
     * lock.
     */
    public SparseArray<DownloadInfo> getDownloadInfos() {
        return this.downloadInfos;
    }

    public SparseArray<List<DownloadChunk>> getChildInfos() {
        return this.childInfos;
    }

    /**
     * Every on* callback goes through this lookup. The result is null when the id is absent, and
     * any exception from the lookup is printed and also turned into null.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo getDownloadInfo(int downloadId) {
        DownloadInfo downloadInfo;
        synchronized (this) {
            MethodCollector.i(49452);
            try {
                downloadInfo = this.downloadInfos.get(downloadId);
            } catch (Exception e) {
                e.printStackTrace();
                downloadInfo = null;
            }
            MethodCollector.o(49452);
        }
        return downloadInfo;
    }

    /**
     * Collects every record whose URL equals url exactly. A null url yields an empty list, never
     * null. An exception in the loop is printed, and the matches found up to that point are
     * returned.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public List<DownloadInfo> getDownloadInfoList(String url) {
        List<DownloadInfo> downloadInfos;
        synchronized (this) {
            MethodCollector.i(49453);
            downloadInfos = new ArrayList<>();
            try {
                int size = this.downloadInfos.size();
                for (int i = 0; i < size; i++) {
                    DownloadInfo downloadInfo = this.downloadInfos.valueAt(i);
                    if (url != null && url.equals(downloadInfo.getUrl())) {
                        downloadInfos.add(downloadInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodCollector.o(49453);
        }
        return downloadInfos;
    }

    /**
     * Returns null, not an empty list, when nothing is cached. Otherwise it returns a new list in
     * ascending id order, since SparseArray keeps its keys sorted, and null values are skipped.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public List<DownloadInfo> getAllDownloadInfo() {
        synchronized (this) {
            MethodCollector.i(49457);
            if (this.downloadInfos.size() == 0) {
                MethodCollector.o(49457);
                return null;
            }
            List<DownloadInfo> arrayList = new ArrayList<>(this.downloadInfos.size());
            for (int i = 0; i < this.downloadInfos.size(); i++) {
                DownloadInfo downloadInfo = this.downloadInfos.valueAt(i);
                if (downloadInfo != null) {
                    arrayList.add(downloadInfo);
                }
            }
            MethodCollector.o(49457);
            return arrayList;
        }
    }

    /**
     * Returns null for an empty mimeType or an empty cache. Otherwise it returns a new, possibly
     * empty list of records whose MIME type matches exactly and whose status
     * DownloadStatus.isFailedStatus accepts. The lookup by keyAt(i) reaches the same entry as
     * valueAt(i).
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public List<DownloadInfo> getFailedDownloadInfosWithMimeType(String mimeType) {
        synchronized (this) {
            MethodCollector.i(49454);
            if (!TextUtils.isEmpty(mimeType) && this.downloadInfos.size() != 0) {
                ArrayList arrayList = new ArrayList();
                int i = 0;
                while (true) {
                    if (i >= this.downloadInfos.size()) {
                        MethodCollector.o(49454);
                        return arrayList;
                    }
                    DownloadInfo info = this.downloadInfos.get(this.downloadInfos.keyAt(i));
                    if (info != null && !TextUtils.isEmpty(info.getMimeType()) && info.getMimeType().equals(mimeType) && DownloadStatus.isFailedStatus(info.getStatus())) {
                        arrayList.add(info);
                    }
                    i++;
                }
            } else {
                MethodCollector.o(49454);
                return null;
            }
        }
    }

    /**
     * Same shape as the failed-status query, but it matches status -3, the value onSuccess
     * assigns.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public List<DownloadInfo> getSuccessedDownloadInfosWithMimeType(String mimeType) {
        synchronized (this) {
            MethodCollector.i(49455);
            if (!TextUtils.isEmpty(mimeType) && this.downloadInfos.size() != 0) {
                ArrayList arrayList = new ArrayList();
                int i = 0;
                while (true) {
                    if (i >= this.downloadInfos.size()) {
                        MethodCollector.o(49455);
                        return arrayList;
                    }
                    int key = this.downloadInfos.keyAt(i);
                    DownloadInfo info = this.downloadInfos.get(key);
                    if (info != null && !TextUtils.isEmpty(info.getMimeType()) && info.getMimeType().equals(mimeType) && info.getStatus() == -3) {
                        arrayList.add(info);
                    }
                    i++;
                }
            } else {
                MethodCollector.o(49455);
                return null;
            }
        }
    }

    /**
     * Same shape again, filtering with DownloadStatus.isUnCompletedStatus.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public List<DownloadInfo> getUnCompletedDownloadInfosWithMimeType(String mimeType) {
        synchronized (this) {
            MethodCollector.i(49456);
            if (!TextUtils.isEmpty(mimeType) && this.downloadInfos.size() != 0) {
                ArrayList arrayList = new ArrayList();
                int i = 0;
                while (true) {
                    if (i >= this.downloadInfos.size()) {
                        MethodCollector.o(49456);
                        return arrayList;
                    }
                    int key = this.downloadInfos.keyAt(i);
                    DownloadInfo info = this.downloadInfos.get(key);
                    if (info != null && !TextUtils.isEmpty(info.getMimeType()) && info.getMimeType().equals(mimeType) && DownloadStatus.isUnCompletedStatus(info.getStatus())) {
                        arrayList.add(info);
                    }
                    i++;
                }
            } else {
                MethodCollector.o(49456);
                return null;
            }
        }
    }

    /**
     * Stores the record exactly as putDownloadInfo does but discards its was-present result.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public void cacheDownloadInfo(DownloadInfo info) {
        MethodCollector.i(49476);
        putDownloadInfo(info);
        MethodCollector.o(49476);
    }

    /**
     * Stores the caller's map under the id, replacing any earlier map, and always returns false. A
     * null map is stored as a null value, which getSegments treats as absent.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public boolean putSegments(int downloadId, Map<Long, Segment> segmentMap) {
        synchronized (this) {
            MethodCollector.i(49480);
            this.segmentMaps.put(downloadId, segmentMap);
            MethodCollector.o(49480);
        }
        return false;
    }

    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public Map<Long, Segment> getSegmentMap(int downloadId) {
        Map<Long, Segment> map;
        synchronized (this) {
            MethodCollector.i(49479);
            map = this.segmentMaps.get(downloadId);
            MethodCollector.o(49479);
        }
        return map;
    }

    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public void removeSegmentMap(int downloadId) {
        synchronized (this) {
            MethodCollector.i(49481);
            this.segmentMaps.remove(downloadId);
            MethodCollector.o(49481);
        }
    }

    /**
     * Copies the map's values into a new list in the map's iteration order. Returns null rather
     * than an empty list when the map is missing or empty.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public List<Segment> getSegments(int downloadId) {
        ArrayList arrayList;
        synchronized (this) {
            MethodCollector.i(49478);
            Map<Long, Segment> segmentMap = this.segmentMaps.get(downloadId);
            if (segmentMap == null || segmentMap.isEmpty()) {
                MethodCollector.o(49478);
                return null;
            }
            arrayList = new ArrayList(segmentMap.values());
            MethodCollector.o(49478);
        }
        return arrayList;
    }

    /**
     * Sets status 2 unconditionally, whatever the current status is.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo onPaused(int downloadId) {
        MethodCollector.i(49451);
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setStatus(2);
        }
        MethodCollector.o(49451);
        return downloadInfo;
    }

    /**
     * The byte count is always written, but status 4 is set only when the current status is not
     * -3, -2, -4 or a status that DownloadStatus.isFailedStatus accepts. For example, a record at
     * -3 keeps -3 while its byte count still changes.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo onDownloading(int downloadId, long currentBytes) {
        MethodCollector.i(49469);
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setCurBytes(currentBytes, false);
            if (downloadInfo.getStatus() != -3 && downloadInfo.getStatus() != -2 && !DownloadStatus.isFailedStatus(downloadInfo.getStatus()) && downloadInfo.getStatus() != -4) {
                downloadInfo.setStatus(4);
            }
        }
        MethodCollector.o(49469);
        return downloadInfo;
    }

    /**
     * Records the bytes, sets status -1 and clears the first-download flag, without checking the
     * current status.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo onPending(int downloadId, long currentBytes) {
        MethodCollector.i(49470);
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setCurBytes(currentBytes, false);
            downloadInfo.setStatus(-1);
            downloadInfo.setFirstDownload(false);
        }
        MethodCollector.o(49470);
        return downloadInfo;
    }

    /**
     * Total bytes and eTag are overwritten on every call. The name is filled only when the record
     * has none and a non-empty name is given, so an existing name wins. The status then becomes 3.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo onPrepared(int downloadId, long totalBytes, String eTag, String name) {
        MethodCollector.i(49468);
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setTotalBytes(totalBytes);
            downloadInfo.seteTag(eTag);
            if (TextUtils.isEmpty(downloadInfo.getName()) && !TextUtils.isEmpty(name)) {
                downloadInfo.setName(name);
            }
            downloadInfo.setStatus(3);
        }
        MethodCollector.o(49468);
        return downloadInfo;
    }

    /**
     * Sets status 5 and clears the first-download flag.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo onResumed(int downloadId) {
        MethodCollector.i(49471);
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setStatus(5);
            downloadInfo.setFirstDownload(false);
        }
        MethodCollector.o(49471);
        return downloadInfo;
    }

    /**
     * Sets the current bytes to totalBytes and the status to -3, and clears both the
     * first-download and first-success flags. Status -3 is the value the success query matches.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo onSuccess(int downloadId, long totalBytes) {
        MethodCollector.i(49472);
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setCurBytes(totalBytes, false);
            downloadInfo.setStatus(-3);
            downloadInfo.setFirstDownload(false);
            downloadInfo.setFirstSuccess(false);
        }
        MethodCollector.o(49472);
        return downloadInfo;
    }

    /**
     * Sets status -2 after recording the bytes. onDownloading will not later replace -2 with 4.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo onError(int downloadId, long currentBytes) {
        MethodCollector.i(49473);
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setCurBytes(currentBytes, false);
            downloadInfo.setStatus(-2);
        }
        MethodCollector.o(49473);
        return downloadInfo;
    }

    /**
     * Sets status 1 unconditionally.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo onWaiting(int downloadId) {
        MethodCollector.i(49474);
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setStatus(1);
        }
        MethodCollector.o(49474);
        return downloadInfo;
    }

    /**
     * Sets status -7 unconditionally and leaves the byte count as it is.
     */
    @Override // com.ss.android.socialbase.downloader.downloader.ProgressListener
    public DownloadInfo onNoSpace(int downloadId) {
        MethodCollector.i(49475);
        DownloadInfo downloadInfo = getDownloadInfo(downloadId);
        if (downloadInfo != null) {
            downloadInfo.setStatus(-7);
        }
        MethodCollector.o(49475);
        return downloadInfo;
    }
}
