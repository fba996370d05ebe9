/*
 * Holds one complaint record as Gson reads it from JSON, with each SerializedName tying an
 * upper-case key to a property. Every field but the last is a nullable String, so a key that is
 * missing or null in the payload becomes null. Dates, codes and quantities stay as raw text and
 * are never parsed here. Serializable lets Java serialization write the whole object.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being a data class, equals and hashCode compare every field, keyValueList included. keyValueList
 * has no SerializedName, so Gson reads it under its own name, and as a var it can be replaced
 * after parsing. Serializing needs its elements to be Serializable too.
 */
data class ComplaintDetails(
    @SerializedName("REQ_COMP_NO") val reqCompNo: String?,
    @SerializedName("REQ_COMP_RMK") val reqCompRmk: String?,
    @SerializedName("REQ_COMP_DATE") val reqCompDate: String?,
    @SerializedName("REQ_EXP_COMP_DATE") val reqExpCompDate: String?,
    @SerializedName("JOB_DESC") val jobDesc: String?,
    @SerializedName("CUST_NAME") val customerName: String?,
    @SerializedName("REQ_ADDRESS") val reqAddress: String?,
    @SerializedName("REQ_ASSIGN_BY") val reqAssignBy: String?,
    @SerializedName("REQ_CONTACT_RES") val reqContactRes: String?,
    @SerializedName("REQ_CONTACT_OFF") val reqContactOff: String?,
    @SerializedName("REQ_PNO") val reqPNo: String?,
    @SerializedName("REQ_REPEAT") val reqRepeat: String?,
    @SerializedName("REQ_LOCATION") val reqLocation: String?,
    @SerializedName("REQ_QTY") val reqQty: String?,
    @SerializedName("REQ_CUST_REM") val reqCustomerRemark: String?,
    @SerializedName("REQ_ZONE_CD") val zoneCode: String?,
    @SerializedName("DEPT_DESC") val deptDesc: String?,
    @SerializedName("DEPT_CODE") val deptCode: String?,
    @SerializedName("SEC_DESC") val secDesc: String?,
    @SerializedName("REQ_COMP_CD") val reqCompCd: String?,
    @SerializedName("REQ_SEC_CD") val reqSecCd: String?,
    @SerializedName("SERVER_DATE") val serverDate: String?,

    @SerializedName("REQ_ASSIGN_DT") val reqAssignDate: String?,
    @SerializedName("FOUNDOK_REMARKS") val foundOkRemarks: String?,
    @SerializedName("REQ_RETURN_DT") val reqReturnDate: String?,
    @SerializedName("REQ_CLOSE_DT") val reqCloseDate: String?,
    @SerializedName("REQ_VEND_CODE") val reqVendorCode: String?,
    @SerializedName("SLNO") val slNo: String?,
    @SerializedName("PIC_PATH") val picPath: String?,
    @SerializedName("VENDOR_CODE") val vendorCode: String?,
    @SerializedName("VENDOR_NAME") val vendorName: String?,
    @SerializedName("PIC_ID") val picId: String?,
    @SerializedName("REQ_FIN_YR") val reqFinYear: String?,
    var keyValueList: List<KeyValueModel>
) : Serializable
