package com.alroro.app.vo

import com.google.gson.annotations.SerializedName

/**
 * Counts stay strings, and items is nullable, so callers must handle a missing list.
 */
data class NotificationList (
    @SerializedName("pageNo") val pageNumber: String,
    @SerializedName("size") val size: String, // 한번에 요청한 아이템 수,
    @SerializedName("totalRows") val total: String, // 전체 아이템 수
    @SerializedName("list") val items: List<Notification>? // Notification 리스트
)
