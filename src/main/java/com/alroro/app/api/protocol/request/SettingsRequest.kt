package com.alroro.app.api.protocol.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the settings save: the four Yn flags of Settings under the same keys, without appVer.
 */
data class SettingsRequest(
    @SerializedName("pushYn") val push: String,
    @SerializedName("marktYn") val marketing: String,
    @SerializedName("gpsAgreYn") val gpsAgree: String,
    @SerializedName("mobRciptYn") val mobileReceipt: String
)
