package com.draletro.beauty.mc.preview.panel.module.base

import androidx.collection.LongSparseArray
import android.util.SparseArray
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.lemon.dataprovider.EffectListener

/**
 * The data behind one panel: its effects as pages, grouped in categories, and the effect last
 * applied of each type. A panel's view model loads through [loadData]; the providers of the
 * panels (the filter, style and empty providers) override the members under the names they use,
 * and each leads to the others here.
 */
abstract class DataProvider<T> {

    /**
     * The listener the provider registers with its effect source while loading.
     */
    @JvmField
    protected var effectListener: EffectListener? = null

    private val selectedIds = SparseArray<Long>()

    /**
     * Loads the effects and hands each result page to the callback; type is the effect type the
     * panel asked for. By default the pages come from the subject-based loadData.
     */
    open fun loadData(callback: Callback, type: Int) {
        loadData(object : DataSubject<T> {
            override fun onResult(result: PageResult<T>) {
                callback.onResult(result)
            }
        }, type)
    }

    /**
     * Loads the effects and hands each result page to the subject.
     */
    open fun loadData(subject: DataSubject<T>, firstEffectCount: Int) {
        subject.onResult(loadEffects(firstEffectCount))
    }

    /**
     * The effects as they are now, in one page; an empty page carries error code 1024.
     */
    open fun loadEffects(firstEffectCount: Int): PageResult<T> {
        return PageResult<T>().apply {
            pageType = firstEffectCount
            errorCode = 1024
        }
    }

    /**
     * Asks the effect source for the effects again, e.g. after a failed load.
     */
    open fun request() {}

    open fun getEffectInfo(effectId: Long): T? = getEffectById(effectId)

    open fun getEffectById(effectId: Long): T? = findEffect(effectId)

    open fun findEffect(effectId: Long): T? = null

    /**
     * Remembers the applied effect as the selection of its type, also in the stored selection the
     * next start applies again.
     */
    open fun applyEffectInfo(effectInfo: EffectInfo?) {
        val info = effectInfo ?: return
        selectedIds.put(info.detailType, info.effectId.toLong())
        SelectedFilterStorage.getInstance().selectFilter(info)
        selectEffect(info.effectId)
    }

    /**
     * The id of the effect last applied of this type, 0 when none.
     */
    open fun getSelectedId(type: Int): Long = selectedIds.get(type) ?: 0L

    open fun selectEffect(effectId: String) {}

    open fun getSelectedCategoryId(): Long = -1L

    /** Empty until the panel's list is loaded (the Java models answer null before). */
    open fun getLabelList(): List<EffectCategory> = (getCategories() as List<EffectCategory>?) ?: emptyList()

    open fun getCategories(): List<EffectCategory> = emptyList()

    /** The list position of each category's first effect, by category id. */
    open fun getTypeFirstArray(): LongSparseArray<Int> = getCategoryPositions()

    open fun getCategoryPositions(): LongSparseArray<Int> = LongSparseArray()

    /** The number of effects of each category, by category id. */
    open fun getTypeSizeArray(): LongSparseArray<Int> = getCategoryCounts()

    open fun getCategoryCounts(): LongSparseArray<Int> = LongSparseArray()

    open fun getPositionByEffectId(effectId: Long): Int = -1

    open fun getCategoryPositionById(categoryId: Long): Int = -1

    open fun getCategoryIndexForPosition(position: Int): Int = -1

    open fun getCategoryIdForPosition(position: Int): Long = -1L

    open fun getFirstPositionOfCategory(category: Int): Int = -1

    /** Whether the effect at this position starts a category. */
    open fun startsCategory(position: Int): Boolean = isCategoryStart(position) == true

    open fun isCategoryStart(position: Int): Boolean? = false

    /**
     * One page of loaded effects.
     */
    class PageResult<T> {
        /** The effects of the page; null when nothing was loaded. */
        @JvmField
        var items: MutableList<T>? = null

        /** The type, or first effect count, that loadData was called with. */
        @JvmField
        var pageType: Int = 0

        /** 0 when loaded, 1024 when the effects could not be loaded. */
        @JvmField
        var errorCode: Int = 0

        @JvmField
        var loadType: LoadType = LoadType.LIST

        /** The effects as the style provider names them. */
        var dataList: MutableList<T>
            get() = items ?: ArrayList<T>().also { items = it }
            set(value) {
                items = value
            }

        var firstEffectCount: Int
            get() = pageType
            set(value) {
                pageType = value
            }
    }

    /**
     * Whether a page holds the whole list or a single updated effect.
     */
    enum class LoadType {
        LIST,
        ITEM
    }

    interface Callback {
        fun onResult(result: PageResult<*>)
    }

    /**
     * Receives the pages of a subject-based load.
     */
    interface DataSubject<T> {
        fun onResult(result: PageResult<T>)
    }
}
