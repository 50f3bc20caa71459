/*
 * Lists the four outcomes a cloud quick pay can report: success, fail, cancel or unknown.
 */
package com.talmefen.app.pay

enum class CloudQuickPayResult {
    SUCCESS,
    FAIL,
    CANCEL,
    UNKNOWN;
}
