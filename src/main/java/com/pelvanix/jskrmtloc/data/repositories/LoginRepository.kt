/*
 * Sends login credentials to ApiService and maps the reply to a RequestState that carries the
 * UserDetails on success. It uses the same checks as the job-change calls: HTTP success with a
 * non-null body, then either success flag.
 */
package com.pelvanix.jskrmtloc.data.repositories

import android.util.Log
import com.pelvanix.jskrmtloc.data.models.LoginRequest
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.network.ApiService
import com.pelvanix.jskrmtloc.utils.RequestState
import javax.inject.Inject

class LoginRepository @Inject constructor(
    private val apiService: ApiService
){
    suspend fun validateUser(loginRequest: LoginRequest): RequestState<UserDetails> {
        val response = apiService.validateUser(loginRequest)
        return if (response.isSuccessful && response.body() != null) {
            val apiRespond = response.body()!!
            // Logs the whole response body before the success flags are checked.
            Log.d("LoginRepository", "validateUser: $apiRespond")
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
