/*
 * A text view that reads a font name from its styleable in XML, with common_font_notosansr as the
 * fallback, and applies it through setNoToSansFont. That method can also be called later to change
 * the font in code.
 */
package com.alroro.app.ui.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alroro.app.R
import app.font.FontCache

/**
 * NoToSansTextView
 *
 * 설명 : NotoSans 폰트 타입을 지원하는 textView
 *
 */
class NoToSansTextView(context : Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        // Views built in code with null attrs keep the default typeface until setNoToSansFont is
        // called.
        if(attrs != null) {

            val a = context.obtainStyledAttributes(attrs, R.styleable.NoToSansTextView)
            var noToSansFont = a.getString(0)
            if(noToSansFont == null) {
                noToSansFont = resources.getString(R.string.common_font_notosansr)
            }

            // The name is read before recycling, because a recycled TypedArray must not be
            // accessed.
            a.recycle()
            setNoToSansFont(noToSansFont)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Font ExtraPading을 제거한다.
     */
    fun setNoToSansFont(fontName : String) {
        val fontCache = FontCache.instance.value as FontCache
        // Looks the typeface up by name through the shared cache instance.
        typeface = fontCache.loadTypeface(context, fontName)
        // Turns off the extra top and bottom padding reserved for tall glyphs, so the text box
        // follows the font's own line metrics.
        includeFontPadding = false
    }
}
