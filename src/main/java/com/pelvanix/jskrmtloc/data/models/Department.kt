/*
 * Maps a department's code, description and service code from their JSON names for Gson, and
 * renders as its description alone.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

class Department (
    @SerializedName("DEPT_CODE")
    val deptCode: String,
    @SerializedName("DEPT_DESC")
    val deptDesc: String,
    @SerializedName("DEPT_SERV_CODE")
    val deptServCode: String
){
    override fun toString(): String {
        return  deptDesc
    }
}
