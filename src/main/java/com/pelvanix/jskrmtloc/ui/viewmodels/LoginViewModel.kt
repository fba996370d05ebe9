/*
 * Tracks a login check as a state flow and, separately, stores user details. validateUser sets
 * Loading at once, then runs the repository check on the IO dispatcher and replaces the state with
 * its result, or with an Error that wraps any exception thrown. saveUserData hands details to the
 * data store in viewModelScope. Nothing links the two calls, so the caller decides when to save.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvanix.jskrmtloc.data.models.LoginRequest
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository
import com.pelvanix.jskrmtloc.data.repositories.LoginRepository
import com.pelvanix.jskrmtloc.utils.RequestState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
  private val dataStoreRepository: DataStoreRepository,
  private val loginRepository: LoginRepository
): ViewModel() {
    /**
     * Starts as Idle, so a collector gets a value before any check has run.
     */
    private val _userDetails = MutableStateFlow<RequestState<UserDetails>>(RequestState.Idle)
    val userDetails: StateFlow<RequestState<UserDetails>> = _userDetails


    fun validateUser(loginRequest: LoginRequest) {
        // This is set on the caller's thread before the coroutine starts, so observers see Loading
        // straight away.
        _userDetails.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If this is called again before the first check ends, both coroutines run, and
                // whichever finishes last sets the final state.
                _userDetails.value = loginRepository.validateUser(loginRequest)
            } catch (e: Exception) {
                _userDetails.value = RequestState.Error(e)
            }
        }
    }

    fun saveUserData(user: UserDetails) {
        viewModelScope.launch {
            dataStoreRepository.saveUser(user)
        }
    }

}
