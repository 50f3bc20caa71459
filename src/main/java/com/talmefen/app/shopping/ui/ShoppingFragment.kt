/*
 * Shows commodities in a two-column grid, using the RecyclerView and SmartRefreshLayout from its
 * own binding instead of ones created by the list base class. Tapping an item copies five of its
 * fields into a Bundle and opens ShoppingPageActivity. LogisticsNavigator is bound to the layout
 * as "navigator". It can open LogisticsActivity, or post tab index 2 on the EventBus "index"
 * channel.
 */
package com.talmefen.app.shopping.ui

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.list.SimpleBaseListFragment
import com.talmefen.app.databinding.FragmentShoppingBinding
import com.talmefen.app.shopping.adapter.ShoppingListAdapter
import com.talmefen.app.shopping.bean.CommodityBean
import com.talmefen.app.shopping.decoration.ShoppingListDecoration
import com.talmefen.app.shopping.viewmodel.ShoppingListVm
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lormeren.bmy.R
import navigation.ActivityNavigator
import eventbus.EventBus

class ShoppingFragment : SimpleBaseListFragment<ShoppingListVm, FragmentShoppingBinding, CommodityBean, BaseViewHolder>() {

    /**
     * This is a getter, so each read returns a new ShoppingListDecoration instead of a shared
     * instance.
     */
    override val itemDecoration: RecyclerView.ItemDecoration get() = ShoppingListDecoration()

    /**
     * The span count of 2 gives two items per row.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(mActivity, 2)

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        super.setupRecyclerView(savedInstanceState)
        // The navigator is assigned after the base setup, so layout bindings that refer to it
        // resolve only from this point on.
        mDatabind.navigator = LogisticsNavigator()
    }

    override fun getLayoutId(): Int = R.layout.fragment_shopping

    override fun createAdapter(): BaseQuickAdapter<CommodityBean, BaseViewHolder> {
        return ShoppingListAdapter(mActivity).also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                val bundle = Bundle()
                // The bundle keys do not match the field names: "url" carries goodsImagesId and
                // "type" carries typeId. ShoppingPageActivity has to read these exact keys.
                val data = adapter.data[position]
                bundle.putString("url", data.goodsImagesId)
                bundle.putString("content", data.goodsDetail)
                bundle.putString("productCode", data.productCode)
                bundle.putString("type", data.typeId)
                bundle.putString("id", data.id)

                ActivityNavigator.start(mActivity, bundle, ShoppingPageActivity::class.java)
            }
        }
    }

    override fun createRecyclerView(): RecyclerView = mDatabind.shoppingListRv

    override val smartRefreshLayout: SmartRefreshLayout get() = mDatabind.smartRefreshLayout

    inner class LogisticsNavigator {
        @Suppress("unused")
        fun openLogistics() {
            // This uses the start overload without a Bundle, so LogisticsActivity opens with no
            // extras.
            ActivityNavigator.start(mActivity, LogisticsActivity::class.java)
        }

        // Posts tab index 2 on the "index" channel.
        fun selectIndexTab() {
            EventBus.get()
                .with<Int>("index")
                .value = 2
        }
    }

    companion object {
        /**
         * Nothing is stored in arguments, so the fragment depends on no creation parameters.
         */
        fun newInstance(): ShoppingFragment {
            return ShoppingFragment()
        }
    }
}
