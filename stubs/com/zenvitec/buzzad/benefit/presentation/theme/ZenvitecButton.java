/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's themed button.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ZenvitecButton extends AppCompatButton {
    public ZenvitecButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
