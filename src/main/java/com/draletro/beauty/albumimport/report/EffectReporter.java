/*
 * Declares the analytics calls made while editing in the album flow. There is one method per
 * tracked action on filters, fine-tuning, looks, body, repair, compile and related options. It
 * also has setters for context that later reports read: a pending-scene flag, an entry path and a
 * source tag. EffectReporterImpl keeps that context in fields, so the setters must run before the
 * reports that should carry their values.
 */
package com.draletro.beauty.albumimport.report;

import java.util.Map;

public interface EffectReporter {

    void reportRescueIconClick(Map<String, String> map);

    /**
     * Takes a type code on top of reportFilter's arguments. EffectReporterImpl drops type 15 and
     * forwards every other type.
     */
    void reportFilterByCode(int type, long effectIdAsLong, String name, boolean fromSlide,
                            String category, String categoryId);

    void reportFilter(long effectIdAsLong, String name, boolean fromSlide, String category,
                      String categoryId);


    void reportFinetuning(String remarkName, String enName, long id, boolean hasRedTip);


    void reportLooks(String looksId, String looksName, String categoryId,
                     String categoryName, String scene, String clickTab,
                     String action, String createSource, int contentType);

    void reportLooksCategory(String name, String id, boolean fromScene, boolean fromSlide);


    void reportFilterAuto(long effectIdAsLong, String name, String category, String categoryId);


    void reportLooksSelected(String name, long effectIdAsLong, String categoryId, String category,
                             boolean isDefaultNumMin);

    void reportFilterCategory(String name, String id, boolean fromScene, boolean fromSlide);

    void reportFilterOption();

    void reportFinetuningOption();

    void reportBodyOption();

    void reportRepairOption();

    void reportLooksOption();

    void reportLongOriginalComparison();

    /**
     * In EffectReporterImpl this flag is cleared by each report that builds common params, so it
     * stays true only until the next such report.
     */
    boolean isPendingScene();


    void reportRepair(long type, String name, int group);

    void reportAlbumEditOption(Map<String, String> map, String enterFrom);

    void reportBodyDetail(long effectIdAsLong);

    void reportRepairIconClick(long effectIdAsLong);

    void reportRepairIconShow(long effectIdAsLong);

    void reportLooksCategoryAuto(String name, String id);

    void reportFilterCategoryAuto(String name, String id);


    void reportAlbumChoice(boolean saved);


    void reportCutEditIcon(boolean fromScene);


    void reportAlbumCompileOption(boolean fromScene);


    void setPendingScene(boolean pending);

    /**
     * Supplies the base that the implementation suffixes or passes through when it derives
     * enter_from for deeplink-like sources.
     */
    void setEnterFrom(String enterFrom);

    void reportAlbumCompile(String compile);

    /**
     * Consulted only while the pending-scene flag is set; an empty tag makes the implementation
     * fall back to deeplink.
     */
    void setSourceTag(String source);
}
