package com.milarix.basemvvm.base.uistate;

import error.ErrorInfo;

/**
 * The state of a page or a request. ERROR carries the last ErrorInfo set on it, so observers read
 * the failure from the state itself.
 */
public enum PageState {
    SUCCESS, EMPTY, LOADING, ERROR;

    private ErrorInfo errorInfo = new ErrorInfo("", "");

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
