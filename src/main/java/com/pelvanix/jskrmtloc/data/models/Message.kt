/*
 * Holds a titled message with start and end dates, all kept as raw strings mapped from uppercase
 * JSON keys.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

data class Message(

    @SerializedName("TITLE")
    val title: String,

    @SerializedName("MESSAGE")
    val message:String,

    @SerializedName("START_DATE")
    val startDate: String,

    @SerializedName("END_DATE")
    val endDate: String
) {
    /**
     * Builds a message with no date range by filling both dates with empty strings.
     */
    constructor(title: String, message: String) : this(title, message, "", "")
}
