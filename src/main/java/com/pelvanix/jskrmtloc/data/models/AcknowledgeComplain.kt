package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

/**
 * Request body for acknowledging a complaint, serialized with Gson; each field's JSON key comes
 * from its SerializedName, so renaming a property does not change the wire format.
 */
class AcknowledgeComplain {
    @SerializedName("DeptCd")
    private var deptCd: String? = null

    @SerializedName("CompNo")
    private var compNo: String? = null

    @SerializedName("FinYr")
    private var finYr: String? = null

    @SerializedName("UserCd")
    private var userCd: String? = null

    @SerializedName("StatusCd")
    private var statusCd: String? = null

    @SerializedName("UserRole")
    private var userRole: String? = null

    @SerializedName("ZoneCode")
    private var zoneCode: String? = null

    /**
     * Nested object, serialized as a JSON object under this key rather than flattened into the
     * parent.
     */
    @SerializedName("ComplainInfo")
    private var complainInfo: ComplainInfo? = null

    @SerializedName("UserId")
    private var userId: String? = null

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
     * No-arg form leaves every field null, so a caller must set each value before sending; Gson
     * omits null fields by default.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null)

    // Getter and Setter methods for each field
    fun getDeptCd(): String? {
        return deptCd
    }

    fun setDeptCd(deptCd: String?) {
        this.deptCd = deptCd
    }

    fun getCompNo(): String? {
        return compNo
    }

    fun setCompNo(compNo: String?) {
        this.compNo = compNo
    }

    fun getFinYr(): String? {
        return finYr
    }

    fun setFinYr(finYr: String?) {
        this.finYr = finYr
    }

    fun getUserCd(): String? {
        return userCd
    }

    fun setUserCd(userCd: String?) {
        this.userCd = userCd
    }

    fun getStatusCd(): String? {
        return statusCd
    }

    fun setStatusCd(statusCd: String?) {
        this.statusCd = statusCd
    }

    fun getUserRole(): String? {
        return userRole
    }

    fun setUserRole(userRole: String?) {
        this.userRole = userRole
    }

    fun getZoneCode(): String? {
        return zoneCode
    }

    fun setZoneCode(zoneCode: String?) {
        this.zoneCode = zoneCode
    }

    fun getComplainInfo(): ComplainInfo? {
        return complainInfo
    }

    fun setComplainInfo(complainInfo: ComplainInfo?) {
        this.complainInfo = complainInfo
    }

    fun getUserId(): String? {
        return userId
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }
}
