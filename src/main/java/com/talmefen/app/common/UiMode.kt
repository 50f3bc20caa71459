/*
 * Three UI modes; DefaultUiConfig returns ONE.
 */
package com.talmefen.app.common

enum class UiMode {
    ONE,
    TWO,
    THREE
}
