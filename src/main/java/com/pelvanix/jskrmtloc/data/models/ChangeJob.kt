/*
 * Gson-mapped holder for changing a complaint job's status, keyed by upper-case REQ_ names plus
 * UserRole and ZoneCode. Status, complaint number, financial year, role and zone are non-null
 * strings that default to empty. Department, complaint code, section and expected completion date
 * may be null.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

class ChangeJob {
    @SerializedName("REQ_STA_CODE")
    var reqStaCode: String = ""

    @SerializedName("REQ_DEPT_CODE")
    var reqDeptCode: String? = null

    @SerializedName("REQ_COMP_CD")
    var reqCompCd: String? = null

    @SerializedName("REQ_SEC_CD")
    var reqSecCD: String? = null

    @SerializedName("REQ_EXP_COMP_DATE")
    var reqExpCompDate: String? = null

    @SerializedName("REQ_COMP_NO")
    var reqCompNo: String = ""

    @SerializedName("REQ_FIN_YR")
    var reqFinYear: String = ""

    @SerializedName("UserRole")
    var userRole : String = ""

    @SerializedName("ZoneCode")
    var zoneCode : String = ""

    constructor(
        reqStaCode: String,
        reqDeptCode: String?,
        reqCompCd: String?,
        reqSecCD: String?,
        reqExpCompDate: String?,
        reqCompNo: String,
        reqFinYear: String,
        userRole: String,
        zoneCode: String
    ) {
        this.reqStaCode = reqStaCode
        this.reqDeptCode = reqDeptCode
        this.reqCompCd = reqCompCd
        this.reqSecCD = reqSecCD
        this.reqExpCompDate = reqExpCompDate
        this.reqCompNo = reqCompNo
        this.reqFinYear = reqFinYear
        this.userRole = userRole
        this.zoneCode = zoneCode
    }

    /**
     * Gives an empty instance: the five non-null fields become empty strings and the four nullable
     * ones become null, the same as the property defaults.
     */
    constructor() : this("", null, null, null, null, "", "", "", "")
}
