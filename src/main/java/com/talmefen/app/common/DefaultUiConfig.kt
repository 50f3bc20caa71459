/*
 * Fixed UI defaults: the feature flag always reads false and the mode is always ONE.
 */
package com.talmefen.app.common

object DefaultUiConfig {
    fun isFeatureEnabled(): Boolean = false
    fun getUiMode(): UiMode = UiMode.ONE
}
