/*
 * Generic Gson reply wrapper. Both casings of the success key map to separate properties, so
 * whichever key is absent stays false.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

data class ApiRespond<T>(
    @SerializedName("isSuccessful") val isSuccessful : Boolean,
    @SerializedName("IsSuccessful") val IsSuccessful : Boolean,
    @SerializedName("Data") val data: T,
    @SerializedName("Message") val message: String
)
