package com.alroro.app.api.protocol.response

import com.alroro.app.vo.LatestVersion
import com.google.gson.annotations.SerializedName

/**
 * The latest app version sits under data.
 */
data class AppVersionResponse(
    @SerializedName("data") val data: LatestVersion
)
