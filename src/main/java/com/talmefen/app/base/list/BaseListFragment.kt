/*
 * Drives a paged list from BaseListViewModel: the view model publishes one PageData per load, and
 * this fragment replaces or appends adapter items by the view model's page, stops the refresh
 * indicators and switches a status layout between content, empty, error and loading. The first
 * load runs in initData, and a tap on the empty or error view starts the same reload.
 */
package com.talmefen.app.base.list

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.milarix.basemvvm.base.uistate.PageState
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.utils.ErrorHandler
import statuslayout.StatusClickListener
import statuslayout.StatusLayout

/**
 * A paged list: pull to refresh loads page 1 again, pulling up loads the next page; an empty
 * first page or a failed load shows the status view, whose tap reloads.
 */
abstract class BaseListFragment<VM : BaseListViewModel<IB>, DB : ViewDataBinding, IB, VH : BaseViewHolder> :
    MviBaseFragment<VM, DB>() {

    abstract val recyclerView: RecyclerView

    open val smartRefreshLayout: SmartRefreshLayout?
        get() = null

    abstract fun createAdapter(): BaseQuickAdapter<IB, VH>

    private val adapter by lazy { createAdapter() }

    /**
     * Wraps the refresh layout when there is one, otherwise the recycler view; viewLazy builds it
     * again for each new fragment view.
     */
    private val statusLayout by viewLazy {
        StatusLayout.StatusLayoutBuilder(smartRefreshLayout ?: recyclerView)
            .setOnStatusClickListener(object : StatusClickListener {
                override fun onRetryClick(view: android.view.View?) = reload()
                override fun onEmptyClick(view: android.view.View?) = reload()
            })
            .build()
    }

    private fun reload() {
        statusLayout.showLoading()
        viewModel.refresh()
    }

    override fun setupRecyclerView(bundle: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        smartRefreshLayout?.setOnRefreshListener { viewModel.refresh() }
        smartRefreshLayout?.setOnLoadMoreListener { viewModel.loadMore() }
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.listData.observe(viewLifecycleOwner) { data ->
            smartRefreshLayout?.finishRefresh()
            smartRefreshLayout?.finishLoadMore()
            when (data.state) {
                PageState.SUCCESS -> {
                    statusLayout.showContent()
                    // page is set only on success, so it names the page just loaded: after
                    // loadMore gets page 3, page is 3 and its items are appended.
                    if (viewModel.page == 1) adapter.setList(data.data) else adapter.addData(data.data)
                    // An empty page 1 arrives as EMPTY, so an empty list here is a later page and
                    // means there is nothing more to load.
                    if (data.data.isEmpty()) smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                }
                PageState.EMPTY -> statusLayout.showEmpty()
                PageState.ERROR -> {
                    // The ERROR state carries the ErrorInfo set by the view model; since page is
                    // unchanged on failure, the next loadMore asks for the same page again.
                    ErrorHandler.handle(statusLayout, data.state)
                    statusLayout.showError()
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        reload()
    }
}
