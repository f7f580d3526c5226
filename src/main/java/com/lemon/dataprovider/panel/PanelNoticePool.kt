/*
 * Pools PanelNotice objects: new ones come from the no-argument constructor, and pooled ones are
 * reset before they are handed out again.
 */
package com.lemon.dataprovider.panel

class PanelNoticePool(size: Int) : ObjectPool<PanelNotice>(size) {
    override fun newInstance(): PanelNotice {
        return createItem()
    }

    override fun reuse(t: PanelNotice): PanelNotice {
        return resetItem(t)
    }

    protected fun createItem(): PanelNotice {
        return PanelNotice()
    }

    protected fun resetItem(obj: PanelNotice): PanelNotice {
        obj.reset()
        return obj
    }
}
