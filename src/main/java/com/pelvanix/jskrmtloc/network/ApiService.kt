/*
 * Describes the HTTP calls the app makes to one backend as a Retrofit interface, and Retrofit
 * generates the request code for its suspend methods at runtime. Each method turns its arguments
 * into query parameters or a request body and returns the raw Response wrapping ApiRespond, so
 * callers must check the HTTP status before they unwrap ApiRespond. Login and dashboard calls use
 * api/Account and api/Dashboard, and every other call uses api/UserAction. The interface keeps no
 * state, and any order between calls is up to the caller.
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
import com.pelvanix.jskrmtloc.data.models.UserDetails
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The paths have no leading slash, so Retrofit resolves them against the path of whatever base URL
 * the interface is built with.
 */
interface  ApiService {

    /**
     * Because the return type is Response, a rejected login with a non-2xx status comes back as a
     * Response rather than an exception, while a transport failure is thrown from the suspend
     * call.
     */
    @POST("api/Account/ValidateUser")
    suspend fun validateUser(@Body loginRequest: LoginRequest):Response<ApiRespond<UserDetails>>

    /**
     * All nine filters are non-null Strings, so every key is always sent; an empty string still
     * goes out as a key with no value, because Retrofit only omits a query parameter when its
     * value is null.
     */
    @GET("api/Dashboard/GetDashboardCounts")
    suspend fun getDashboardCounts(
        @Query("UserRole") userRole:String,
        @Query("FinYr")  finYr:String,
        @Query("DeptCode")  deptCode:String,
        @Query("ZoneCode") zoneCode:String,
        @Query("SubZoneCode") subZoneCode:String,
        @Query("SecCode")  secCode:String,
        @Query("JobCode") jobCode:String,
        @Query("JobType")  jobType:String,
        @Query("VendorCode")  vendorCode:String,

        )
    :Response<ApiRespond<List<ComplaintCount>>>

    /**
     * This version takes five filters and no VendorCode, unlike the same-named call in
     * ApiServiceJamadoba, so callers written for one interface do not compile against the other.
     */
    @GET("api/UserAction/GetComplainDetails")
    suspend fun getComplainDetails(
        @Query("UserRole") userRole:String,
        @Query("StatusCd")  statusCd:String,
        @Query("FinYr") finYr:String,
        @Query("DeptCode") deptCode:String,
        @Query("ZoneCode") zoneCode:String
    ): Response<ApiRespond<List<ComplaintDetails>>>

    @GET("api/UserAction/GetDepartments")
    suspend fun getDepartments(
        @Query("UserRole") userRole:String,
        @Query("ZoneCode") zoneCode:String
    ):Response<ApiRespond<List<Department>>>

    /**
     * Sends DeptServCode, not the DeptCode key used by the other calls, so the value passed here
     * must match what this endpoint expects.
     */
    @GET("api/UserAction/GetJobDescriptions")
    suspend fun getJobDescriptions(
        @Query("UserRole") userRole:String,
        @Query("SecCode") secCode:String,
        @Query("DeptServCode") deptServCode:String,
        @Query("ZoneCode") zoneCode:String
    ):Response<ApiRespond<List<KeyValueModel>>>

    /**
     * Takes no arguments, so the request carries no UserRole or zone filter at all.
     */
    @GET("api/UserAction/GetMessages")
    suspend fun getMessages():Response<ApiRespond<List<Message>>>

    /**
     * POST calls here send their model as the request body through the configured converter and
     * get back an ApiRespond holding an Int.
     */
    @POST("api/UserAction/PostComplainAcknowledgement")
    suspend fun postComplainAcknowledgement(@Body data: AcknowledgeComplain):Response<ApiRespond<Int>>

    /**
     * The method name differs from the endpoint name PostUpdateJob, so search by the path when
     * tracing server logs.
     */
    @POST("api/UserAction/PostUpdateJob")
    suspend fun reqChangeJob(@Body data: ChangeJob):Response<ApiRespond<Int>>

    /**
     * DeptCode is nullable; passing null drops the key from the URL entirely instead of sending an
     * empty value.
     */
    @GET("api/UserAction/GetVendors")
    suspend fun getVendors(
        @Query("UserRole") userRole:String,
        @Query("DeptCode") deptCode:String?
    ):Response<ApiRespond<List<KeyValueModel>>>

    @GET("api/UserAction/GetSections")
    suspend fun getSections(
        @Query("UserRole") userRole:String,
        @Query("DeptCode") deptCode:String,
        @Query("ZoneCode") zoneCode:String
    ):Response<ApiRespond<List<KeyValueModel>>>

    /**
     * Every filter except UserRole is nullable, and each null one is left out of the query, so a
     * caller can narrow by any subset of department, vendor, zone and section.
     */
    @GET("api/UserAction/GetVendorWorkmen")
    suspend fun getVendorWorkmen(
        @Query("UserRole") userRole:String,
        @Query("DeptCode") deptCode:String?,
        @Query("VendorCode")  vendorCode:String?,
        @Query("ZoneCode") zoneCode:String?,
        @Query("SecCode") secCode:String?
    ) : Response<ApiRespond<List<KeyValueModel>>>

    /**
     * The date comes back as a plain String inside ApiRespond, so any parsing into a date type
     * happens in the caller.
     */
    @GET("api/UserAction/GetExpectedComplianceDate")
    suspend fun getExpectedComplianceDate(
        @Query("UserRole") userRole:String,
        @Query("JobCode") jobCode:String,
        @Query("CompNo") compNo:String,
        @Query("FinYr") finYr:String,
        @Query("ZoneCode") zoneCode:String,
        ):Response<ApiRespond<String>>

    @GET("api/UserAction/GetJobRootCause")
    suspend fun getJobRootCause(
        @Query("UserRole") userRole:String,
        @Query("JobCode") jobCode:String,
        @Query("ZoneCode") zoneCode:String
    ):Response<ApiRespond<List<String>>>

    @GET("api/UserAction/GetJobRepeatRequired")
    suspend fun getJobRepeatRequired(
        @Query("UserRole") userRole:String,
        @Query("JobCode") jobCode:String,
        @Query("ZoneCode") zoneCode:String
    ):Response<ApiRespond<String>>

    /**
     * isRepeat is lower camel case unlike the other keys, and query keys are sent exactly as
     * written, so its casing must stay as is.
     */
    @GET("api/UserAction/GetRepeatRemarks")
    suspend fun getRepeatRemarks(
        @Query("UserRole") userRole:String,
        @Query("isRepeat") isRepeat:String,
        @Query("DeptCode") deptCode:String,
        @Query("JobCode") jobCode:String,
        @Query("ZoneCode") zoneCode:String,
    ):Response<ApiRespond<List<KeyValueModel>>>

    @GET("api/UserAction/GetJobNotFeasibleRemarks")
    suspend fun getJobNotFeasibleRemarks(
        @Query("UserRole") userRole:String,
        @Query("ZoneCode") zoneCode:String
    ):Response<ApiRespond<List<KeyValueModel>>>

    /**
     * The View value is passed straight through as a String.
     */
    @GET("api/UserAction/GetJobStatus")
    suspend fun getJobStatus(
        @Query("UserRole") userRole:String,
        @Query("View") view:String
    ):Response<ApiRespond<List<KeyValueModel>>>

    @POST("api/UserAction/PostCloseComplain")
    suspend fun postCloseComplain(@Body data: CloseComplain):Response<ApiRespond<Int>>
}
