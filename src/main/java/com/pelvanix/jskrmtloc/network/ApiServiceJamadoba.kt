/*
 * Declares a second Retrofit interface with the same request and response pattern as ApiService,
 * but most routes sit under api/UserActionJDA, while login and the main dashboard count keep the
 * api/Account and api/Dashboard paths. On top of the shared calls, it adds two more dashboard
 * count calls taking the same nine filters, an after-job image fetch, a job-return remark list and
 * a complaint update call. Several shared calls take an extra VendorCode or ZoneCode argument.
 * Code that switches between the two interfaces must therefore supply these differing argument
 * lists. Like ApiService, it holds no state.
 */
package com.pelvanix.jskrmtloc.network

import com.pelvanix.jskrmtloc.data.models.AcknowledgeComplain
import com.pelvanix.jskrmtloc.data.models.ApiRespond
import com.pelvanix.jskrmtloc.data.models.ChangeJob
import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.ComplaintCount
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.Department
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.data.models.LoginRequest
import com.pelvanix.jskrmtloc.data.models.Message
import com.pelvanix.jskrmtloc.data.models.PostJobImage
import com.pelvanix.jskrmtloc.data.models.UserDetails
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The method names mostly match ApiService, but the signatures differ, so the two interfaces
 * cannot stand in for each other.
 */
interface ApiServiceJamadoba {

    /**
     * Same login path and body as ApiService.validateUser; which server answers depends on the
     * base URL this interface is built with.
     */
    @POST("api/Account/ValidateUser")
    suspend fun validateUser(@Body loginRequest: LoginRequest): Response<ApiRespond<UserDetails>>

    /**
     * Non-null filters are always sent, even when empty; only null would drop a key.
     */
    @GET("api/Dashboard/GetDashboardCounts")
    suspend fun getDashboardCounts(
        @Query("UserRole") userRole: String,
        @Query("FinYr") finYr: String,
        @Query("DeptCode") deptCode: String,
        @Query("ZoneCode") zoneCode: String,
        @Query("SubZoneCode") subZoneCode: String,
        @Query("SecCode") secCode: String,
        @Query("JobCode") jobCode: String,
        @Query("JobType") jobType: String,
        @Query("VendorCode") vendorCode: String,

        ): Response<ApiRespond<List<ComplaintCount>>>

    /**
     * Takes exactly the same nine filters as getDashboardCounts and differs only in the path, so a
     * count screen can reuse one set of filter values for all three dashboard calls.
     */
    @GET("api/Dashboard/GetDashboardCountsForDepartmentParking")
    suspend fun getDashboardCountDepartmentParking(
        @Query("UserRole") userRole: String,
        @Query("FinYr") finYr: String,
        @Query("DeptCode") deptCode: String,
        @Query("ZoneCode") zoneCode: String,
        @Query("SubZoneCode") subZoneCode: String,
        @Query("SecCode") secCode: String,
        @Query("JobCode") jobCode: String,
        @Query("JobType") jobType: String,
        @Query("VendorCode") vendorCode: String,

        ): Response<ApiRespond<List<ComplaintCount>>>

    /**
     * Also takes the same nine filters and returns the same ComplaintCount list, so results from
     * the three count calls can feed one list shape.
     */
    @GET("api/Dashboard/GetDashboardCountsForRepeatComplains")
    suspend fun getDashboardCountsForRepeatComplains(
        @Query("UserRole") userRole: String,
        @Query("FinYr") finYr: String,
        @Query("DeptCode") deptCode: String,
        @Query("ZoneCode") zoneCode: String,
        @Query("SubZoneCode") subZoneCode: String,
        @Query("SecCode") secCode: String,
        @Query("JobCode") jobCode: String,
        @Query("JobType") jobType: String,
        @Query("VendorCode") vendorCode: String,

        ): Response<ApiRespond<List<ComplaintCount>>>

    /**
     * Unlike ApiService.getComplainDetails, this call also requires a non-null VendorCode, which
     * is always sent, even when empty.
     */
    @GET("api/UserActionJDA/GetComplainDetails")
    suspend fun getComplainDetails(
        @Query("UserRole") userRole: String,
        @Query("StatusCd") statusCd: String,
        @Query("FinYr") finYr: String,
        @Query("DeptCode") deptCode: String,
        @Query("ZoneCode") zoneCode: String,
        @Query("VendorCode") vendorCode: String,
    ): Response<ApiRespond<List<ComplaintDetails>>>


    /**
     * Returns a single PostJobImage rather than a list, keyed by complaint number and financial
     * year.
     */
    @GET("api/UserActionJDA/GetAfterJobImage")
    suspend fun getComplainImage(
        @Query("UserRole") userRole: String,
        @Query("CompNo") compNo: String,
        @Query("FinYr") finYr: String,
    ): Response<ApiRespond<PostJobImage>>

    @GET("api/UserActionJDA/GetDepartments")
    suspend fun getDepartments(
        @Query("UserRole") userRole: String,
        @Query("ZoneCode") zoneCode: String
    ): Response<ApiRespond<List<Department>>>

    @GET("api/UserActionJDA/GetJobDescriptions")
    suspend fun getJobDescriptions(
        @Query("UserRole") userRole: String,
        @Query("SecCode") secCode: String,
        @Query("DeptServCode") deptServCode: String,
        @Query("ZoneCode") zoneCode: String
    ): Response<ApiRespond<List<KeyValueModel>>>

    @GET("api/UserActionJDA/GetMessages")
    suspend fun getMessages(): Response<ApiRespond<List<Message>>>

    /**
     * The AcknowledgeComplain body type is shared with postComplainAssign below, while the two
     * calls post to different paths.
     */
    @POST("api/UserActionJDA/PostComplainAcknowledgement")
    suspend fun postComplainAcknowledgement(@Body data: AcknowledgeComplain): Response<ApiRespond<Int>>

    @POST("api/UserActionJDA/PostUpdateJob")
    suspend fun reqChangeJob(@Body data: ChangeJob): Response<ApiRespond<Int>>

    /**
     * DeptCode and ZoneCode are both nullable here, and each null one is omitted, whereas
     * ApiService.getVendors has no zone key.
     */
    @GET("api/UserActionJDA/GetVendors")
    suspend fun getVendors(
        @Query("UserRole") userRole: String,
        @Query("DeptCode") deptCode: String?,
        @Query("ZoneCode") zoneCode: String?,
    ): Response<ApiRespond<List<KeyValueModel>>>

    @GET("api/UserActionJDA/GetSections")
    suspend fun getSections(
        @Query("UserRole") userRole: String,
        @Query("DeptCode") deptCode: String,
        @Query("ZoneCode") zoneCode: String
    ): Response<ApiRespond<List<KeyValueModel>>>

    /**
     * Same signature as in ApiService, with only the route prefix changed; null filters are left
     * out of the URL.
     */
    @GET("api/UserActionJDA/GetVendorWorkmen")
    suspend fun getVendorWorkmen(
        @Query("UserRole") userRole: String,
        @Query("DeptCode") deptCode: String?,
        @Query("VendorCode") vendorCode: String?,
        @Query("ZoneCode") zoneCode: String?,
        @Query("SecCode") secCode: String?
    ): Response<ApiRespond<List<KeyValueModel>>>

    /**
     * The result is a bare String inside ApiRespond; the caller decides how to read it.
     */
    @GET("api/UserActionJDA/GetExpectedComplianceDate")
    suspend fun getExpectedComplianceDate(
        @Query("UserRole") userRole: String,
        @Query("JobCode") jobCode: String,
        @Query("CompNo") compNo: String,
        @Query("FinYr") finYr: String,
        @Query("ZoneCode") zoneCode: String,
        ): Response<ApiRespond<String>>

    @GET("api/UserActionJDA/GetJobRootCause")
    suspend fun getJobRootCause(
        @Query("UserRole") userRole: String,
        @Query("JobCode") jobCode: String,
        @Query("ZoneCode") zoneCode: String
    ): Response<ApiRespond<List<String>>>

    @GET("api/UserActionJDA/GetJobRepeatRequired")
    suspend fun getJobRepeatRequired(
        @Query("UserRole") userRole: String,
        @Query("JobCode") jobCode: String,
        @Query("ZoneCode") zoneCode: String
    ): Response<ApiRespond<String>>

    /**
     * The isRepeat key keeps its lower camel case, since Retrofit sends keys exactly as written.
     */
    @GET("api/UserActionJDA/GetRepeatRemarks")
    suspend fun getRepeatRemarks(
        @Query("UserRole") userRole: String,
        @Query("isRepeat") isRepeat: String,
        @Query("DeptCode") deptCode: String,
        @Query("JobCode") jobCode: String,
        @Query("ZoneCode") zoneCode: String,
    ): Response<ApiRespond<List<KeyValueModel>>>

    @GET("api/UserActionJDA/GetJobNotFeasibleRemarks")
    suspend fun getJobNotFeasibleRemarks(
        @Query("UserRole") userRole: String,
        @Query("ZoneCode") zoneCode: String
    ): Response<ApiRespond<List<KeyValueModel>>>

    /**
     * The method name does not match the path GetVendorJobReturnRemarks; ZoneCode may be null,
     * which drops it from the query.
     */
    @GET("api/UserActionJDA/GetVendorJobReturnRemarks")
    suspend fun getJobReturnReason(
        @Query("UserRole") userRole: String,
        @Query("ZoneCode") zoneCode: String?
    ): Response<ApiRespond<List<KeyValueModel>>>


    /**
     * The View value goes straight into the query as given.
     */
    @GET("api/UserActionJDA/GetJobStatus")
    suspend fun getJobStatus(
        @Query("UserRole") userRole: String,
        @Query("View") view: String
    ): Response<ApiRespond<List<KeyValueModel>>>

    /**
     * The CloseComplain body gets an Int inside ApiRespond back; checking whether the close worked
     * is left to the caller.
     */
    @POST("api/UserActionJDA/PostCloseComplain")
    suspend fun postCloseComplain(@Body data: CloseComplain): Response<ApiRespond<Int>>

    /**
     * Posts the same AcknowledgeComplain model as postComplainAcknowledgement but to
     * UpdateComplainDetails, so changes to that model affect both requests.
     */
    @POST("api/UserActionJDA/UpdateComplainDetails")
    suspend fun postComplainAssign(@Body data: AcknowledgeComplain): Response<ApiRespond<Int>>

}
