/*
 * Supplies the pull-to-refresh, load-more list base class with its fixed default layout, taking
 * the recycler view and refresh layout from that layout's data binding.
 */
package com.talmefen.app.base.list

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.databinding.FragmentDefaultBaseListBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lormeren.bmy.R

/**
 * 带下拉刷新 加载更多的基类列表
 */
abstract class DefaultBaseListFragment<VM : BaseListViewModel<IB>, IB, VH : BaseViewHolder> :
    BaseListFragment<VM, FragmentDefaultBaseListBinding, IB, VH>() {
    /**
     * Read from mDatabind on every access rather than cached in a field.
     */
    override val recyclerView: RecyclerView
        get() = mDatabind.rv
    override val smartRefreshLayout: SmartRefreshLayout
        get() = mDatabind.smartRefreshLayout
    override fun getLayoutId(): Int = R.layout.fragment_default_base_list

}
