/*
 * Gson model pairing a card number string with an integer UB point count.
 */
package com.alroro.app.vo

import com.google.gson.annotations.SerializedName

data class WidgetInfo(
    @SerializedName("cardNo") val cardNo: String, // 카드 번호
    @SerializedName("ubpoint") val ubPoint: Int // UB포인트
)
