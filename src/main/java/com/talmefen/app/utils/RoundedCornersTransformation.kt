/*
 * Rounds bitmap corners for Glide with a pixel radius fixed at construction. The cache key, equals
 * and hashCode all derive from that radius, so Glide treats transformations with equal radii as
 * the same.
 */
package com.talmefen.app.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Glide transformation that rounds a bitmap's corners by a radius in dp. */
class RoundedCornersTransformation(context: Context?, radiusDp: Float) : BitmapTransformation() {
    /**
     * Without a context the density is taken as 1. For example, 8dp at density 2.75 gives 22px,
     * and any result below 1 is raised to 1.
     */
    private val radiusPx = (radiusDp * (context?.resources?.displayMetrics?.density ?: 1f)).toInt().coerceAtLeast(1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radiusPx)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCornersTransformation$radiusPx".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedCornersTransformation && other.radiusPx == radiusPx

    override fun hashCode() = radiusPx
}
