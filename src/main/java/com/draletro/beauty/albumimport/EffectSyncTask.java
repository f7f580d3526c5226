/*
 * Applies the current beauty effects to the gallery host each time the lifecycle shows it. onShow
 * walks the main effect, then the material effect, then the default effects of detail type 4 or
 * 62. An effect whose download status is 3 goes straight to the host's applyEffect. Any other
 * effect is queued with prepareResource and replaced for now by the first status-3 effect of the
 * same detail type. Main and material effects pass false as the second argument, and default-list
 * effects pass true. onHide does nothing, and getTitle returns null.
 */
package com.draletro.beauty.albumimport;

import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.dataprovider.DataProvider;

import java.util.List;

public class EffectSyncTask implements LifecycleTask {
    private GalleryHost listener;

    EffectSyncTask(GalleryHost listener) {
        this.listener = listener;
    }

    @Override
    public void onShow() {
        MethodCollector.i(81679);
        EffectInfo2 EffectInfo2 = DataProvider.getInstance().getBeautyConfig().getMainEffect();
        processEffect(EffectInfo2);
        EffectInfo2 materialEffectInfo2 = DataProvider.getInstance().getBeautyConfig().getMaterialEffect();
        processEffect(materialEffectInfo2);
        List<EffectInfo2> list = DataProvider.getInstance().getDefaultEffectList();
        // A null default list is skipped entirely.
        if(list != null){
            for(EffectInfo2 _info : list){
                if((_info.getDetailType() == 4 || _info.getDetailType() == 62)){
                    if(_info.getDownloadStatus() != 3){
                        // Long.parseLong throws NumberFormatException if the effect id is not a
                        // decimal number, which would end the rest of this loop.
                        DataProvider.getInstance().prepareResource(Long.parseLong(_info.getEffectId()));
                        notifyByDetailType(_info.getDetailType(),true);
                    } else {
                        listener.applyEffect(_info,true);
                    }
                }
            }
        }
        MethodCollector.o(81679);
    }

    private void processEffect(EffectInfo2 EffectInfo2) {
        MethodCollector.i(81680);
        // A null effect is ignored without touching the host.
        if (EffectInfo2 != null) {
            if (EffectInfo2.getDownloadStatus() == 3) {
                listener.applyEffect(EffectInfo2, false);
            } else {
                DataProvider.getInstance().prepareResource(Long.parseLong(EffectInfo2.getEffectId()));
                notifyByDetailType(EffectInfo2.getDetailType(), false);
            }
        }
        MethodCollector.o(81680);
    }

    /**
     *  找到该类型中第一个已下载的特效并应用
     */
    private void notifyByDetailType(int detailType, boolean notRemoveFromCache) {
        MethodCollector.i(81681);
        List<EffectInfo2> list = DataProvider.getInstance().getEffectList();
        // List order decides the substitute: the first non-null entry with a matching detail type
        // and status 3 is applied, and the loop stops. If none qualifies, nothing is applied.
        for(EffectInfo2 _info : list){
            if(_info == null){
                continue;
            }
            if(detailType == _info.getDetailType()){
                if(_info.getDownloadStatus() != 3){
                    continue;
                }
                listener.applyEffect(_info,notRemoveFromCache);
                break;
            }
        }
        MethodCollector.o(81681);
    }

    @Override
    public void onHide() {

    }

    @Override
    public String getTitle() {
        return null;
    }
}
