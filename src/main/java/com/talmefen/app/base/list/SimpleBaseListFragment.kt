/*
 * Fragment counterpart of the simple list activity, with an optional pull-to-refresh layout. When
 * a subclass overrides smartRefreshLayout, several things change: the status layout wraps that
 * layout instead of the recycler view, loading is shown by an auto refresh, each finished state
 * stops the refresh animation, and pulling down reloads the list while load-more stays off.
 * initData fetches through the view model, and createObserver maps each listData state onto the
 * status layout and the adapter.
 */
package com.talmefen.app.base.list

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.ResourceUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import statuslayout.StatusClickListener
import statuslayout.StatusLayout

/**
 * 普通 不带下拉加载更多的列表页
 */
abstract class SimpleBaseListFragment<VM : SimpleBaseListViewModel<IB>, DB : ViewDataBinding, IB, VH : BaseViewHolder> :
    MviBaseFragment<VM, DB>() {

    abstract fun createRecyclerView(): RecyclerView

    abstract fun createAdapter(): BaseQuickAdapter<IB, VH>

    open val itemDecoration: RecyclerView.ItemDecoration?
        get() = null

    open val backgroundColor: Int
        get() = ResourceUtils.getColor(R.color.app_theme_bg_color)

    private val mRv: RecyclerView by viewLazy { createRecyclerView() }

    private val mAdapter: BaseQuickAdapter<IB, VH> by lazy { createAdapter() }

    /**
     * The status layout is built on first use and keeps the target view chosen at that moment,
     * even if smartRefreshLayout changes later, until the fragment's view is created anew.
     */
    private val mStatusLayout: StatusLayout by viewLazy {
        StatusLayout.StatusLayoutBuilder(loadingTargetView)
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

    /**
     * Resolved on every read. When a subclass keeps the default null smartRefreshLayout, this
     * falls back to mRv, so the status layout wraps the recycler view itself.
     */
    protected val loadingTargetView: View
        get() = smartRefreshLayout ?: mRv


    /**
     * 创建布局管理器
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }

    /**
     * Does nothing when there is no refresh layout, so each state branch can call it
     * unconditionally.
     */
    protected fun finishRefreshing() {
        smartRefreshLayout?.finishRefresh()
    }

    protected fun loadData() {
        viewModel.fetchListData()
    }

    protected fun initListeners() {

    }

    /**
     * With a refresh layout, the loading state is shown by starting its refresh animation;
     * otherwise the status layout shows its own loading view.
     */
    protected fun showLoading() {
        smartRefreshLayout?.let {
            it.autoRefresh()
        } ?: run {
            mStatusLayout.showLoading()
        }
    }

    /**
     * Null by default. Overriding it changes the behaviour of loadingTargetView, showLoading,
     * finishRefreshing and setupRecyclerView.
     */
    protected open val smartRefreshLayout: SmartRefreshLayout?
        get() = null

    override fun createObserver() {
        super.createObserver()
        viewModel.listData.observe(this) { data ->
            when (data.state) {
                PageState.SUCCESS -> {
                    // Each finished state stops the refresh animation first, so a pull-down
                    // spinner does not keep running.
                    finishRefreshing()
                    mStatusLayout.showContent()
                    mAdapter.setList(data.data)
                }
                PageState.EMPTY -> {
                    finishRefreshing()
                    mStatusLayout.showEmpty()
                }
                PageState.LOADING -> {
                    showLoading()
                }
                PageState.ERROR -> {
                    finishRefreshing()
                    ErrorHandler.handle(mStatusLayout, data.state)
                    mStatusLayout.showError()
                }
                else -> {}
            }
        }
    }

    override fun setupRecyclerView(bundle: Bundle?) {
        // A subclass's createLayoutManager takes precedence; when it returns the default null, a
        // vertical LinearLayoutManager is used.
        val layoutManager = createLayoutManager() ?: LinearLayoutManager(requireContext())
        mRv.layoutManager = layoutManager
        itemDecoration?.let {
            mRv.addItemDecoration(it)
        }
        mRv.adapter = mAdapter
        smartRefreshLayout?.let {
            // Only pull-down refresh is enabled, because requestList returns the whole list and
            // there is no next page to load.
            it.setEnableLoadMore(false)
            it.setOnRefreshListener {
                loadData()
            }
        }
    }

    override fun initData() {
        super.initData()
        initListeners()
        loadData()
    }

}
