/*
 * Wraps the job-change calls of ApiService and turns each HTTP response into a RequestState:
 * departments, sections, job descriptions, an expected compliance date, and submitting a change
 * request. Every method follows one pattern: issue the call, require an HTTP success with a
 * non-null body, then accept the body if either of its two success flags is set. The class keeps
 * no state between calls beyond the injected services, so the methods can be called in any order.
 * Network exceptions are not caught here and reach the caller.
 */
package com.pelvanix.jskrmtloc.data.repositories

import android.util.Log
import com.pelvanix.jskrmtloc.data.models.ChangeJob
import com.pelvanix.jskrmtloc.data.models.Department
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.network.ApiService
import com.pelvanix.jskrmtloc.network.ApiServiceJamadoba
import com.pelvanix.jskrmtloc.utils.RequestState
import javax.inject.Inject

class JobChangeRepository @Inject constructor(
    private val apiService: ApiService,
    private val apiServiceJama: ApiServiceJamadoba
) {
    suspend fun getDepartments(
        user: UserDetails
    ): RequestState<List<Department>> {
        // The user's role and zone code scope the department list, and the call runs before any
        // checks.
        val response = apiService.getDepartments(user.userRole, user.zoneCode)
        return if (response.isSuccessful && response.body() != null) {
            val apiRespond = response.body()!!
            // Either flag spelling counts, so a body with isSuccessful false but IsSuccessful true
            // still gives Success.
            if (apiRespond.isSuccessful || apiRespond.IsSuccessful) {
                RequestState.Success(apiRespond.data)
            } else {
                // A server-reported failure: the body's message becomes the Throwable's message.
                RequestState.Error(Throwable(apiRespond.message))
            }
        } else {
            // A transport-level failure, either an HTTP error or a 2xx with an empty body; the
            // status phrase (for example "OK") becomes the error text.
            RequestState.Error(Throwable(response.message()))
        }
    }

    suspend fun getSections(
        user: UserDetails,
        deptCode: String
    ): RequestState<List<KeyValueModel>> {
        val response = apiService.getSections(user.userRole, deptCode, user.zoneCode)
        return if (response.isSuccessful && response.body() != null) {
            val apiRespond = response.body()!!
            if (apiRespond.isSuccessful || apiRespond.IsSuccessful) {
                RequestState.Success(apiRespond.data)
            } else {
                RequestState.Error(Throwable(apiRespond.message))
            }
        } else {
            RequestState.Error(Throwable(response.message()))
        }
    }

    suspend fun getJobDescriptions(
        user: UserDetails,
        secCode: String,
        deptServCode: String
    ): RequestState<List<KeyValueModel>> {
        val response = apiService.getJobDescriptions(user.userRole, secCode, deptServCode, user.zoneCode)
        // Logs the four query values under the tag JobChangeFragment, after the request has
        // already completed.
        Log.d(
            "JobChangeFragment",
            "getJobDescriptions: ${user.userRole}, $secCode, $deptServCode, ${user.zoneCode}"
        )
        return if (response.isSuccessful && response.body() != null) {
            val apiRespond = response.body()!!
            if (apiRespond.isSuccessful || apiRespond.IsSuccessful) {
                RequestState.Success(apiRespond.data)
            } else {
                RequestState.Error(Throwable(apiRespond.message))
            }
        } else {
            RequestState.Error(Throwable(response.message()))
        }
    }

    suspend fun getExpectedComplianceDate(
        userRole: String,
        jobCode: String,
        compNo: String,
        finYear: String,
        zoneCode: String
    ): RequestState<String> {
        // The five identifiers are passed by position, so their order must match the service's
        // parameter order.
        val response =
            apiService.getExpectedComplianceDate(userRole, jobCode, compNo, finYear, zoneCode)
        return if (response.isSuccessful && response.body() != null) {
            val apiRespond = response.body()!!
            if (apiRespond.isSuccessful || apiRespond.IsSuccessful) {
                RequestState.Success(apiRespond.data)
            } else {
                RequestState.Error(Throwable(apiRespond.message))
            }
        } else {
            RequestState.Error(Throwable(response.message()))
        }
    }

    /**
     * Submits the request and, on success, returns the Int carried in the body's data.
     */
    suspend fun reqJobChange(changeJob: ChangeJob): RequestState<Int> {
        val response = apiService.reqChangeJob(changeJob)
        return if (response.isSuccessful && response.body() != null) {
            val apiRespond = response.body()!!
            if (apiRespond.isSuccessful || apiRespond.IsSuccessful) {
                RequestState.Success(apiRespond.data)
            } else {
                RequestState.Error(Throwable(apiRespond.message))
            }
        } else {
            RequestState.Error(Throwable(response.message()))
        }
    }

}
