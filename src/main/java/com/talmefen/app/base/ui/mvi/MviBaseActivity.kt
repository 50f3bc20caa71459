package com.talmefen.app.base.ui.mvi

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lormeren.bmy.R
import topbar.TopBarMenu
import topbar.TopBarProvider
import java.lang.reflect.ParameterizedType

/**
 * The base of the app's pages: binds getLayoutId() (lifecycle owner set), creates the view model
 * named by the first type argument, wires the top bar, then runs
 * initView -> setupRecyclerView -> observeData -> initData -> onSetupComplete.
 */
abstract class MviBaseActivity<VM : ViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mDatabind: DB
    lateinit var viewModel: VM
    private var loading: LoadingDialog? = null

    abstract fun getLayoutId(): Int

    /** The page's top bar, usually mDatabind.topBar; null for a page without one. */
    open fun getTopBar(): TopBarProvider? = null

    open fun isTopBarEnabled(): Boolean = true

    open fun getRightMenu(): TopBarMenu? = null

    /** Draws the page under a transparent status bar. */
    override fun isImmersive(): Boolean = false

    /** Inflates the binding and sets its root, instead of DataBindingUtil.setContentView. */
    open fun useViewBinding(): Boolean = false

    open fun initView(savedInstanceState: Bundle?) {}

    open fun setupRecyclerView(bundle: Bundle?) {}

    open fun observeData() {}

    open fun initData() {}

    open fun onSetupComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isImmersive()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
        }
        if (useViewBinding()) {
            mDatabind = DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
            setContentView(mDatabind.root)
        } else {
            mDatabind = DataBindingUtil.setContentView(this, getLayoutId())
        }
        mDatabind.lifecycleOwner = this
        viewModel = ViewModelProvider(this)[viewModelClass(javaClass)]
        if (isTopBarEnabled()) getTopBar()?.setRightMenu(getRightMenu())
        initView(savedInstanceState)
        setupRecyclerView(savedInstanceState)
        observeData()
        initData()
        onSetupComplete()
    }

    /** Shows a modal loading dialog with a message. */
    fun showLoading(hint: String = getString(R.string.base_loading)) {
        if (!isFinishing) (loading ?: LoadingDialog(this).also { loading = it }).show(hint)
    }

    fun dismissLoading() {
        loading?.dismiss()
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    internal companion object {
        /** The first ViewModel class among the type arguments of the nearest generic superclass. */
        @Suppress("UNCHECKED_CAST")
        fun <VM : ViewModel> viewModelClass(type: Class<*>): Class<VM> {
            var c: Class<*>? = type
            while (c != null) {
                val args = (c.genericSuperclass as? ParameterizedType)?.actualTypeArguments.orEmpty()
                args.firstOrNull { it is Class<*> && ViewModel::class.java.isAssignableFrom(it) }
                    ?.let { return it as Class<VM> }
                c = c.superclass
            }
            throw IllegalStateException("No ViewModel type argument on $type")
        }
    }
}
