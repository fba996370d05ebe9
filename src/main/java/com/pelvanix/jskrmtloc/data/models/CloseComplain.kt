/*
 * Gson-mapped data class that groups customer, complaint and job analysis objects with a role and
 * a zone. The first three have no annotation, so their property names are used as JSON keys.
 */
package com.pelvanix.jskrmtloc.data.models

import com.google.gson.annotations.SerializedName

data class CloseComplain(
    var customerDetails: CustomerDetails?,

    var complainInfo: ComplainInfo?,

    var jobAnalysisData: JobAnalysisData?,

    @SerializedName("UserRole")
    var userRole: String?,

    @SerializedName("ZoneCode")
    var zoneCode: String? = null
) {
    constructor() : this(null, null, null, null, null)
}
