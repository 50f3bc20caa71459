/*
 * Opens the capture screen that matches the requested capture type and passes the bundle through.
 * It also registers the callback that later receives a nullable Uri.
 */
package com.talmefen.app.idcard

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import navigation.ActivityNavigator

class IdCardCaptureLauncher {

    fun startCapture(activity: AppCompatActivity,bundle: Bundle, type: IdCardCaptureType): IdCardCaptureLauncher {
        when (type) {
            IdCardCaptureType.IMAGE_ID_CARD_FRONT -> {
                ActivityNavigator.start(activity, bundle, FrontIdCardCaptureActivity::class.java)
            }

            IdCardCaptureType.IMAGE_HALF_BODY -> {
                ActivityNavigator.start(activity, bundle, BareheadedCaptureActivity::class.java)
            }

            IdCardCaptureType.IMAGE_ID_CARD_BACK -> {
                ActivityNavigator.start(activity, bundle, BackIdCardCaptureActivity::class.java)
            }

            IdCardCaptureType.VIDEO -> {
                ActivityNavigator.start(activity, bundle, VideoRecordActivity::class.java)
            }
        }
        // Returning the launcher lets setResultCallback be chained after startCapture.
        return this
    }

    fun setResultCallback(result: (uri: Uri?) -> Unit) {
        // The callback is handed to UriCallbackHolder; the launcher itself keeps no state.
        UriCallbackHolder.setListener(result)
    }
}
