package com.alroro.app.api.protocol.response

import com.alroro.app.vo.WidgetInfo
import com.google.gson.annotations.SerializedName

/**
 * status and code are only logged, so they stay raw strings; data holds the card and points.
 */
data class WidgetInfoResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("data") val data: WidgetInfo
)
