package com.alroro.app.api.protocol.response

import com.alroro.app.vo.NotificationList
import com.google.gson.annotations.SerializedName

/**
 * One page of notices sits under data.
 */
data class NotificationResponse(
    @SerializedName("data") val notifications: NotificationList
)
