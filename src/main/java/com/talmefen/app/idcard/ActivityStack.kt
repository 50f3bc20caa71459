/*
 * Keeps a process-wide ordered list of live activities, with the newest at the end. Removing the
 * last one, or finishing them all, also clears the URI listener held by UriCallbackHolder.
 */
package com.talmefen.app.idcard

import androidx.appcompat.app.AppCompatActivity
import java.util.LinkedList

/**
 * 用于管理 Activity 堆栈
 */
object ActivityStack {
    private val activities = LinkedList<AppCompatActivity>()

    /**
     * 当前 Activity 入栈
     */
    fun push(activity: AppCompatActivity) {
        if (activities.contains(activity)) {
            // If the activity is pushed again, it is moved to the end instead of being added
            // twice.
            if (activities.last != activity) {
                activities.remove(activity)
                activities.add(activity)
            }
        } else {
            activities.add(activity)
        }
    }

    /**
     * 当前 Activity 出栈
     */
    fun remove(activity: AppCompatActivity) {
        activities.remove(activity)
        if (activities.isEmpty()) {
            UriCallbackHolder.clearListener()
        }
    }

    /**
     *  finish 堆栈中所有的的 Activity
     */
    fun finishAll() {
        for (activity in activities) activity.finish()
        UriCallbackHolder.clearListener()
    }
}
