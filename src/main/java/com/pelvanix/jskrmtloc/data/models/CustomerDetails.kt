/*
 * Holds one customer record whose properties map to the uppercase JSON keys named in the
 * @SerializedName tags, so Gson can read or write it. The signature and the before-job and
 * after-job images each travel as three strings: content, content type and file name.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so Kotlin generates a no-argument
 * constructor and any key missing from the JSON leaves its property null.
 */
data class CustomerDetails(

    @SerializedName("REQ_COMP_NO")
    var reqCompNo : String? = null,
    @SerializedName("REQ_FIN_YR")
    var reqFinYear : String?= null,
    @SerializedName("CUST_NAME")
    var customerName : String? = null,
    @SerializedName("MOBILE_NO")
    var mobileNo : String? = null,
    @SerializedName("REMARKS")
    var remarks : String? = null,
    @SerializedName("SIGNATURE")
    var signature : String? = null,
    @SerializedName("SIGNATURE_CONTENT_TYPE")
    var signatureContentType : String? = null,
    @SerializedName("SIGNATURE_FILENAME")
    var signatureFileName : String? = null,
    @SerializedName("BEFORE_JOB_IMG")
    var beforeJobImage : String? = null,
    @SerializedName("BEFORE_JOB_IMG_CONTENT_TYPE")
    var beforeJobImageContentType : String? = null,
    @SerializedName("BEFORE_JOB_IMG_FILENAME")
    var beforeJobImageFileName : String? = null,
    @SerializedName("AFTER_JOB_IMG")
    var afterJobImage : String? = null,
    @SerializedName("AFTER_JOB_IMG_CONTENT_TYPE")
    var afterJobImageContentType : String? = null,
    @SerializedName("AFTER_JOB_IMG_FILENAME")
    var afterJobImageFileName : String? = null
)
