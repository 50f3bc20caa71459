package com.talmefen.app;

/**
 * The binding variable ids, as the module mapper names them: every click/handler variable is 1,
 * every View variable 2, every view model 3.
 */
public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int view = 2;
    public static final int viewmodel = 3;
}
