/*
 * Holds one job record as read from JSON, with each property bound by Gson to an uppercase key
 * through @SerializedName. The class has no behaviour of its own.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so a key missing from the JSON leaves
 * its property null and callers must check each value. Date fields such as REQ_COMP_DATE and
 * REQ_CLOSE_DT stay raw strings and are not parsed.
 */
data class JobAnalysisData(

        @SerializedName("REQ_COMP_NO")
        var reqCompNo: String? = null,

        @SerializedName("REQ_FIN_YR")
        var reqFinYear: String? = null,

        @SerializedName("REQ_COMP_DATE")
        var reqCompDate: String? = null,

        @SerializedName("REQ_CLOSE_DT")
        var reqCloseDate: String? = null,

        @SerializedName("REQ_UPDATED_BY")
        var reqUpdateBy: String? = null,

        @SerializedName("REQ_PNO")
        var reqPNo: String? = null,

        @SerializedName("REQ_BPNO")
        var reqBPNo: String? = null,

        @SerializedName("JOB_CODE")
        var jobCode: String? = null,

        @SerializedName("JOB_DESC")
        var jobDesc: String? = null,

        @SerializedName("ATTENDED_BY")
        var attendedBy: String? = null,

        @SerializedName("JOB_BREAKDOWN")
        var jobBreakDown: String? = null,

        @SerializedName("JOB_SUBSTATION")
        var jobSubStation: String? = null,

        @SerializedName("JOB_REMARK")
        var jobRemark: String? = null,

        @SerializedName("REMARKS")
        var remarks: String? = null,

        @SerializedName("ADDRESS")
        var address: String? = null
)
