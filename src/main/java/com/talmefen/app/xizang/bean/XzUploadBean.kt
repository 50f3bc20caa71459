/*
 * Carries nullable fields from the holding-ID image upload response; each defaults to null.
 */
package com.talmefen.app.xizang.bean

data class XzUploadBean (
    val activityPopupImagesPlace: String? = null,
    val cardActivityId: String? = null,
    val iccid: String? = null
)
