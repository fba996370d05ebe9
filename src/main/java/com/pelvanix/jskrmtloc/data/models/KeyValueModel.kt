/*
 * Pairs a JSON Id with a display Value, and is Serializable so the pair can be passed whole.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class KeyValueModel(
    @SerializedName("Id")
    val key:String,
    @SerializedName("Value")
    val value: String,
    val isClickable:Boolean = false
) : Serializable {
    /**
     * Gives back only value, so any text built from toString shows the label, not key or
     * isClickable.
     */
    override fun toString(): String {
        return value
    }
}
