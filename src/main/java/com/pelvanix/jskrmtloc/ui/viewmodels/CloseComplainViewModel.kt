/*
 * Loads the lookup data needed to close a complaint (vendors, vendor workmen, root causes, repeat
 * and not-feasible remarks, the repeat-required flag) and posts the close request. Each public
 * method sets its state to Loading, then on the IO dispatcher reads the stored user, calls the
 * repository and publishes the returned RequestState, or Error if anything throws. Methods using
 * first() fetch once. Methods using collect fetch again each time the stored user emits, and they
 * keep running until viewModelScope is cancelled. The screen observes the read-only StateFlows,
 * while only this class writes the private mutable ones.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.data.repositories.CloseComplaintRepository
import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository
import com.pelvanix.jskrmtloc.utils.RequestState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class CloseComplainViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val repository: CloseComplaintRepository
) : ViewModel() {

    companion object {
        private const val TAG = "CloseComplainViewModel"
    }

    /**
     * Every private MutableStateFlow here has a matching read-only StateFlow. Each starts as Idle,
     * so an observer can tell a request was never made apart from one that is loading.
     */
    private val _vendors = MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val vendors: StateFlow<RequestState<List<KeyValueModel>>> = _vendors

    private val _rootCause = MutableStateFlow<RequestState<List<String>>>(RequestState.Idle)
    val rootCause: StateFlow<RequestState<List<String>>> = _rootCause

    /**
     * Unlike the list states, this one holds the single String returned by getJobRepeatRequired.
     */
    private val _jobRepeatRequired = MutableStateFlow<RequestState<String>>(RequestState.Idle)
    val jobRepeatRequired: StateFlow<RequestState<String>> = _jobRepeatRequired

    private val _repeatRemarks = MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val repeatRemarks: StateFlow<RequestState<List<KeyValueModel>>> = _repeatRemarks

    private val _jobNotFeasibleRemarks = MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val jobNotFeasibleRemarks: StateFlow<RequestState<List<KeyValueModel>>> = _jobNotFeasibleRemarks

    /**
     * Holds the Int result that postJobClose returns inside its RequestState.
     */
    private val _requestCloseComplain = MutableStateFlow<RequestState<Int>>(RequestState.Idle)
    val requestCloseComplain: StateFlow<RequestState<Int>> = _requestCloseComplain

    private val _vendorWorkmen = MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val vendorWorkmen: StateFlow<RequestState<List<KeyValueModel>>> = _vendorWorkmen

    /**
     * getVendors gets the user's role and the department code, with null for its third argument.
     */
    fun requestVendors(deptCode: String) {
        _vendors.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only the current user is read, so an earlier call for another department can't
                // fetch again later and overwrite this result.
                dataStoreRepository.getCurrentUser.first().let { user->
                    _vendors.value = repository.getVendors(user.userRole,deptCode,null)
                }
            } catch (e: Exception) {
                // An exception from reading the data store or from the repository becomes an
                // Error, so the state never stays at Loading after a failure.
                _vendors.value = RequestState.Error(e)
            }
        }
    }

    /**
     * All four filters are nullable and are passed on unchanged. The whole user object goes to the
     * repository, not only its role and zone.
     */
    fun requestVendorWorkmen(deptCode: String?, vendorCode: String?,zoneCode: String?,secCode: String?) {
        _vendorWorkmen.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Because this uses collect, a new value for the current user fetches the workmen
                // again and replaces the previous result.
                dataStoreRepository.getCurrentUser.collect { user->
                    _vendorWorkmen.value = repository.getVendorsWorkmen(user,deptCode,vendorCode,zoneCode,secCode)
                }
            } catch (e: Exception) {
                _vendorWorkmen.value = RequestState.Error(e)
            }
        }
    }

    /**
     * The job code is combined with the user's role and zone code. The fetch runs again whenever
     * the stored user changes.
     */
    fun requestJobRootCause(jobCode: String) {
        _rootCause.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getCurrentUser.collect { user->
                    _rootCause.value = repository.getJobRootCause(user.userRole,jobCode,user.zoneCode)
                }
            } catch (e: Exception) {
                _rootCause.value = RequestState.Error(e)
            }
        }
    }

    /**
     * isRepeat is passed on as a String, together with the user's role and zone code.
     */
    fun requestRepeatRemarks(isRepeat:String,deptCode: String,jobCode: String) {
        _repeatRemarks.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getCurrentUser.first().let { user->
                    _repeatRemarks.value = repository.getRepeatRemarks(user.userRole,isRepeat,deptCode, jobCode,user.zoneCode)
                }
            } catch (e: Exception) {
                _repeatRemarks.value = RequestState.Error(e)
            }
        }
    }

    /**
     * Needs no arguments: the remarks depend only on the stored user's role and zone code.
     */
    fun requestJobNotFeasibleRemarks() {
        _jobNotFeasibleRemarks.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getCurrentUser.collect { user->
                    _jobNotFeasibleRemarks.value = repository.getJobNotFeasibleRemarks(user.userRole,user.zoneCode)
                }
            } catch (e: Exception) {
                _jobNotFeasibleRemarks.value = RequestState.Error(e)
            }
        }
    }

    /**
     * Publishes the repository's String answer for this job, and fetches it again on each new
     * value for the user.
     */
    fun checkRepeatRequired(jobCode: String) {
        _jobRepeatRequired.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getCurrentUser.collect { user->
                    _jobRepeatRequired.value = repository.getJobRepeatRequired(user.userRole,jobCode,user.zoneCode)
                }
            } catch (e: Exception) {
                _jobRepeatRequired.value = RequestState.Error(e)
            }
        }
    }

    /**
     * The caller's CloseComplain is changed in place before it is posted. After this call, that
     * same instance holds the financial year, user id and role.
     */
    fun requestComplainClose(closeComplain: CloseComplain) {
        _requestCloseComplain.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The stored details are read once, so a later change to them can't post the same
                // close request again. A null financial year only sets an Error state.
                dataStoreRepository.getFinYearUserDetails.first().let { details ->
                    if(details.finYear==null) {
                        _requestCloseComplain.value = RequestState.Error(Throwable("Please select financial year"))
                    } else {
                        // Safe calls mean that when complainInfo or customerDetails is null, those
                        // fields are skipped and the request is still posted.
                        closeComplain.complainInfo?.finYr = details.finYear
                        closeComplain.complainInfo?.updatedBy = details.data.userId

                        closeComplain.customerDetails?.reqFinYear = details.finYear

                        // Analysis fields are stamped with the current user only when a remark was entered
                        closeComplain.jobAnalysisData?.let {
                            if(it.jobRemark!=null) {
                                it.reqUpdateBy = details.data.userId
                                it.reqBPNo = details.data.userId
                                it.attendedBy = details.data.userId
                            }
                        }

                        // The role is written into the request body and is also passed as a
                        // separate argument to postJobClose.
                        closeComplain.userRole = details.data.userRole
                        _requestCloseComplain.value = repository.postJobClose(details.data.userRole,closeComplain)
                    }
                }
            } catch (e: Exception) {
                _requestCloseComplain.value = RequestState.Error(e)
            }
        }
    }

}
