/*
 * Gson model of user settings; the Yn flags and appVer arrive as strings, not booleans.
 */
package com.alroro.app.vo

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("pushYn") val push: String,
    @SerializedName("marktYn") val marketing: String,
    @SerializedName("gpsAgreYn") val gpsAgree: String,
    @SerializedName("mobRciptYn") val mobileReceipt: String,
    @SerializedName("appVer") val version: String
)
