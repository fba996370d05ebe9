/*
 * Holds screen state for complaint handling: it loads the current user, complaint lists, vendors,
 * return reasons, job statuses and job images, and posts complaint acknowledgements. Each request
 * method launches a coroutine on the IO dispatcher that reads stored user or financial-year
 * details from DataStoreRepository, calls ComplaintRepository or CloseComplaintRepository, and
 * writes the result into its own StateFlow. Most methods first set that flow to Loading and turn
 * any exception into Error. Every method except requestAssignComplaint uses collect, so its block
 * runs again for each value the stored flow emits. requestAssignComplaint reads the details once
 * with first.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvanix.jskrmtloc.data.models.AcknowledgeComplain
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.data.models.PopUpMenuItem
import com.pelvanix.jskrmtloc.data.models.PostJobImage
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.data.repositories.CloseComplaintRepository
import com.pelvanix.jskrmtloc.data.repositories.ComplaintRepository
import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository
import com.pelvanix.jskrmtloc.utils.Constants
import com.pelvanix.jskrmtloc.utils.RequestState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel and supplies the three repositories through the constructor.
 */
@HiltViewModel
class ComplainViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val complaintRepository: ComplaintRepository,
    private val closeComplaintRepository: CloseComplaintRepository
) : ViewModel() {

    /**
     * Each private MutableStateFlow pairs with a public StateFlow view, so only this class can
     * write the state. Each starts at Idle until its request method runs.
     */
    private val _currentUser =
        MutableStateFlow<RequestState<UserDetails>>(RequestState.Idle)
    val currentUser: StateFlow<RequestState<UserDetails>> = _currentUser

    private val _complains =
        MutableStateFlow<RequestState<List<ComplaintDetails>>>(RequestState.Idle)
    val complains: StateFlow<RequestState<List<ComplaintDetails>>> = _complains

    private val _postAssignComplain =
        MutableStateFlow<RequestState<Int>>(RequestState.Idle)
    val postAssignComplain: StateFlow<RequestState<Int>> = _postAssignComplain

    private val _postJobImage =
        MutableStateFlow<RequestState<PostJobImage>>(RequestState.Idle)
    val postJobImage: StateFlow<RequestState<PostJobImage>> = _postJobImage

    private val _vendors =
        MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val vendors: StateFlow<RequestState<List<KeyValueModel>>> = _vendors

    private val _returnReason =
        MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val returnReason: StateFlow<RequestState<List<KeyValueModel>>> = _returnReason

    private val _jobStatus =
        MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val jobStatus: StateFlow<RequestState<List<KeyValueModel>>> = _jobStatus

    /**
     * Unlike the other flows, this holds a plain list with no RequestState wrapper, and it stays
     * empty until requestActionList emits.
     */
    private val _jobActionList =
        MutableStateFlow<List<PopUpMenuItem>>(emptyList())
    val jobActionList: StateFlow<List<PopUpMenuItem>> = _jobActionList

    /**
     * For each stored user, this takes the action list for that user's role and keeps only the
     * items whose accessStatusCode contains statusCode. For example, with statusCode 3, an item
     * allowed for codes 2 and 3 is kept and one allowed only for 1 is dropped. No Loading state is
     * set first.
     */
    fun requestActionList(statusCode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getCurrentUser.collect {
                    val actList = Constants.getActionList(it.userRole)
                    _jobActionList.value = actList.filter { it.accessStatusCode.contains(statusCode) }
                }
            } catch (e: Exception) {
                // Fall back to the default action list when the user can't be read
                val actList = Constants.getActionList()
                // The fallback applies the same status filter to the list Constants.getActionList
                // returns when called with no role.
                _jobActionList.value = actList.filter { it.accessStatusCode.contains(statusCode) }
            }
        }
    }

    fun requestNewComplaint(statusCode: String) {
        // Loading is set on the calling thread before the coroutine starts, so observers see it at
        // once.
        _complains.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getFinYearUserDetails.collect {
                    // Without a selected financial year, the repository is not called and the list
                    // flow gets a readable error instead.
                    if (it.finYear == null) {
                        _complains.value =
                            RequestState.Error(Throwable("Please select financial year"))
                    } else {
                        // The repository already returns a RequestState, so its result is stored
                        // as it is, whether success or failure.
                        _complains.value = complaintRepository.getComplainDetails(
                            user = it.data,
                            finYear = it.finYear,
                            statusCode = statusCode
                        )
                    }
                }
            } catch (e: Exception) {
                _complains.value = RequestState.Error(e)
            }
        }
    }

    /**
     * Before posting, this fills the acknowledgement with the stored user's id, role and financial
     * year. It writes the user id into both userCd and userId.
     */
    fun requestAssignComplaint(acknowledgeComplain: AcknowledgeComplain) {
        _postAssignComplain.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Read once, so a later change to the stored details can't post the assignment again.
                dataStoreRepository.getFinYearUserDetails.first().let {
                    if (it.finYear == null) {
                        _postAssignComplain.value =
                            RequestState.Error(Throwable("Please select financial year"))
                    } else {
                        acknowledgeComplain.userCd = it.data.userId
                        acknowledgeComplain.userId = it.data.userId
                        acknowledgeComplain.userRole = it.data.userRole
                        acknowledgeComplain.finYr = it.finYear
                        // Only for this exact role string is the financial year also copied into
                        // the nested complainInfo. When complainInfo is null, apply does not run
                        // and the field stays null.
                        if (it.data.userRole == "JAMADOBA USER") {
                            acknowledgeComplain.complainInfo =
                                acknowledgeComplain.complainInfo?.apply { finYr = it.finYear }
                            acknowledgeComplain.userId = it.data.userId
                        }
                        // The post uses the stored role rather than any role already on
                        // acknowledgeComplain, because the role was overwritten above.
                        _postAssignComplain.value = complaintRepository.postComplainAcknowledgement(
                            userRole = it.data.userRole,
                            data = acknowledgeComplain
                        )
                    }
                }
            } catch (e: Exception) {
                _postAssignComplain.value = RequestState.Error(e)
            }
        }
    }

    /**
     * Each user the data store emits is wrapped in Success, so this flow follows later changes to
     * the stored user.
     */
    fun requestCurrentUser() {
        _currentUser.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getCurrentUser.collect {
                    _currentUser.value = RequestState.Success(it)
                }
            } catch (e: Exception) {
                _currentUser.value = RequestState.Error(e)
            }
        }
    }

    /**
     * deptCode defaults to "ALL" when not given. zoneCode may be null and is passed to the
     * repository unchanged.
     */
    fun requestVendors(zoneCode: String?, deptCode: String? = "ALL") {
        _vendors.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getCurrentUser.collect {
                    _vendors.value = closeComplaintRepository.getVendors(
                        userRole = it.userRole,
                        deptCode = deptCode,
                        zoneCode = zoneCode
                    )
                }
            } catch (e: Exception) {
                _vendors.value = RequestState.Error(e)
            }
        }
    }

    /**
     * The stored user's role and the given zone select the reasons. A new user emission fetches
     * them again.
     */
    fun requestReturnReason(zoneCode: String?) {
        _returnReason.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getCurrentUser.collect {
                    _returnReason.value = complaintRepository.getReturnReasons(
                        userRole = it.userRole,
                        zoneCode = zoneCode
                    )
                }
            } catch (e: Exception) {
                _returnReason.value = RequestState.Error(e)
            }
        }
    }

    /**
     * The whole user object, not just the role, goes to the repository. The view defaults to
     * "VENDOR".
     */
    fun requestJobStatus(view: String = "VENDOR") {
        _jobStatus.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getCurrentUser.collect {
                    _jobStatus.value = complaintRepository.getJobStatus(
                        user = it,
                        view = view
                    )
                }
            } catch (e: Exception) {
                _jobStatus.value = RequestState.Error(e)
            }
        }
    }

    fun requestJobImage(reqCompNo: String?) {
        _postJobImage.value = RequestState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                dataStoreRepository.getFinYearUserDetails.collect {
                    // Both the complaint number and the financial year are needed to request
                    // images. If either is missing, the repository is not called.
                    if (reqCompNo == null || it.finYear == null) {
                        // The financial year is checked first, so when both values are null the
                        // message is "Fin year not available".
                        val msg = if (it.finYear == null) {
                            "Fin year not available"
                        } else if (reqCompNo == null) {
                            "Complain number not available"
                        } else {
                            "Comp No & FinYr not available"
                        }
                        _postJobImage.value = RequestState.Error(Throwable(message = msg))
                    } else {
                        // Inside this branch the null check above has narrowed reqCompNo and
                        // finYear to non-null values.
                        _postJobImage.value = complaintRepository.viewImageComplain(
                            userRole = it.data.userRole,
                            reqCompNo = reqCompNo,
                            reqFinYear = it.finYear
                        )
                    }
                }
            } catch (e: Exception) {
                // An exception from the data store read or from the repository call both end up
                // here as the image flow's error.
                _postJobImage.value = RequestState.Error(e)
            }
        }
    }
}
