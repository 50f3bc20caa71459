/*
 * Base Application that acts as its own ViewModelStoreOwner and lazily builds one
 * AndroidViewModelFactory for view models scoped to it. It also keeps its base context in
 * appContext once onCreate runs.
 */
package com.milarix.basemvvm.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 *  作用描述：第一步 Application需要继承该BaseApplication
 */
open class BaseApplication:Application(),ViewModelStoreOwner{

    private var viewModelFactory:ViewModelProvider.Factory? =null
    /**
     * Created on the first call and reused by every later call.
     */
    fun getViewModelFactory(): ViewModelProvider.Factory {
        if(null== viewModelFactory){
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return viewModelFactory!!
    }

    fun getViewModelProvider():ViewModelProvider{
        return ViewModelProvider(this,getViewModelFactory())
    }

    /**
     * Accessing this before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var appContext:Context

    /**
     * The getter builds a new ViewModelStore on every access, so view models from separate
     * getViewModelProvider calls are not shared.
     */
    override val viewModelStore: ViewModelStore get() =ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        appContext =baseContext

    }
}
