package com.bytedance.effect.data

import org.json.JSONObject

import java.util.Collections

/**
 * Holds one effect category's metadata and effect list. isSameAs reads the backing fields directly
 * instead of the properties.
 */
class EffectCategory() {

    private var _categoryId: String = ""

    private var _displayName: String = "" //滤镜A、美妆A

    private var _key: String = ""

    private var _panel: String = "other"

    private var _sourceUrl: String = ""

    private var _iconNormalUrl: String = "" //没选中的icon

    private var _iconSelectedUrl: String = "" //选中icon

    /**
     * The synchronized default lasts only until the setter or the list constructor replaces it.
     * Those lists are stored as passed, without wrapping or copying.
     */
    private var _totalEffects: MutableList<EffectInfo2> = Collections.synchronizedList(mutableListOf<EffectInfo2>())

    private var _tags: List<String> = ArrayList<String>()

    private var _signature: String = ""

    private var _version: String = ""

    private var _remarkName: String = ""

    private var _index: Int = 0

    private var _prefix: String = ""

    private var _isDefault: Int = 0

    private var _reserved: String = ""

    private var _md5: String = ""

    private var _fileName: String = ""

    /**
     * Both version bounds default to the string "-1" and are compared as strings in isSameAs.
     */
    private var _minVersion: String = "-1"

    private var _maxVersion: String = "-1"

    private var _state: Int = 0

    private var _detailType: Int = 0

    private var _reportParams: String = ""

    private var _extras: String = ""

    private var _label: EffectLabel? = null

    var categoryId: String
        get() {
            return _categoryId
        }
        set(categoryId) {
            this._categoryId = categoryId
        }

    /**
     * An empty id maps to -1. Any other value must parse as a decimal Long: "1024" gives 1024,
     * while "abc" throws NumberFormatException.
     */
    val categoryIdLong: Long
        get() = if (_categoryId.isNotEmpty()) {
            _categoryId.toLong()
        } else -1

    var displayName: String // 滤镜A、美妆A
        get() = _displayName
        set(displayName) {
            this._displayName = displayName
        }

    var key: String
        get() = _key
        set(key) {
            this._key = key
        }

    var panel: String
        get() = _panel
        set(panel) {
            this._panel = panel
        }

    var signature: String
        get() = _signature
        set(value) {
            _signature = value
        }

    var version: String
        get() = _version
        set(value) {
            _version = value
        }

    var remarkName: String
        get() = _remarkName
        set(value) {
            _remarkName = value
        }

    var prefix: String
        get() = _prefix
        set(value) {
            _prefix = value
        }

    var isDefault: Int
        get() = _isDefault
        set(value) {
            _isDefault = value
        }

    var label: EffectLabel?
        get() = _label
        set(value) {
            _label = value
        }

    var state: Int
        get() = _state
        set(value) {
            _state = value
        }

    /**
     * 下载状态
     */
    var downloadStatus = 0

    var detailType: Int
        get() = _detailType
        set(value) {
            _detailType = value
        }

    var minVersion: String
        get() = _minVersion
        set(value) {
            _minVersion = value
        }

    var maxVersion: String
        get() = _maxVersion
        set(value) {
            _maxVersion = value
        }

    var sourceUrl: String
        get() = _sourceUrl
        set(value) {
            _sourceUrl = value
        }

    var totalEffects: MutableList<EffectInfo2> //所有的提供表效果
        get() = _totalEffects
        set(value) {
            _totalEffects = value
        }

    var reportParams: String
        get() = _reportParams
        set(value) {
            _reportParams = value
        }

    var iconNormalUrl: String //没选中的icon
        get() = _iconNormalUrl
        set(value) {
            _iconNormalUrl = value
        }

    //选中icon
    var iconSelectedUrl: String
        get() = _iconSelectedUrl
        set(value) {
            _iconSelectedUrl = value
        }

    var index: Int
        get() = _index
        set(value) {
            _index = value
        }

    var tags: List<String>
        get() = _tags
        set(value) {
            _tags = value
        }

    var extras: String
        get() = _extras
        set(value) {
            _extras = value
        }

    var isAlbum: Boolean = false

    /** The brand shown with the category, taken over from its effect type. */
    var brandInfo: String = ""

    /** The label's raw config, the extras the category was built with. */
    val configText: String
        get() = _extras

    /** The config parsed from configText by CategoryConfigParser; null until parsed or when malformed. */
    var config: JSONObject? = null

    /** The id of the effect the category applies first (the defaultEffect column). */
    var defaultEffectId: String = ""

    /** The default effect of the category for raw (unretouched) pictures (the default_raw_effect column). */
    var defaultShengtuEffectId: String = ""

    /** The item_ids column as stored: the ids of this category's effects joined by commas. */
    var childIdsRaw: String = ""

    /** The effect ids of this category, as the database layer fills them: [tags], made mutable. */
    val childIds: MutableList<String>
        get() = (tags as? MutableList<String>) ?: ArrayList(tags).also { tags = it }

    /**
     * True only when every listed field matches. The effect lists are compared by size alone, so
     * changed items with the same count still match. Tags, version, state, detailType, label,
     * sourceUrl and downloadStatus are not compared.
     */
    fun isSameAs(compareValue: EffectCategory): Boolean {
        return !(
            _signature != compareValue._signature ||
                _totalEffects.size != compareValue._totalEffects.size ||
                _iconNormalUrl != compareValue._iconNormalUrl ||
                _iconSelectedUrl != compareValue._iconSelectedUrl ||
                _index != compareValue._index ||
                _prefix != compareValue._prefix ||
                _isDefault != compareValue._isDefault ||
                _key != compareValue._key ||
                _extras != compareValue._extras ||
                _reportParams != compareValue._reportParams ||
                _panel != compareValue._panel ||
                _categoryId != compareValue._categoryId ||
                _displayName != compareValue._displayName ||
                _remarkName != compareValue._remarkName ||
                isAlbum != compareValue.isAlbum ||
                _minVersion != compareValue._minVersion ||
                _maxVersion != compareValue._maxVersion ||
                _md5 != compareValue._md5
            )
    }

    constructor(categoryId: String) : this() {
        this._categoryId = categoryId
    }

    /**
     * Fields not passed here keep their defaults, such as panel "other" and an empty key.
     * effectList replaces the synchronized default list.
     */
    constructor(id: String, reportName: String, displayName: String, effectList: List<EffectInfo2>, iconNormalUrl: String = "", iconSelectedUrl: String = "", isAlbum: Boolean = false, downloadStatus: Int = 0, extras: String = "") : this() {
        this._categoryId = id
        this._remarkName = reportName
        this._displayName = displayName
        this._totalEffects = effectList as MutableList<EffectInfo2>
        this._iconSelectedUrl = iconSelectedUrl
        this._iconNormalUrl = iconNormalUrl
        this.isAlbum = isAlbum
        this.downloadStatus = downloadStatus
        this._extras = extras
    }

    /**
     * True when a stored column of the two categories differs (names, key, panel, icons, version,
     * position, tags, extras, type, default flag).
     */
    fun differsFrom(other: EffectCategory): Boolean {
        return displayName != other.displayName || key != other.key || panel != other.panel ||
            iconNormalUrl != other.iconNormalUrl || iconSelectedUrl != other.iconSelectedUrl ||
            version != other.version || index != other.index || tags != other.tags ||
            extras != other.extras || detailType != other.detailType || isDefault != other.isDefault ||
            remarkName != other.remarkName || prefix != other.prefix
    }

    /** The category's full-size icon. */
    var iconFullUrl: String = ""

    /** The ids of the category's effects, in order. */
    var effectIdList: MutableList<String> = ArrayList()

    /** The ids of the category's effects joined with commas, as stored. */
    var effectIds: String = ""

    /** [effectIds] under the name the style sync reads it by. */
    var effectIdsText: String
        get() = effectIds
        set(value) {
            effectIds = value
        }

    fun setEffectIds(ids: List<String>) {
        effectIdList = ArrayList(ids)
    }
}
