package com.alroro.app.api.protocol.response

import com.alroro.app.vo.Settings
import com.google.gson.annotations.SerializedName

/**
 * The member's settings sit under data, like the other replies' payloads.
 */
data class SettingsResponse(
    @SerializedName("data") val settings: Settings
)
