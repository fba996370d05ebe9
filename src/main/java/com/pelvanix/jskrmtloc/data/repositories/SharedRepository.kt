/*
 * Fetches dashboard complaint counts, messages and departments from the backend and turns each
 * Retrofit response into a RequestState. Count and department calls pick one of two injected
 * services by whether the user's role starts with "JAMADOBA", while messages always use the main
 * service. Each method checks HTTP success and a non-null body first, then the body's own success
 * flags, and takes its error text from whichever level failed. No state is shared between calls,
 * so they can run in any order.
 */
package com.pelvanix.jskrmtloc.data.repositories

import com.pelvanix.jskrmtloc.data.models.ApiRespond
import com.pelvanix.jskrmtloc.data.models.ComplaintCount
import com.pelvanix.jskrmtloc.data.models.Department
import com.pelvanix.jskrmtloc.data.models.Message
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.network.ApiService
import com.pelvanix.jskrmtloc.network.ApiServiceJamadoba
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility

import javax.inject.Inject

import retrofit2.Response

class SharedRepository @Inject constructor(
    private val apiService: ApiService,
    private val apiServiceJama: ApiServiceJamadoba
) {


    /**
     * Sends the role, the financial year, the user's department, zone, sub-zone, section and job
     * codes, the job type and the vendor code from Utility. A role such as "JAMADOBA..." goes to
     * apiServiceJama. Network exceptions are not caught here and reach the caller.
     */
    suspend fun getComplaintCount(user: UserDetails, finYear:String) : RequestState<List<ComplaintCount>>{
        val response: Response<ApiRespond<List<ComplaintCount>>>
        // JAMADOBA users are served by a separate API
        if (!user.userRole.startsWith("JAMADOBA")){
            response = apiService.getDashboardCounts(user.userRole, finYear, user.deptCode, user.zoneCode, user.subZoneCode, user.secCode, user.jobCode, user.jobType, Utility.getVendorCode(user))
        }else {
            response = apiServiceJama.getDashboardCounts(user.userRole, finYear, user.deptCode, user.zoneCode, user.subZoneCode, user.secCode, user.jobCode, user.jobType, Utility.getVendorCode(user))
        }
        return if (response.isSuccessful && response.body() != null){
            val respond = response.body()!!
            // Either flag counts as success, so a body that sets only one of the two still gives
            // Success.
            if (respond.isSuccessful || respond.IsSuccessful)
                RequestState.Success(respond.data)
            else
                RequestState.Error(Throwable(respond.message))
        }else {
            RequestState.Error(Throwable(response.message()))
        }
    }

    /**
     * Takes no user, so messages never go through the JAMADOBA service.
     */
    suspend fun getMessages() : RequestState<List<Message>>{
        val response = apiService.getMessages()
        return if (response.isSuccessful && response.body() != null){
            val respond = response.body()!!
            if (respond.isSuccessful || respond.IsSuccessful)
                RequestState.Success(respond.data)
            else
                RequestState.Error(Throwable(respond.message))
        }else {
            RequestState.Error(Throwable(response.message()))
        }
    }

    suspend fun getDepartments(user: UserDetails) : RequestState<List<Department>>{
        val response: Response<ApiRespond<List<Department>>>
        if (!user.userRole.startsWith("JAMADOBA")){
            response = apiService.getDepartments( user.userRole, user.zoneCode)
        }else {
            response = apiServiceJama.getDepartments( user.userRole, user.zoneCode)
        }
        return if (response.isSuccessful && response.body() != null){
            val respond = response.body()!!
            if (respond.isSuccessful || respond.IsSuccessful)
                RequestState.Success(respond.data)
            else
                RequestState.Error(Throwable(respond.message))
        }else {
            RequestState.Error(Throwable(response.message()))
        }
    }

}
