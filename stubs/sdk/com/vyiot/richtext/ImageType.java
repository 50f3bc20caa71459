/*
 * Stand-in for the vyiot richtext library (not served): HTML or text shown in a TextView, with
 * images through the app's loader, emotions and clickable images and links.
 */
package com.vyiot.richtext;

public enum ImageType { IMAGE, VIDEO }
