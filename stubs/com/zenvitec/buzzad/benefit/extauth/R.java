/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the generated resource class of its
 * external-login module; its placeholder lives in the app's res/.
 */
package com.zenvitec.buzzad.benefit.extauth;

public final class R {
    public static final class drawable {
        public static final int bz_ic_placeholder = com.alroro.app.R.drawable.bz_ic_placeholder;
    }
}
