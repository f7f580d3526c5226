package com.bytedance.effect.data

/**
 * Turns server and database data into effect models. A converter set by the app sees each
 * category as it is built, before the category reaches a panel.
 */
class EffectTransformer {

    /** Sees each category as it is built. */
    interface Converter {
        fun onEffectCategory(effectCategory: EffectCategory)
    }

    companion object {
        @Volatile
        private var converter: Converter? = null

        fun setConverter(converter: Converter) {
            this.converter = converter
        }
    }
}
