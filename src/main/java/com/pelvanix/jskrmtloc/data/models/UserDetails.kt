/*
 * Holds a user's identity, role, department, zone, section and job fields, which Gson maps from
 * capitalised JSON keys through @SerializedName.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a var, so a parsed instance can be edited in place. The JSON mapping follows the
 * annotations rather than the property names.
 */
data class UserDetails(
    @SerializedName("UserId")
    var userId: String,
    @SerializedName("UserRole")
    var userRole: String,
    @SerializedName("UserName")
    var userName: String,
    @SerializedName("UserPNO")
    var userPNO: String,
    @SerializedName("DeptCode")
    var deptCode: String,
    @SerializedName("DeptName")
    var deptName: String,
    @SerializedName("ZoneCode")
    var zoneCode: String,
    @SerializedName("SubZoneCode")
    var subZoneCode: String,
    @SerializedName("SecCode")
    var secCode: String,
    @SerializedName("JobType")
    var jobType: String,
    @SerializedName("JobCode")
    var jobCode: String,
    @SerializedName("JobRole")
    var jobRole: String
) {
    /**
     * Sets every field to an empty string. Gson uses a no-argument constructor when one exists, so
     * JSON keys that are missing stay empty rather than null.
     */
    constructor() : this(
        userId = "",
        userRole = "",
        userName = "",
        userPNO = "",
        deptCode = "",
        deptName = "",
        zoneCode = "",
        subZoneCode = "",
        secCode = "",
        jobType = "",
        jobCode = "",
        jobRole = ""
    )
}
