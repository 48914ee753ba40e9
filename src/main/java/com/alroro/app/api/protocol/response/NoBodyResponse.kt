package com.alroro.app.api.protocol.response

import com.google.gson.annotations.SerializedName

/**
 * A reply without data, also parsed from error bodies; message is null when the body has none.
 */
data class NoBodyResponse(
    @SerializedName("message") val message: String?
)
