/*
 * Loads cached effect data once and pushes it into the style, filter, makeup, beauty and body
 * providers, acting as one link of a requester chain. requestReal fills each provider panel by
 * panel through updateDataProvider and reports each panel, or resets the stored config version
 * when no panels are cached. It then seeds the default effects for the saved scene and registers a
 * fetch callback so later fetches refresh the matching provider. It also attaches a shared
 * listener that saves updated effects, marks itself done, hands over to the next requester and
 * starts favorite syncing. updateDataProvider also recounts new-effect badges for the beauty panel
 * on a pool thread.
 */
package com.lemon.dataprovider.reqeuest;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.EffectFetchCallback;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.EffectPanel;
import com.bytedance.effect.type.EffectTypeSets;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.PrefManager;
import com.lemon.dataprovider.BeautyEffectProvider;
import com.lemon.dataprovider.BodyProviderImpl;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.EffectUpdateDispatcher;
import com.lemon.dataprovider.DefaultEffectManager;
import com.lemon.dataprovider.FilterEffectProvider;
import com.lemon.dataprovider.FilterProviderImpl;
import com.lemon.dataprovider.StyleDataProvider;
import com.lemon.dataprovider.EffectListenerAdapter;
import com.lemon.dataprovider.download2.DownloadReporter;
import com.lemon.dataprovider.panel.PanelBadgeStore;
import com.lemon.dataprovider.style.favorite.FavSyncRecord;
import com.lemon.dataprovider.style.operate.bean.OperateBean;
import com.lemon.dataprovider.style.favorite2.LocalStyleStore;
import com.lemon.dataprovider.style.favorite3.FavSyncJob;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.passport.PassportManager;
import com.lm.components.threads.ThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DaoRequester extends AbstractRequester {

    private static String TAG = "DaoRequester";

    /**
     * Set true at the end of requestReal, and needRequest returns its negation. After one full
     * run, any later request() skips straight to the next requester.
     */
    private boolean hasRequest;

    /**
     * Scene whose default effects are loaded. The constructor reads it once from preferences and
     * falls back to "default" when none is saved.
     */
    private String curScene;

    /**
     * Detail type ids passed to loadByTypes at the start of each run.
     */
    private final Set<String> normalDetailTypeList;

    public DaoRequester() {
        MethodCollector.i(76155);
        normalDetailTypeList = EffectTypeSets.Companion.getTypeIdStrings();
        curScene = PrefManager.getInstance().getString("key_filter_scene", "default");
        MethodCollector.o(76155);
    }

    /**
     * For a logged-in user, pending favorite operations are read asynchronously: any that exist
     * are uploaded, and if none exist favorites are fetched instead. The local style store is
     * initialized right after, whatever the login state, without waiting for that callback.
     */
    private void initFavoriteData() {
        MethodCollector.i(76157);
        if (PassportManager.instance.isLogin(FuCore.getInstance().getContext())) {
            final FavSyncJob job = new FavSyncJob(null);
            FavSyncRecord.INSTANCE.queryFavOperateAsync(new Function1<List<OperateBean>, Unit>(){
                @Override
                public Unit invoke(List<OperateBean> operateBeans) {
                    MethodCollector.i(76151);
                    if (operateBeans != null && !operateBeans.isEmpty()) {
                        job.uploadOperates(operateBeans);
                    } else {
                        job.fetchFavorites();
                    }
                    MethodCollector.o(76151);
                    return null;
                }
            });
        }

        LocalStyleStore.INSTANCE.init();
        MethodCollector.o(76157);
    }

    /**
     * One adapter is registered with all five providers and with every category dispatcher of the
     * effect panel. Only effect updates do anything, saving the effect through the data manager;
     * list updates and failures are ignored.
     */
    private void startListener() {
        MethodCollector.i(76158);
        EffectListenerAdapter listener = new EffectListenerAdapter() {
            @Override
            public void onEffectUpdate(EffectInfo2 effectInfo2) {
                MethodCollector.i(76153);
                EffectDataManager.INSTANCE.saveEffect(effectInfo2, false);
                MethodCollector.o(76153);
            }

            @Override
            public void onEffectListUpdate(int index) {

            }

            @Override
            public void onRequestFailure() {

            }
        };
        StyleDataProvider.getInstance().addListener(listener);
        BeautyEffectProvider.getInstance().addListener(listener);
        FilterEffectProvider.getInstance().addListener(listener);
        FilterProviderImpl.getInstance().addListener(listener);
        BodyProviderImpl.INSTANCE.addListener(listener);
        for (EffectUpdateDispatcher dispatcher : DataProvider.getInstance().getEffectPanel().getCategoryItems()){
            dispatcher.addListener(listener);
        }
        MethodCollector.o(76158);
    }

    @Override
    protected boolean needRequest() {
        return !hasRequest;
    }

    @Override
    protected void requestReal() {
        MethodCollector.i(76156);
        // A single start time serves every report below, so each reported duration is cumulative.
        // The body panel's figure includes the time spent on the four panels before it.
        long startTime = System.currentTimeMillis();
        EffectDataManager.INSTANCE.loadByTypes(normalDetailTypeList);
        // Providers are filled and DataProvider is enabled only when cached panels exist. Each
        // panel update is followed by a report carrying that provider's effect count.
        if (EffectDataManager.INSTANCE.hasCachedPanels()) {
            updateDataProvider("default");
            DownloadReporter.INSTANCE.reportPanelDownload("looks",
                    "main", true,
                    StyleDataProvider.getInstance().getEffectCount(), System.currentTimeMillis() - startTime, true);
            updateDataProvider("filter2");
            DownloadReporter.INSTANCE.reportPanelDownload("filter",
                    "main", true,
                    FilterEffectProvider.getInstance().getEffectCount(), System.currentTimeMillis() - startTime, true);
            updateDataProvider("makeup");
            DownloadReporter.INSTANCE.reportPanelDownload("makeup",
                    "main", true,
                    FilterProviderImpl.getInstance().getTotalEffectCount(), System.currentTimeMillis() - startTime, true);
            updateDataProvider("beauty");
            DownloadReporter.INSTANCE.reportPanelDownload("beauty",
                    "main", true,
                    BeautyEffectProvider.getInstance().getEffectCount(), System.currentTimeMillis() - startTime, true);
            updateDataProvider("body");
            DownloadReporter.INSTANCE.reportPanelDownload("body",
                    "main", true,
                    BodyProviderImpl.INSTANCE.getEffectCount(), System.currentTimeMillis() - startTime, true);

            DataProvider.getInstance().setEnabled(true);
        } else {
            // With no cached panels, the config version is set to 0 both in memory and in storage.
            ConfigVersionImpl.getInstance().resetConfigVersion();
        }

        // An empty list for the saved scene triggers a refresh of the default effects. Otherwise
        // that list is handed over for the scene directly.
        List<EffectInfo2> effects = EffectDataManager.INSTANCE.getEffectsByScene(curScene);
        if (effects.isEmpty()) {
            DefaultEffectManager.getInstance().refreshEffects();
        } else {
            DefaultEffectManager.getInstance().updateEffectList(curScene, effects, null);
        }
        // Later panel fetches, from cache or not, are routed by panel name to the matching
        // provider. The errMsg argument is not read, so every callback refreshes the provider for
        // that name.
        EffectDataManager.INSTANCE.addFetchCallback(new EffectFetchCallback() {
            @Override
            public void onFetchDataCallback(EffectPanel effectPanel, long duration, boolean fromCache, String errMsg) {
                MethodCollector.i(76150);
                updateDataProvider(effectPanel.getPanelName());
                MethodCollector.o(76150);
            }
        });
        startListener();
        // Set before endRequesting(), so a later request() on this requester forwards instead of
        // reloading. Favorite syncing starts only after the chain has been handed on.
        hasRequest = true;
        endRequesting();
        initFavoriteData();
        MethodCollector.o(76156);
    }

    /**
     * Maps a panel name to a type code and refreshes the matching provider from the data manager's
     * categories. For example, "makeup" gives 2, which sets six category groups on
     * FilterProviderImpl. An unknown name keeps -1, matches no case and does nothing.
     */
    public void updateDataProvider(final String panel) {
        MethodCollector.i(76159);
        int type = -1;
        switch (panel) {
            case "beauty":
                type = 3;
                break;
            case "makeup":
                type = 2;
                break;
            case "filter2":
                type = 1;
                break;
            case "body":
                type = 4;
                break;
            case "default":
                type = 0;
                break;

        }
        switch (type) {
            case 0:
                // The style provider gets categories of both detail types 15 and 30 from the
                // "default" panel in one list.
                ArrayList<Integer> styleTypes = new ArrayList<Integer>();
                styleTypes.add(15);
                styleTypes.add(30);
                StyleDataProvider.getInstance().setLabelInfosAndNotify(EffectDataManager.INSTANCE.getCategoriesByDetailTypes("default", styleTypes));
                break;
            case 1:
                // Filters use only detail type 5 of the filter2 panel.
                FilterEffectProvider.getInstance().updateCategories(EffectDataManager.INSTANCE.getCategoriesByType("filter2", 5));
                break;
            case 2:
                // Each makeup setter receives the categories of one detail type only, so six
                // separate lookups are made on the same panel.
                FilterProviderImpl.getInstance().setType7Effects(EffectDataManager.INSTANCE.getCategoriesByType("makeup", 7));
                FilterProviderImpl.getInstance().setType8Effects(EffectDataManager.INSTANCE.getCategoriesByType("makeup", 8));
                FilterProviderImpl.getInstance().setType6Effects(EffectDataManager.INSTANCE.getCategoriesByType("makeup", 6));
                FilterProviderImpl.getInstance().setType9Effects(EffectDataManager.INSTANCE.getCategoriesByType("makeup", 9));
                FilterProviderImpl.getInstance().setType10Effects(EffectDataManager.INSTANCE.getCategoriesByType("makeup", 10));
                FilterProviderImpl.getInstance().setType19Effects(EffectDataManager.INSTANCE.getCategoriesByType("makeup", 19));
                break;
            case 3:
                // Beauty categories are split by detail type across twelve apply calls, each an
                // independent lookup on the beauty panel.
                BeautyEffectProvider.getInstance().applyFaceShapes(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 4));
                BeautyEffectProvider.getInstance().applyFaceLift(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 20));
                BeautyEffectProvider.getInstance().applyBlush(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 14));
                BeautyEffectProvider.getInstance().applyEyebrow(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 17));
                BeautyEffectProvider.getInstance().applyEffects(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 3));
                BeautyEffectProvider.getInstance().applyEyelash(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 22));
                BeautyEffectProvider.getInstance().applyEyeshadow(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 23));
                BeautyEffectProvider.getInstance().applyRhinoplastyIfSingle(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 60));
                BeautyEffectProvider.getInstance().applyJawIfSingle(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 61));
                BeautyEffectProvider.getInstance().applyActiveEffects(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 62));
                BeautyEffectProvider.getInstance().applySkinColors(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 64));
                BeautyEffectProvider.getInstance().applyEyeDetail(EffectDataManager.INSTANCE.getCategoriesByType("beauty", 65));
                break;
            case 4:
                BodyProviderImpl.INSTANCE.updateBodyInfo(EffectDataManager.INSTANCE.getCategoriesByType("body", 21));
                break;
        }
        // Runs only for the beauty panel, after its providers have been refreshed, and is queued
        // as a pool task named update_red_point.
        if (panel.equals("beauty")) {
            // Marks effects whose md5 changed as new and updates the per-category red point count
            ThreadPool.executeTask(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(76154);
                    PanelBadgeStore redPointStore = new PanelBadgeStore(FuCore.getInstance().getContext());
                    // The panel is looked up again inside the task, and a missing panel skips all
                    // badge work.
                    EffectPanel effectPanel = EffectDataManager.INSTANCE.getPanel(panel);
                    if (effectPanel != null) {
                        List<EffectCategory> categories = effectPanel.getCategoryList();
                        for (EffectCategory category : categories) {
                            // The count starts from the stored value, so badges accumulate. For
                            // example, a stored count of 2 plus three changed, fully downloaded
                            // effects saves 5.
                            long count = redPointStore.getCount(String.valueOf(category.getDetailType()));
                            List<EffectInfo2> effects = category.getTotalEffects();
                            for (EffectInfo2 effectInfo2 : effects) {
                                String key = redPointStore.buildKey(effectInfo2.getDetailType(), effectInfo2.getEffectId());
                                // An effect counts as new only if the md5 saved under its key
                                // differs from its current md5 and its download progress equals 1.
                                // Saving the current md5 afterwards stops the same effect from
                                // being counted again on the next pass.
                                if (!redPointStore.getMd5(key).equals(effectInfo2.getMd5()) && effectInfo2.getDownloadProgress() == 1) {
                                    redPointStore.setShown(key, true);
                                    count++;
                                    redPointStore.saveMd5(key, effectInfo2.getMd5());
                                }
                            }
                            // A category whose count is still 0 writes nothing.
                            if (count > 0) {
                                redPointStore.saveCount(String.valueOf(category.getDetailType()), count);
                            }
                        }
                    }
                    MethodCollector.o(76154);
                }
            }, "update_red_point");

        }
        MethodCollector.o(76159);
    }
}
