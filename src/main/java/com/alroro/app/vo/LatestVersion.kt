/*
 * Gson model of app version info; requiredUpdate maps essntlSeCode and stays a raw string.
 */
package com.alroro.app.vo

import com.google.gson.annotations.SerializedName

data class LatestVersion(
    @SerializedName("appVer")
    val version: String,
    @SerializedName("aosKeyResult")
    val keyResult: String,
    @SerializedName("essntlSeCode")
    val requiredUpdate: String
)
