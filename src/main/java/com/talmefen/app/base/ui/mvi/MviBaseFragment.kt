package com.talmefen.app.base.ui.mvi

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lormeren.bmy.R
import kotlin.properties.ReadOnlyProperty

/**
 * The base of the app's fragments: binds getLayoutId() (view lifecycle owner set), gets the view
 * model from createViewModel(), then runs
 * initView -> setupRecyclerView -> createObserver -> initData once the view exists.
 */
abstract class MviBaseFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mDatabind: DB
    lateinit var viewModel: VM
    lateinit var mActivity: AppCompatActivity
    private var loading: LoadingDialog? = null

    abstract fun getLayoutId(): Int

    /** By default the fragment's own instance of the first ViewModel type argument. */
    open fun createViewModel(): VM = ViewModelProvider(this)[MviBaseActivity.viewModelClass(javaClass)]

    /** Draws the host page under a transparent status bar. */
    open fun isImmersive(): Boolean = false

    /** Keeps the screen on while the fragment is shown (pages that record). */
    open fun isRecordable(): Boolean = false

    open fun initView(savedInstanceState: Bundle?) {}

    open fun setupRecyclerView(bundle: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isImmersive()) WindowCompat.setDecorFitsSystemWindows(mActivity.window, false)
        if (isRecordable()) mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel = createViewModel()
        initView(savedInstanceState)
        setupRecyclerView(savedInstanceState)
        createObserver()
        initData()
    }

    /** Shows a modal loading dialog with a message. */
    fun showLoading(hint: String = getString(R.string.base_loading)) {
        (loading ?: LoadingDialog(mActivity).also { loading = it }).show(hint)
    }

    fun hideLoading() {
        loading?.dismiss()
    }

    /**
     * Like lazy, for what is built on the fragment's view (a status layout around one of its
     * views): built again once the view has been created anew, so it never acts on a destroyed one.
     */
    protected fun <T : Any> viewLazy(create: () -> T): ReadOnlyProperty<Any?, T> {
        var builtFor: View? = null
        var value: T? = null
        return ReadOnlyProperty { _, _ ->
            value?.takeIf { builtFor === view } ?: create().also { value = it; builtFor = view }
        }
    }

    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }
}
