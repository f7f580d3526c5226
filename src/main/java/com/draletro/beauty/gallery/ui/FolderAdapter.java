/*
 * Backs a folder picker list in which row 0 is a made-up entry for all media and rows 1..n are the
 * folders list shifted by one. setFolders stores the list, sums the folder counts and copies the
 * newest folder's detail into that row-0 entry so it has a cover. setSelectedFolder stores a name,
 * and getSelectedPosition turns that name back into a row index. getView binds each row through a
 * holder kept in the view's tag, and enables only the row whose index matches the selection.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.gallery.model.FolderModel;
import com.draletro.beauty.gallery.model.GalleryEnvironment;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.ViewReportHelper;
import com.mimenix.image.GlideImageLoader;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter {
    /**
     * Sum of every folder's count, rebuilt by setFolders. It stays 0 when setFolders gets a null
     * or empty list, or a list whose first folder has no detail.
     */
    int totalCount;
    String selectedFolder;
    ArrayList<FolderModel.AlbumInfo> folders;
    Context mContext;
    int mediaType;
    /**
     * The item for row 0. Its name and count never change; only its detail is replaced, by
     * setFolders, with the newest folder's detail.
     */
    FolderModel.AlbumInfo allItem;
    int thumbPadding;

    /**
     * Views of one row, looked up once at inflation and kept as the row's tag, so a recycled row
     * skips findViewById.
     */
    static class FolderViewHolder {
        public ViewGroup container;
        public ImageView thumb;
        public TextView nameText;
        public TextView countText;
        public ImageView videoMask;
        public ImageView selectedIcon;

        FolderViewHolder() {
        }
    }

    public FolderAdapter(Context context, int mediaType) {
        MethodCollector.i(70312);
        this.selectedFolder = "";
        this.mContext = context;
        this.folders = new ArrayList<>();
        this.mediaType = mediaType;
        this.allItem = new FolderModel.AlbumInfo("", 0);
        // Row 0 gets a non-null detail before setFolders supplies a real one.
        this.allItem.setDetail(new FolderModel.AlbumDetail());
        this.thumbPadding = context.getResources().getDimensionPixelSize(R.dimen.SmallPadding);
        MethodCollector.o(70312);
    }

    public String getSelectedFolder() {
        return this.selectedFolder;
    }

    /**
     * Maps the selected name back to a row. The first folder whose albumName equals it gives its
     * index plus one, so "B" in [A, B] gives 2. An empty name or no match gives 0, the all-media
     * row.
     */
    public int getSelectedPosition() {
        MethodCollector.i(70315);
        String selectedName = getSelectedFolder();
        if (!MiscUtils.isEmptyString(selectedName)) {
            if (!MiscUtils.isEmptyCollection(this.folders)) {
                for (int i = 0; i < this.folders.size(); i++) {
                    FolderModel.AlbumInfo albumInfo = this.folders.get(i);
                    if (albumInfo != null && !MiscUtils.isEmptyString(albumInfo.albumName) && albumInfo.albumName.equals(selectedName)) {
                        int position = i + 1;
                        MethodCollector.o(70315);
                        return position;
                    }
                }
            }
        }
        MethodCollector.o(70315);
        return 0;
    }

    @Override
    public int getCount() {
        MethodCollector.i(70316);
        // One more than the folder count, to make room for the all-media row at position 0.
        int size = this.folders.size() + 1;
        MethodCollector.o(70316);
        return size;
    }

    @Override
    public Object getItem(int position) {
        MethodCollector.i(70319);
        FolderModel.AlbumInfo folderItem = getFolderItem(position);
        MethodCollector.o(70319);
        return folderItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MethodCollector.i(70318);
        FolderModel.AlbumInfo folderItem = getFolderItem(position);
        FolderViewHolder folderViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.medial_folder_item, parent, false);
            folderViewHolder = new FolderViewHolder();
            folderViewHolder.thumb = (ImageView) convertView.findViewById(R.id.folder_thumb);
            folderViewHolder.nameText = (TextView) convertView.findViewById(R.id.folder_name);
            folderViewHolder.videoMask = (ImageView) convertView.findViewById(R.id.video_mask);
            folderViewHolder.countText = (TextView) convertView.findViewById(R.id.folder_count);
            folderViewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.folder_selected_iv);
            folderViewHolder.container = (ViewGroup) convertView.findViewById(R.id.container_folder_list);
            convertView.setTag(folderViewHolder);
        } else {
            folderViewHolder = (FolderViewHolder) convertView.getTag();
        }
        // getSelectedPosition scans the list again for every bound row, and only the matching
        // row's container is enabled.
        folderViewHolder.container.setEnabled(getSelectedPosition() == position);
        String detailPath = folderItem.getDetail() != null ? folderItem.getDetail().getPath() : null;
        String coverPath = folderItem.getCoverPath();
        int type = folderItem.getDetail() != null ? folderItem.getDetail().getType() : 0;
        // Position 0 is the entry that shows all media
        if (position == 0) {
            // A non-empty cover path takes precedence over the detail path, both here and for
            // folder rows.
            if (!MiscUtils.isEmptyString(coverPath)) {
                detailPath = coverPath;
            }
            GlideImageLoader.INSTANCE.loadImageWithUri(folderViewHolder.thumb, detailPath, R.color.remark_bg_color, null);
            // The label comes from the task helper's media type, not the constructor's mediaType.
            // 1 gives all pictures, 3 gives pictures and videos, and any other value gives videos.
            if (GalleryEnvironment.getTaskHelper().getMediaType() == 1) {
                folderViewHolder.nameText.setText(R.string.gallery_all_pic);
            } else if (GalleryEnvironment.getTaskHelper().getMediaType() == 3) {
                folderViewHolder.nameText.setText(R.string.gallery_all_pic_and_video);
            } else {
                folderViewHolder.nameText.setText(R.string.gallery_all_video);
            }
            folderViewHolder.thumb.setVisibility(View.VISIBLE);
            folderViewHolder.nameText.setVisibility(View.VISIBLE);
            folderViewHolder.countText.setVisibility(View.GONE);
            folderViewHolder.videoMask.setVisibility(View.GONE);
            // Returning here skips the loading placeholder and the view description that folder
            // rows get.
            MethodCollector.o(70318);
            return convertView;
        }
        // Visibilities are reset because a recycled row may have had its thumb and name hidden by
        // the no-path branch below.
        folderViewHolder.thumb.setVisibility(View.VISIBLE);
        folderViewHolder.nameText.setVisibility(View.VISIBLE);
        folderViewHolder.nameText.setText(folderItem.albumName);
        folderViewHolder.countText.setVisibility(View.VISIBLE);
        folderViewHolder.countText.setText(String.valueOf(folderItem.count));
        // The video mask shows only when the detail's type is 2.
        folderViewHolder.videoMask.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // The loading drawable shows until the image load replaces it.
        folderViewHolder.thumb.setImageResource(R.drawable.ic_loading);
        if (!MiscUtils.isEmptyString(detailPath) || !MiscUtils.isEmptyString(coverPath)) {
            if (!MiscUtils.isEmptyString(coverPath)) {
                detailPath = coverPath;
            }
            GlideImageLoader.INSTANCE.loadImageWithUri(folderViewHolder.thumb, detailPath, R.color.remark_bg_color, null);
        } else {
            // When neither path is set, the thumb and name are hidden but the count stays visible.
            Logger.e("FolderListAdapter", "get folder failed");
            folderViewHolder.thumb.setVisibility(View.GONE);
            folderViewHolder.nameText.setVisibility(View.GONE);
        }
        ViewReportHelper.setViewDescription(convertView, "Thumb_Preview_Tab_" + folderItem.albumName);
        MethodCollector.o(70318);
        return convertView;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not call notifyDataSetChanged. For
     * example, A(count 3, modified 100) and B(count 5, modified 200) give totalCount 8 and put B's
     * detail on row 0.
     */
    public void setFolders(ArrayList<FolderModel.AlbumInfo> folders) {
        MethodCollector.i(70313);
        this.folders = folders;
        int i = 0;
        this.totalCount = 0;
        // The whole scan is skipped when the list is null or empty or its first folder has no
        // detail. That leaves totalCount at 0 and row 0's previous detail in place.
        if (!(this.folders == null || this.folders.isEmpty() || this.folders.get(0).getDetail() == null)) {
            // The most recently modified folder supplies the cover of the all-media entry
            FolderModel.AlbumInfo latestFolder = null;
            while (i < this.folders.size()) {
                FolderModel.AlbumInfo folder = this.folders.get(i);
                this.totalCount += folder.count;
                // Folders without a detail still add to totalCount but cannot supply the cover.
                // When two modifiedTime values are equal, the earlier folder is kept.
                if (folder.getDetail() != null && (latestFolder == null || latestFolder.getDetail().modifiedTime < folder.getDetail().modifiedTime)) {
                    latestFolder = folder;
                }
                i++;
            }
            if (latestFolder != null) {
                this.allItem.setDetail(latestFolder.getDetail());
            }
        }
        MethodCollector.o(70313);
    }

    /**
     * Position 0 returns allItem, and 1..size map to folders.get(position - 1). Any other
     * position, such as size + 1 or -1, returns null.
     */
    public FolderModel.AlbumInfo getFolderItem(int position) {
        MethodCollector.i(70317);
        if (position == 0) {
            FolderModel.AlbumInfo albumInfo = this.allItem;
            MethodCollector.o(70317);
            return albumInfo;
        } else if (this.folders.size() < position || position < 1) {
            MethodCollector.o(70317);
            return null;
        } else {
            FolderModel.AlbumInfo folder = this.folders.get(position - 1);
            MethodCollector.o(70317);
            return folder;
        }
    }

    public void setSelectedFolder(String selectedFolder) {
        MethodCollector.i(70314);
        // The name is stored through MiscUtils.nullToEmpty. An empty selection makes
        // getSelectedPosition return 0.
        this.selectedFolder = MiscUtils.nullToEmpty(selectedFolder);
        MethodCollector.o(70314);
    }
}
