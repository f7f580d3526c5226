/*
 * A ViewPager adapter that shows one TemplatePageItem per template. setTemplates builds one page
 * view per template and keeps them in an idle queue. instantiateItem moves a view from the idle
 * queue to the active queue, binds it and tags it with its zero-based position; destroyItem moves
 * it back. The tag lets notifyPageSelected and refreshCurrentPage find the page on screen and hand
 * it, with its neighbour positions, to a TemplatePlayManager. updateVideoUrls changes video URLs
 * in place, matching templates by id.
 */
package com.mimenix.feedx.template.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mimenix.feedx.EventReporter;
import com.mimenix.feedx.base.bean.TemplateBean;
import com.mimenix.feedx.template.TemplatePlayManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class TemplatePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<TemplateBean> templates = new ArrayList<>();

    /**
     * Pooled page views; the idle and active queues together hold as many views as setTemplates
     * was given templates.
     */
    private Queue<TemplatePageItem> idleItems = new LinkedList<>();
    private Queue<TemplatePageItem> activeItems = new LinkedList<>();
    private boolean refreshing;
    private String photoRatio;
    private long lookId;
    private String lookName;

    public TemplatePagerAdapter(Context context, String ratio, long lookId, String lookName) {
        mContext = context;
        this.photoRatio = ratio;
        this.lookId = lookId;
        this.lookName = lookName;
    }

    public void setTemplates(List<TemplateBean> templateBeans) {
        this.templates.clear();
        this.templates.addAll(templateBeans);
        idleItems.clear();
        activeItems.clear();
        for (int i = 0; i < templateBeans.size(); i++) {
            TemplatePageItem item = new TemplatePageItem(mContext);
            idleItems.add(item);
        }
        // While this flag is set, getItemPosition returns POSITION_NONE, so notifyDataSetChanged
        // makes the ViewPager destroy and rebuild every page rather than keep views bound to old
        // data.
        refreshing = true;
        notifyDataSetChanged();
        refreshing = false;
    }

    @Override
    public int getCount() {
        if (templates == null || templates.size() == 0) {
            return 0;
        }
        return templates.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Outside a refresh the default is used, which keeps existing pages where they are.
        if (refreshing) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The polled view is rebound to the template at this position, so a recycled view drops
        // whatever it showed before.
        TemplatePageItem item = idleItems.poll();
        item.bindTemplate(templates.get(position), position);
        // Set to the zero-based position, which findActiveItem and refreshCurrentPage read back to
        // find the page on screen.
        item.setTag(position);
        item.setPhotoRatio(photoRatio);
        item.setLookId(lookId);
        item.setLookName(lookName);
        activeItems.add(item);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        TemplatePageItem item = ((TemplatePageItem) object);
        activeItems.remove(item);
        container.removeView(item);
        // Returned to the idle pool for reuse by a later instantiateItem.
        idleItems.add(item);
    }

    private TemplatePageItem currentItem;


    public void notifyPageSelected(TemplatePlayManager playManager, int position, boolean isInitialSelection) {
        currentItem = findActiveItem(position);
        // The neighbour positions are passed as they are, so the first page sends -1 and the last
        // page sends one past the end.
        playManager.onPageSelected(currentItem, templates, position, position - 1, position + 1);
        // slide_template is reported only when isInitialSelection is false.
        if (!isInitialSelection) {
            Map<String, String> param = new HashMap<>();
            param.put("template_id", String.valueOf(templates.get(position).getId()));
            EventReporter.INSTANCE.reportEvent("slide_template", param);
        }
    }

    private TemplatePageItem findActiveItem(int position) {
        for (TemplatePageItem item : activeItems) {
            // Returns the first active view whose tag matches, or null when that page has not been
            // instantiated yet.
            if (item.getTag() != null && (int) item.getTag() == position) {
                return item;
            }
        }
        return null;
    }

    public TemplatePageItem getCurrentItem() {
        return currentItem;
    }

    public void updateVideoUrls(List<TemplateBean> newTemplates) {
        for (TemplateBean newTemplate : newTemplates) {
            for (TemplateBean oldTemplate : templates) {
                // Matches on id and stops at the first match; new templates whose id is not in the
                // list are ignored.
                if (oldTemplate.getId() == newTemplate.getId()) {
                    oldTemplate.getVideoInfo().setUrl(newTemplate.getTemplateUrl());
                    break;
                }
            }
        }
    }

    public void refreshCurrentPage(TemplatePlayManager playManager) {
        if (currentItem != null) {
            // The current page is replayed with the same position and neighbours, so new URLs from
            // updateVideoUrls reach the player without a swipe.
            int position = (int) currentItem.getTag();
            playManager.onPageSelected(currentItem, templates, position, position - 1, position + 1);
        }
    }
}
