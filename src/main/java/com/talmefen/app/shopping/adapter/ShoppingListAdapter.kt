/*
 * Fills each item_shopping_list row from a CommodityBean. The thumbnail is loaded through
 * ImageLoader, using the adapter's activity as the context, and the name and explanation go into
 * two text views.
 */
package com.talmefen.app.shopping.adapter

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.list.EndViewBaseAdapter
import com.talmefen.app.shopping.bean.CommodityBean
import com.talmefen.app.utils.ImageLoader
import com.lormeren.bmy.R

class ShoppingListAdapter(activity: Activity) : EndViewBaseAdapter<CommodityBean,BaseViewHolder>(R.layout.item_shopping_list,null,activity){
    override fun convert(holder: BaseViewHolder, item: CommodityBean) {
        // Only thumbnailId is shown in the list row; goodsImagesId is not used here.
        val view = holder.getView<ImageView>(R.id.item_shopping_list_commodity)
        // A null thumbnailId loads nothing, which clears the image a recycled cell showed.
        ImageLoader.loadImage(activity,item.thumbnailId,view)
        holder.setText(R.id.item_shopping_list_title,item.goodsName)
        holder.setText(R.id.item_shopping_list_content,item.goodsExplain)
    }
}
