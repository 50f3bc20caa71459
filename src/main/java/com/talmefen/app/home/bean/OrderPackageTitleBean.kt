/*
 * Section header item for a sectioned list adapter, holding a name and type; isHeader always
 * returns true.
 */
package com.talmefen.app.home.bean

import com.chad.library.adapter.base.entity.SectionEntity

class OrderPackageTitleBean(var name:String,var type:String): SectionEntity {
    override val isHeader: Boolean
        get() = true
}
