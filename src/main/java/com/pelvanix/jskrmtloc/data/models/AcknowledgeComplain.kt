/*
 * Gson-mapped holder for complaint acknowledgement data, with department, complaint number,
 * financial year, user, status, role, zone and nested complaint details. Every property is mutable
 * and nullable, so callers can use the full constructor or start from an empty instance and set
 * fields one at a time.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

class AcknowledgeComplain {
    @SerializedName("DeptCd")
    var deptCd: String? = null

    @SerializedName("CompNo")
    var compNo: String? = null

    @SerializedName("FinYr")
    var finYr: String? = null

    @SerializedName("UserCd")
    var userCd: String? = null

    @SerializedName("StatusCd")
    var statusCd: String? = null

    @SerializedName("UserRole")
    var userRole: String? = null

    @SerializedName("ZoneCode")
    var zoneCode: String? = null

    /**
     * Gson writes this as a nested JSON object under ComplainInfo rather than merging its fields
     * into this object.
     */
    @SerializedName("ComplainInfo")
    var complainInfo: ComplainInfo? = null

    @SerializedName("UserId")
    var userId: String? = null

    constructor(
        deptCd: String?,
        compNo: String?,
        finYr: String?,
        userCd: String?,
        statusCd: String?,
        userRole: String?,
        zoneCode: String?,
        complainInfo: ComplainInfo?,
        userId: String?
    ) {
        this.deptCd = deptCd
        this.compNo = compNo
        this.finYr = finYr
        this.userCd = userCd
        this.statusCd = statusCd
        this.userRole = userRole
        this.zoneCode = zoneCode
        this.complainInfo = complainInfo
        this.userId = userId
    }

    /**
     * Passes null to the full constructor for all nine fields, so the result is an empty instance
     * that Gson or callers can fill in.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null)
}
