/*
 * Shows a new-version dialog from the values given to setup, and on "立即更新" hands the package URL
 * to the system DownloadManager, which saves the file to the public Downloads folder as apkName
 * and notifies when it is done. setup must be called before show, or the dialog has an empty title
 * and no link. A forced update can't be dismissed with Back or outside taps and has no "以后再说"
 * button.
 */
package com.talmefen.app.base.network.upgrade

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.talmefen.app.utils.ToastUtils

/**
 * The new-version notice: the update's title and content; "立即更新" downloads the package to the
 * public Downloads folder as [apkName] through the system download manager. A forced update can't
 * be put off.
 */
class VersionUpgrade(private val activity: Activity) {

    private var force = false
    private var title = ""
    private var content: String? = null
    private var url: String? = null
    private var apkName = ""

    fun setup(force: Boolean?, title: String, content: String?, url: String?, apkName: String) {
        // A null force counts as not forced.
        this.force = force == true
        this.title = title
        this.content = content
        this.url = url
        this.apkName = apkName
    }

    fun show() {
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(!force)
            .setPositiveButton("立即更新") { _, _ -> download() }
        if (!force) builder.setNegativeButton("以后再说", null)
        builder.show()
    }

    private fun download() {
        // With a null or empty URL nothing is queued and no toast is shown.
        val link = url?.takeIf { it.isNotEmpty() } ?: return
        val request = DownloadManager.Request(Uri.parse(link))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName)
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        // The download continues in the system service after the dialog closes.
        ToastUtils.show("正在下载新版本")
    }
}
