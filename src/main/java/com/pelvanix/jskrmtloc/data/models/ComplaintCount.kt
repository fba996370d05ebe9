/*
 * Pairs a complaint count with its numeric status code and description. index has no annotation
 * and defaults to -1 when built in Kotlin.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

data class ComplaintCount(

    @SerializedName("Count")
    val count: Int,
    @SerializedName("StatusCode")
    val statusCode: Int,
    @SerializedName("StatusDesc")
    var statusDesc: String,
    var index: Int= -1
) {
}
