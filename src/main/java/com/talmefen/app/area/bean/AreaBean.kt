/*
 * Adapts one node of a region tree to the picker's OptionDataSet, so the picker shows label,
 * returns id and descends into children; missing fields become empty text or an empty list.
 */
package com.talmefen.app.area.bean

import org.jaaksi.pickerview.dataset.OptionDataSet

/**
 * 区域最小城镇信息
 */
data class AreaBean(val id: String?, val label: String?, val children: MutableList<AreaBean>?) :
    OptionDataSet {
    override fun getValue(): String {
        return if (id == null) "" else id
    }

    override fun getCharSequence(): CharSequence {
        return if (label == null) "" else label
    }

    override fun getSubs(): List<OptionDataSet> {
        return if (children == null) ArrayList() else children
    }
}
