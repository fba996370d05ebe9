/*
 * Carries the login credentials and app version, serialized by Gson under the keys Username,
 * Password and ApplicationVersion.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so an unset field is sent empty rather than null.
 */
data class LoginRequest (
        @SerializedName("Username")
        var username: String = "",

        @SerializedName("Password")
        var password: String = "",

        @SerializedName("ApplicationVersion")
        var applicationVersion: String = ""

)
