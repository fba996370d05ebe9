/*
 * Fetches the lookup lists needed to close a complaint and submits the close itself, turning each
 * HTTP reply into a RequestState. Every method follows the same path. It picks one of the two
 * injected services from the role prefix and awaits the call. It then checks the HTTP status and a
 * non-null body before reading the body's own success flags. Errors carry either the body's
 * message or the HTTP status message, and success carries the body's data unchanged. Nothing is
 * stored between calls, so the methods can be called in any order.
 */
package com.pelvanix.jskrmtloc.data.repositories

import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.network.ApiService
import com.pelvanix.jskrmtloc.network.ApiServiceJamadoba
import com.pelvanix.jskrmtloc.utils.RequestState
import javax.inject.Inject

/**
 * Holds only the two service handles. The choice between them is made per call from the role
 * string and is never cached.
 */
class CloseComplaintRepository @Inject constructor(
    private val apiService: ApiService,
    private val apiServiceJama: ApiServiceJamadoba,
) {

    /**
     * Returns the vendor key/value list for a role and department. zoneCode reaches only the
     * Jamadoba service; the other service is never given a zone.
     */
    suspend fun getVendors(
        userRole: String,
        deptCode: String?,
        zoneCode: String?
    ): RequestState<List<KeyValueModel>> {
        // Roles starting with JAMADOBA are served through ApiServiceJamadoba
        val response = if (!userRole.startsWith("JAMADOBA")) {
            apiService.getVendors(userRole,deptCode)
        } else {
            apiServiceJama.getVendors(userRole, deptCode, zoneCode)
        }

        // A 2xx reply with a null body still goes to the error branch.
        if (response.isSuccessful && response.body() != null) {
            val respond = response.body()!!
            // The body has two success flags, isSuccessful and IsSuccessful, and the call counts
            // as failed only when both are false. For example, isSuccessful=false with
            // IsSuccessful=true yields Success(data), and the body's message is ignored.
            return if (!respond.isSuccessful && !respond.IsSuccessful){
                RequestState.Error(Throwable(message = respond.message))
            } else{
                // data is passed through without any null or emptiness check, so an empty list is
                // still a Success.
                RequestState.Success(respond.data)
            }
        } else {
            // Covers both a non-2xx status and a missing body, with the HTTP status message as the
            // error text.
            return RequestState.Error(Throwable(message = response.message()))
        }
    }

    /**
     * Only user.userRole is read from the UserDetails. Both services receive the same five values
     * in the same order.
     */
    suspend fun getVendorsWorkmen(
        user: UserDetails,
        deptCode: String?,
        vendorCode: String?,
        zoneCode: String?,
        secCode: String?
    ): RequestState<List<KeyValueModel>> {
        val response = if (!user.userRole.startsWith("JAMADOBA")) {
            apiService.getVendorWorkmen(
                user.userRole, deptCode, vendorCode, zoneCode, secCode
            )
        } else {
            apiServiceJama.getVendorWorkmen(
                user.userRole, deptCode, vendorCode, zoneCode, secCode
            )
        }

        if (response.isSuccessful && response.body() != null) {
            val respond = response.body()!!
            return if (!respond.isSuccessful && !respond.IsSuccessful){
                RequestState.Error(Throwable(message = respond.message))
            } else{
                RequestState.Success(respond.data)
            }
        } else {
            return RequestState.Error(Throwable(message = response.message()))
        }
    }

    /**
     * Unlike the other lookups, this one yields plain strings rather than key/value pairs. Role,
     * job and zone are forwarded unchanged to whichever service is chosen.
     */
    suspend fun getJobRootCause(
        userRole: String,
        jobCode: String,
        zoneCode: String
    ): RequestState<List<String>> {
        val response = if (!userRole.startsWith("JAMADOBA")) {
            apiService.getJobRootCause(
                userRole, jobCode, zoneCode
            )
        } else {
            apiServiceJama.getJobRootCause(
                userRole, jobCode, zoneCode
            )
        }

        if (response.isSuccessful && response.body() != null) {
            val respond = response.body()!!
            return if (!respond.isSuccessful && !respond.IsSuccessful){
                RequestState.Error(Throwable(message = respond.message))
            } else{
                RequestState.Success(respond.data)
            }
        } else {
            return RequestState.Error(Throwable(message = response.message()))
        }
    }

    /**
     * The result is a single String, returned as received without parsing.
     */
    suspend fun getJobRepeatRequired(
        userRole: String,
        jobCode: String,
        zoneCode: String
    ): RequestState<String> {
        val response = if (!userRole.startsWith("JAMADOBA")) {
            apiService.getJobRepeatRequired(
                userRole, jobCode, zoneCode
            )
        } else {
            apiServiceJama.getJobRepeatRequired(
                userRole, jobCode, zoneCode
            )
        }

        if (response.isSuccessful && response.body() != null) {
            val respond = response.body()!!
            return if (!respond.isSuccessful && !respond.IsSuccessful){
                RequestState.Error(Throwable(message = respond.message))
            } else{
                RequestState.Success(respond.data)
            }
        } else {
            return RequestState.Error(Throwable(message = response.message()))
        }
    }

    /**
     * isRepeat is forwarded as a String exactly as given, next to the role, department, job and
     * zone.
     */
    suspend fun getRepeatRemarks(
        userRole: String,
        isRepeat: String,
        deptCode: String,
        jobCode: String,
        zoneCode: String
    ): RequestState<List<KeyValueModel>> {
        val response = if (!userRole.startsWith("JAMADOBA")) {
            apiService.getRepeatRemarks(
                userRole, isRepeat, deptCode, jobCode, zoneCode
            )
        } else {
            apiServiceJama.getRepeatRemarks(
                userRole, isRepeat, deptCode, jobCode, zoneCode
            )
        }

        if (response.isSuccessful && response.body() != null) {
            val respond = response.body()!!
            return if (!respond.isSuccessful && !respond.IsSuccessful){
                RequestState.Error(Throwable(message = respond.message))
            } else{
                RequestState.Success(respond.data)
            }
        } else {
            return RequestState.Error(Throwable(message = response.message()))
        }
    }

    /**
     * Needs only the role and zone; no job or department is sent.
     */
    suspend fun getJobNotFeasibleRemarks(
        userRole: String,
        zoneCode: String
    ): RequestState<List<KeyValueModel>> {
        val response = if (!userRole.startsWith("JAMADOBA")) {
            apiService.getJobNotFeasibleRemarks(
                userRole, zoneCode
            )
        } else {
            apiServiceJama.getJobNotFeasibleRemarks(
                userRole, zoneCode
            )
        }

        if (response.isSuccessful && response.body() != null) {
            val respond = response.body()!!
            return if (!respond.isSuccessful && !respond.IsSuccessful){
                RequestState.Error(Throwable(message = respond.message))
            } else{
                RequestState.Success(respond.data)
            }
        } else {
            return RequestState.Error(Throwable(message = response.message()))
        }
    }

    /**
     * The role only selects the service and is not sent. The CloseComplain object is the whole
     * request, and the Int in the result is the body's data.
     */
    suspend fun postJobClose(
        userRole: String,
        closeComplain: CloseComplain
    ): RequestState<Int> {
        val response = if (!userRole.startsWith("JAMADOBA")) {
            apiService.postCloseComplain(
                closeComplain
            )
        } else {
            apiServiceJama.postCloseComplain(
                closeComplain
            )
        }

        // A rejected close comes back as Error rather than an exception. Exceptions thrown by the
        // service call itself are not caught here and reach the caller.
        if (response.isSuccessful && response.body() != null) {
            val respond = response.body()!!
            return if (!respond.isSuccessful && !respond.IsSuccessful){
                RequestState.Error(Throwable(message = respond.message))
            } else{
                RequestState.Success(respond.data)
            }
        } else {
            return RequestState.Error(Throwable(message = response.message()))
        }
    }

}
