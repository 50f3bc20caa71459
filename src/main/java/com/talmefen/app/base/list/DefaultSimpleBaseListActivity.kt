/*
 * Turns the simple list activity into a ready page with a fixed layout. That layout's binding
 * supplies the top bar and recycler view, and the top bar title is set from pageTitle right after
 * the recycler view is set up.
 */
package com.talmefen.app.base.list

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.databinding.ActivityDefaultSimpleBaseListBinding
import com.lormeren.bmy.R
import topbar.TopBarProvider

/**
 * 普通 不带下拉加载更多的 列表页
 */
abstract class DefaultSimpleBaseListActivity<VM : SimpleBaseListViewModel<IB>, IB, VH : BaseViewHolder> :
    SimpleBaseListActivity<VM, ActivityDefaultSimpleBaseListBinding, IB, VH>() {

    /**
     * Each subclass supplies the top bar text, which is read once in setupRecyclerView.
     */
    abstract val pageTitle: String

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun createRecyclerView(): RecyclerView = mDatabind.rv

    override fun getLayoutId(): Int = R.layout.activity_default_simple_base_list

    override fun setupRecyclerView(bundle: Bundle?) {
        super.setupRecyclerView(bundle)
        getTopBar().setTitle(pageTitle)
    }
}
