/*
 * A Button that loads its typeface from FontCache by name. The name comes from the
 * NoToSansTextView styleable, and common_font_notosansr is used when that attribute is absent.
 */
package com.alroro.app.ui.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.alroro.app.R
import app.font.FontCache

/**
 * NoToSansButton
 *
 * 설명 : NotoSans 폰트 타입을 지원하는 button
 *
 */
@SuppressLint("AppCompatCustomView")
class NoToSansButton(context : Context, attrs: AttributeSet?) : Button(context, attrs) {

    init {
        // Only XML inflation supplies attrs; with null attrs the default Button typeface is kept.
        if(attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.NoToSansTextView)
            // Index 0 is the first attribute declared in the styleable.
            var noToSansFont = a.getString(0)
            if(noToSansFont == null) {
                noToSansFont = resources.getString(R.string.common_font_notosansr)
            }

            // Recycled once the value has been read; the TypedArray must not be used after this.
            a.recycle()

            val fontCache = FontCache.instance.value as FontCache
            setTypeface(fontCache.loadTypeface(context, noToSansFont))
        }
    }
}
