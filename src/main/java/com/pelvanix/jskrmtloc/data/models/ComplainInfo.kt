/*
 * Holds one complaint record for Gson. Every property is a nullable, mutable String, and its JSON
 * key comes from its SerializedName annotation, so a property name can differ from the key it
 * reads or writes: nfReasonId maps to NFReason, and closeTime maps to closingTime.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

/**
 * The primary constructor takes all nineteen properties in a fixed order, and both secondary
 * constructors depend on that order.
 */
data class ComplainInfo(

    @SerializedName("DeptCd")
    var deptCd: String?,
    @SerializedName("CompNo")
    var compNo: String?,
    @SerializedName("FinYr")
    var finYr: String?,
    @SerializedName("StatusCd")
    var statusCd: String?,

    @SerializedName("OnSiteFeedCd")
    var onSiteFeedCd : String?,

    @SerializedName("VendCode")
    var vendCode: String?,

    @SerializedName("VendAttendDt")
    var vendAttendDt: String?,

    @SerializedName("VendWorkMan")
    var vendWorkMan: String?,

    @SerializedName("NFReason")
    var nfReasonId : String?,
    @SerializedName("NFRemark")
    var nfRemark: String?,
    @SerializedName("JobReturnCode")
    var jobReturnCode: String?,
    @SerializedName("JobReturnRemarks")
    var jobReturnRemarks: String?,
    @SerializedName("FoundOkRemarks")
    var foundOkRemarks: String?,
    @SerializedName("CustRemarks")
    var customerRemarks: String?,

    @SerializedName("DeptRemarks")
    var deptRemarks: String?,
    @SerializedName("ApproxAmount")
    var approxAmount: String?,
    @SerializedName("closingTime")
    var closeTime: String?,
    @SerializedName("UpdatedBy")
    var updatedBy: String?,

    @SerializedName("RepeatRemarks")
    var repeatRemarks: String?
){
    /**
     * Passes null to all nineteen parameters, giving an empty record whose fields can be set one
     * by one afterwards.
     */
    constructor() :this(null,null,null,null,null,null,null,null,null,
        null,null,null,null, null,null,null,null,null,null)
    /**
     * Sets only the four key fields and vendCode. vendCode is the fifth argument here but fills
     * the sixth primary slot, because null is passed for onSiteFeedCd before it; every other field
     * stays null.
     */
    constructor(deptCd: String?,
                compNo: String?,
                finYr: String?,
                statusCd: String?,
                vendCode: String?) : this(deptCd, compNo, finYr, statusCd, null, vendCode, null, null,
        null, null, null, null, null, null, null,
        null, null,null,null)
}
