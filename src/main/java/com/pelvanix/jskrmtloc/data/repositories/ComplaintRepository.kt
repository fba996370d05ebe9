/*
 * Fetches complaint lists, job statuses, return reasons and complaint images, and posts complaint
 * acknowledgements, choosing between two injected API services by the caller's role. For lists and
 * statuses, roles beginning with "JAMADOBA" use the Jamadoba service. Return reasons and images
 * always use the Jamadoba service. Every method unwraps its response the same way: an HTTP success
 * with a body whose success flag is set yields RequestState.Success with the body's data, and
 * anything else yields RequestState.Error. No state is shared, so calls may come in any order.
 */
package com.pelvanix.jskrmtloc.data.repositories

import com.pelvanix.jskrmtloc.data.models.AcknowledgeComplain
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.data.models.PostJobImage
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.network.ApiService
import com.pelvanix.jskrmtloc.network.ApiServiceJamadoba
import com.pelvanix.jskrmtloc.utils.RequestState
import javax.inject.Inject

class ComplaintRepository @Inject constructor(
    private val apiService: ApiService,
    private val apiServiceJama: ApiServiceJamadoba
) {

    suspend fun getComplainDetails(
        user: UserDetails,
        finYear: String,
        statusCode:String
    ): RequestState<List<ComplaintDetails>> {

        // Prefix test: "JAMADOBA VEND" and "JAMADOBA USER" both take the Jamadoba branch, and any
        // role without that prefix uses the main service.
        val response = if (!user.userRole.startsWith("JAMADOBA")) {
            apiService.getComplainDetails(
                user.userRole,
                statusCode,
                finYear,
                user.deptCode,
                user.zoneCode
            )
        }else{
            apiServiceJama.getComplainDetails(
                user.userRole,
                statusCode,
                finYear,
                user.deptCode,
                user.zoneCode,
                if (user.userRole == "JAMADOBA VEND") user.userPNO else "ALL"
            )
        }

        // The body is null-checked here, so the non-null assertion below cannot throw on a missing
        // body.
        if (response.isSuccessful && response.body() != null) {
            response.body().let {
                // The envelope carries its flag under two spellings, and either being true counts
                // as success.
                if (it!!.isSuccessful || it.IsSuccessful){
                    return RequestState.Success(it.data)
                }else{
                    return RequestState.Error(Throwable(it.message))
                }
            }
        } else {
            // Reached on an HTTP error or an empty body, with the HTTP status message as the error
            // text.
            return RequestState.Error(Throwable(response.message()))
        }
    }

    suspend fun getJobStatus(user: UserDetails, view: String): RequestState<List<KeyValueModel>> {

        val response = if (!user.userRole.startsWith("JAMADOBA")) {
            apiService.getJobStatus(user.userRole,view)
        }else{
            apiServiceJama.getJobStatus(user.userRole,view)
        }

        if (response.isSuccessful && response.body() != null) {
            response.body().let {
                if (it!!.isSuccessful || it.IsSuccessful) {
                    return RequestState.Success(it.data)
                } else {
                    return RequestState.Error(Throwable(it.message))
                }
            }
        } else {
            return RequestState.Error(Throwable(response.message()))
        }
    }

    suspend fun getReturnReasons(
        userRole: String,
        zoneCode:String?
    ): RequestState<List<KeyValueModel>> {
        // Uses the Jamadoba service whatever the role, and a null zoneCode is passed through
        // unchanged.
        val response = apiServiceJama.getJobReturnReason(userRole,zoneCode)

        if (response.isSuccessful && response.body() != null) {
            response.body().let {
                if (it!!.isSuccessful || it.IsSuccessful) {
                    return RequestState.Success(it.data)
                } else {
                    return RequestState.Error(Throwable(it.message))
                }
            }
        } else {
            return RequestState.Error(Throwable(response.message()))
        }
    }

    suspend fun postComplainAcknowledgement(
        userRole: String,
        data: AcknowledgeComplain
    ): RequestState<Int> {

        // An exact match, unlike the prefix tests above: "JAMADOBA VEND" goes to the main
        // acknowledgement endpoint, and only "JAMADOBA USER" is sent to the assign endpoint with
        // the same payload.
        val response = if (userRole != "JAMADOBA USER") {
            apiService.postComplainAcknowledgement(data)
        }else{
            apiServiceJama.postComplainAssign(data)
        }

        if (response.isSuccessful && response.body() != null) {
            response.body().let {
                if (it!!.isSuccessful || it.IsSuccessful){
                    return RequestState.Success(it.data)
                }else{
                    return RequestState.Error(Throwable(it.message))
                }
            }
        } else {
            return RequestState.Error(Throwable(response.message()))
        }
    }

    suspend fun viewImageComplain(
        userRole: String,
        reqCompNo: String,
        reqFinYear: String
    ): RequestState<PostJobImage> {
        // The image is looked up by complaint number plus financial year.
        val response = apiServiceJama.getComplainImage(userRole,reqCompNo,reqFinYear)

        if (response.isSuccessful && response.body() != null) {
            response.body().let {
                if (it!!.isSuccessful || it.IsSuccessful){
                    return RequestState.Success(it.data)
                }else{
                    return RequestState.Error(Throwable(it.message))
                }
            }
        } else {
            return RequestState.Error(Throwable(response.message()))
        }
    }

}
