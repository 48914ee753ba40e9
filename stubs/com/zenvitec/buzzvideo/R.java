/*
 * Stand-in for the video-ad library's generated resource class (com.zenvitec), which no registry
 * serves: the close id the app's pop toolbar looks up, pointing at the app's own id.
 */
package com.zenvitec.buzzvideo;

public final class R {
    public static final class id {
        public static final int close = com.alroro.app.R.id.close;
    }
}
