/*
 * Base activity for a list page without pull-to-refresh or paging. initData triggers loadData,
 * which asks the view model to fetch. observeData watches the view model's listData and switches a
 * status layout around the recycler view between loading, content, empty and error, handing
 * successful data to the adapter. The recycler view and adapter come from subclass factories, are
 * created lazily once and are wired in setupRecyclerView. Tapping retry or the empty view shows
 * loading and fetches again.
 */
package com.talmefen.app.base.list

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.ResourceUtils
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import statuslayout.StatusClickListener
import statuslayout.StatusLayout

/**
 * 普通 不带下拉加载更多的列表页
 */
abstract class SimpleBaseListActivity<VM: SimpleBaseListViewModel<IB>,DB: ViewDataBinding,IB, VH : BaseViewHolder> :
    MviBaseActivity<VM, DB>() {

    abstract fun createRecyclerView(): RecyclerView

    abstract fun createAdapter(): BaseQuickAdapter<IB, VH>

    open val itemDecoration: RecyclerView.ItemDecoration?
        get() = null

    open val backgroundColor: Int
        get() = ResourceUtils.getColor(R.color.app_theme_bg_color)

    /**
     * Lazy, so createRecyclerView runs only once, at first use, and the same view is kept from
     * then on.
     */
    private val mRv: RecyclerView by lazy { createRecyclerView() }

    private val mAdapter: BaseQuickAdapter<IB,VH> by lazy { createAdapter() }

    /**
     * Wraps mRv. The click listener refers back to mStatusLayout, which is already initialised by
     * the time any click can arrive.
     */
    private val mStatusLayout: StatusLayout by lazy {
        StatusLayout.StatusLayoutBuilder(mRv)
            .setUseLoading(true)
            .setBackgroundColor(backgroundColor)
            .setOnStatusClickListener(object : StatusClickListener {
                override fun onRetryClick(view: View?) {
                    mStatusLayout.showLoading()
                    loadData()
                }

                override fun onEmptyClick(view: View) {
                    mStatusLayout.showLoading()
                    loadData()
                }

            })
            .build()
    }

    protected fun loadData() {
        viewModel.fetchListData()
    }

    protected fun initListeners() {

    }


    override fun observeData() {
        super.observeData()
        viewModel.listData.observe(this) { data ->
            when (data.state) {
                PageState.SUCCESS -> {
                    mStatusLayout.showContent()
                    // setList replaces the adapter's entire content with the new list.
                    mAdapter.setList(data.data)
                }
                PageState.EMPTY -> {
                    mStatusLayout.showEmpty()
                }
                PageState.LOADING -> {
                    mStatusLayout.showLoading()
                }
                PageState.ERROR -> {
                    // The ERROR state carries the failure's error info set in
                    // SimpleBaseListViewModel. It is given to ErrorHandler together with the
                    // status layout before the error view is shown.
                    ErrorHandler.handle(mStatusLayout, data.state)
                    mStatusLayout.showError()
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        initListeners()
        loadData()
    }

    override fun setupRecyclerView(bundle: Bundle?) {
        super.setupRecyclerView(bundle)
        mRv.layoutManager = LinearLayoutManager(this)
        itemDecoration?.let {
            mRv.addItemDecoration(it)
        }
        mRv.adapter = mAdapter
    }

}
