/*
 * Exposes user, financial-year, login, message and complaint-count data to the UI as state flows,
 * each filled by a coroutine in viewModelScope that reads from DataStoreRepository or
 * SharedRepository. The request methods first set Loading, then replace it with the repository
 * result or an Error. The getters for user data, financial year, login status and complaint counts
 * collect repository flows, so their state keeps following later emissions until the ViewModel is
 * cleared. Calling a getter again starts a further collector alongside the earlier one.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvanix.jskrmtloc.data.models.ComplaintCount
import com.pelvanix.jskrmtloc.data.models.Message
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository
import com.pelvanix.jskrmtloc.data.repositories.SharedRepository
import com.pelvanix.jskrmtloc.utils.Constants
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SharedViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    val sharedRepository: SharedRepository
) : ViewModel() {
    /**
     * Idle until getMessages runs, then Loading, then the repository result or an Error.
     */
    private val _messages: MutableStateFlow<RequestState<List<Message>>> = MutableStateFlow(
        RequestState.Idle)
    val messages: StateFlow<RequestState<List<Message>>> = _messages

    private val _complaintCounts: MutableStateFlow<RequestState<List<ComplaintCount>>> = MutableStateFlow(
        RequestState.Idle)
    val complaintCounts: StateFlow<RequestState<List<ComplaintCount>>> = _complaintCounts


    /**
     * Each emission of financial year plus user details triggers a new count request, so the
     * result follows later year or user changes.
     */
    fun getComplaintCounts() {

        _complaintCounts.value = RequestState.Loading
        viewModelScope.launch (Dispatchers.IO){
            try {
                dataStoreRepository.getFinYearUserDetails.collect {
                    // A missing year gives an Error without calling the repository.
                    if (it.finYear == null) {
                        _complaintCounts.value = RequestState.Error(Throwable("Please select financial year"))
                    } else {
                        val response = sharedRepository.getComplaintCount(it.data, it.finYear)
                        if (response is RequestState.Success) {
                            // Keeps only the status codes allowed for the user's role, sets each
                            // item's sort index and title in place, then orders by index. For
                            // example, kept items whose indexes become 3 and 1 are published as 1,
                            // 3.
                            val filteredData = response.data
                                .filter { count ->
                                    Constants.statusCodeByRole(it.data.userRole).contains(count.statusCode)
                                }
                                .onEach { complaintCount ->
                                    complaintCount.index = Utility.getStatusOrder(complaintCount.statusCode)
                                    complaintCount.statusDesc = Utility.getStatusTitle(complaintCount.statusCode)
                            }
                                .sortedBy { it.index }
                            Log.d("Complain Count", "getComplaintCounts: $filteredData")
                            _complaintCounts.value = RequestState.Success(filteredData)
                        } else {
                            // Any non-Success result, such as an Error from the repository, is
                            // published unchanged.
                            _complaintCounts.value = response
                        }
                    }

                }
            } catch (e: Exception) {
                _complaintCounts.value = RequestState.Error(e)
            }
        }
    }

    fun getMessages() {

        _messages.value = RequestState.Loading
        viewModelScope.launch (Dispatchers.IO){
            try {
                // One-shot request: the state is set once per call.
                _messages.value = sharedRepository.getMessages()
            } catch (e: Exception) {
                _messages.value = RequestState.Error(e)
            }
        }
    }

    private val _userData: MutableStateFlow<RequestState<UserDetails>> = MutableStateFlow(RequestState.Idle)
    val userData: StateFlow<RequestState<UserDetails>> = _userData


    fun getUserData() {
        _userData.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Every user the DataStore emits replaces the state with Success.
                dataStoreRepository.getCurrentUser.collect {
                    _userData.value = RequestState.Success(it)
                }
            } catch (e: Exception) {
                _userData.value = RequestState.Error(e)
            }
        }
    }
    /**
     * Write only; this does not touch userData, which changes only through an active getUserData
     * collector.
     */
    fun saveUserData(user: UserDetails) {
        viewModelScope.launch {
            dataStoreRepository.saveUser(user)
        }
    }

    /**
     * Suspends in the caller's scope, and any exception from clearing is swallowed, so callers
     * continue as if logout succeeded.
     */
    suspend fun logout() {
        try {
            dataStoreRepository.clearAll()
        } catch (e: Exception) {
            // Failures while clearing stored data are ignored
        }
    }

    //get and set fin year
    private val _finYear: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Holds an empty string until getFinYear collects a stored value.
     */
    val finYear: StateFlow<String> = _finYear

    /**
     * Only stores the year; the finYear state updates through getFinYear's collector, not here.
     */
    fun setFinYear(finYear: String) {
        viewModelScope.launch {
            dataStoreRepository.setFinYear(finYear)
        }
    }

    fun getFinYear() {
        viewModelScope.launch {
            dataStoreRepository.getFinYear.collect {
                _finYear.value = it
            }
        }
    }

    //get and set login status
    private val _loginStatus: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * False until getLoginStatus collects the stored status.
     */
    val loginStatus: StateFlow<Boolean> = _loginStatus

    fun getLoginStatus() {
        viewModelScope.launch {
            dataStoreRepository.getLoginStatus.collect {
                _loginStatus.value = it
            }
        }
    }

}
