/*
 * Wraps a province-level region node for the option picker: areaId becomes the value as text,
 * areaName the shown label, and areas the sub-options, with a missing name or list replaced by
 * empty ones.
 */
package com.talmefen.app.area.bean

import org.jaaksi.pickerview.dataset.OptionDataSet

/**
 * 区域数据：到省级
 */
data class AreaProBean(
    val areaId: Int?, val areaName: String?,  val areas: MutableList<AreaProBean>?
) : OptionDataSet {
    override fun getValue(): String {
        return areaId.toString()
    }

    override fun getCharSequence(): CharSequence {
        return if (areaName == null) "" else areaName
    }

    override fun getSubs(): List<OptionDataSet> {
        return if (areas == null) ArrayList() else areas
    }
}
