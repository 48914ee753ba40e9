/*
 * Abstract hooks for the opt-in button: the label text and click handling must be supplied, while
 * init is an empty open hook that receives the unit id and command.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.view.View

abstract class OptInAndShowPopButtonHandler {
    /**
     * [OptInAndShowPopButton]의 text를 반환한다.
    */
    abstract fun getOptInAndShowPopButtonText(context: Context): String

    /**
     * [OptInAndShowPopButton]의 클릭 이벤트를 처리한다.
    */
    abstract fun onOptInAndShowPopButtonClick(view: View)

    open fun init(feedUnitId: String, optInAndShowPopCommand: OptInAndShowCommand) {}
}
