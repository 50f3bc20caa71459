/*
 * Stand-in for the vyiot imagepreview library (not served): one image handed to the previewer.
 */
package com.vyiot.imagepreview;

public interface IThumbViewInfo {
    String getUrl();
}
