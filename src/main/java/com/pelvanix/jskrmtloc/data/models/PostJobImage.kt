/*
 * Immutable record pairing an after-job image string with its content type, filename, REQ_COMP_NO
 * and REQ_FIN_YR.
 */
package com.pelvanix.jskrmtloc.data.models

data class PostJobImage(

    val AFTER_JOB_IMG: String,
    val AFTER_JOB_IMG_CONTENT_TYPE: String,
    val AFTER_JOB_IMG_FILENAME: String,
    val REQ_COMP_NO: String,
    val REQ_FIN_YR: String
)
