/*
 * Gson model of one notification; every field, including the sendDt date, is kept as a raw string,
 * and NotificationList holds a list of these.
 */
package com.alroro.app.vo

import com.google.gson.annotations.SerializedName

data class Notification (
    @SerializedName("pushType") val type: String,
    @SerializedName("notiNo") val id: String, // 알림번호
    @SerializedName("title") val title: String, // 제목
    @SerializedName("body") val content: String, // 내용
    @SerializedName("linkUrl") val linkUrl: String, // 링크
    @SerializedName("sendDt") val date: String // 수신날짜
)
