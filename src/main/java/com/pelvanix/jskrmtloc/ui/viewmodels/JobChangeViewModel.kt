/*
 * Backs a screen that changes a complaint's job and assigns the complaint, turning repository
 * calls into observable request states. Each request method sets its flow to Loading on the
 * calling thread, then starts a coroutine on Dispatchers.IO that reads the stored user details,
 * calls one repository and publishes the returned RequestState. Any exception thrown inside that
 * coroutine becomes Error on the same flow. The UI reads only the public StateFlows, and each flow
 * is written only by its own request method.
 */
package com.pelvanix.jskrmtloc.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvanix.jskrmtloc.data.models.AcknowledgeComplain
import com.pelvanix.jskrmtloc.data.models.ChangeJob
import com.pelvanix.jskrmtloc.data.models.Department
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.data.repositories.CloseComplaintRepository
import com.pelvanix.jskrmtloc.data.repositories.ComplaintRepository
import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository
import com.pelvanix.jskrmtloc.data.repositories.JobChangeRepository
import com.pelvanix.jskrmtloc.data.repositories.SharedRepository
import com.pelvanix.jskrmtloc.utils.RequestState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Departments, vendors and the current user keep collecting the stored details; the requests that
 * take a code, the job change and the assignment read them once.
 */
@HiltViewModel
class JobChangeViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository,
    private val jobChangeRepository: JobChangeRepository,
    private val sharedRepository: SharedRepository,
    private val closeComplaintRepository: CloseComplaintRepository,
    private val complaintRepository: ComplaintRepository
) :ViewModel(){
    /**
     * Every state starts as Idle, so an observer can tell "never requested" apart from Loading,
     * Success and Error.
     */
    private val _currentUser = MutableStateFlow<RequestState<UserDetails>>(RequestState.Idle)
    val currentUser: StateFlow<RequestState<UserDetails>> = _currentUser

    private val _departments = MutableStateFlow<RequestState<List<Department>>>(RequestState.Idle)
    val departments: StateFlow<RequestState<List<Department>>> = _departments

    private val _sections = MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val sections: StateFlow<RequestState<List<KeyValueModel>>> = _sections

    private val _jobDescriptions = MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val jobDescriptions: StateFlow<RequestState<List<KeyValueModel>>> = _jobDescriptions

    private val _expectedComplianceDate = MutableStateFlow<RequestState<String>>(RequestState.Idle)
    val expectedComplianceDate: StateFlow<RequestState<String>> = _expectedComplianceDate

    private val _changeJobRequest = MutableStateFlow<RequestState<Int>>(RequestState.Idle)
    val changeJobRequest: StateFlow<RequestState<Int>> = _changeJobRequest

    private val _vendors = MutableStateFlow<RequestState<List<KeyValueModel>>>(RequestState.Idle)
    val vendors: StateFlow<RequestState<List<KeyValueModel>>> = _vendors

    private val _postAssignComplain = MutableStateFlow<RequestState<Int>>(RequestState.Idle)
    val postAssignComplain: StateFlow<RequestState<Int>> = _postAssignComplain

    /**
     * Departments need no argument; the stored details alone pick them.
     */
    fun requestDepartment(){
        _departments.value = RequestState.Loading
        viewModelScope.launch (Dispatchers.IO){
            try {
                // Each new emission of the stored details fetches the departments again and
                // overwrites the previous result. The coroutine keeps running until viewModelScope
                // is cancelled or the flow completes.
                dataStoreRepository.getFinYearUserDetails.collect{
                    _departments.value = sharedRepository.getDepartments(it.data)
                }
            }catch (e: Exception){
                _departments.value = RequestState.Error(e)
            }
        }
    }

    /**
     * The deptCode given here is passed to the repository together with the stored details.
     */
    fun requestSection(deptCode: String){
        _sections.value = RequestState.Loading
        viewModelScope.launch (Dispatchers.IO){
            try {
                // Read once, so the sections of an earlier department are not fetched again later
                // over this result.
                dataStoreRepository.getFinYearUserDetails.first().let{
                    _sections.value = jobChangeRepository.getSections(it.data, deptCode)
                }
            }catch (e: Exception){
                _sections.value = RequestState.Error(e)
            }
        }
    }

    /**
     * Both codes go to the repository unchanged with the stored details, so the list depends on
     * the section and the department service chosen.
     */
    fun requestJobDescriptions(secCode: String, deptServCode: String){
        _jobDescriptions.value = RequestState.Loading
        viewModelScope.launch (Dispatchers.IO){
            try {
                dataStoreRepository.getFinYearUserDetails.first().let{
                    _jobDescriptions.value = jobChangeRepository.getJobDescriptions(it.data, secCode, deptServCode)
                }
            }catch (e: Exception){
                _jobDescriptions.value = RequestState.Error(e)
            }
        }
    }

    /**
     * No repository call is made here: each stored user is wrapped in Success and published as it
     * arrives.
     */
    fun requestCurrentUser() {
        _currentUser.value = RequestState.Loading
        viewModelScope.launch (Dispatchers.IO){
            try {
                // Collecting keeps this state in step with later changes to the stored user, for
                // as long as the coroutine runs.
                dataStoreRepository.getCurrentUser.collect{
                    _currentUser.value = RequestState.Success(it)
                }
            }catch (e: Exception){
                _currentUser.value = RequestState.Error(e)
            }
        }
    }

    /**
     * The date comes back as a String in the repository's own format; it is published without
     * parsing.
     */
    fun requestComplianceDate(jobCode: String, compNo: String) {
        _expectedComplianceDate.value = RequestState.Loading
        viewModelScope.launch (Dispatchers.IO){
            try {
                dataStoreRepository.getFinYearUserDetails.first().let{
                    // A null financial year sets Error and skips the request.
                    if (it.finYear == null) {
                        _expectedComplianceDate.value = RequestState.Error(Throwable("Please select financial year"))
                        return@let
                    }
                    // The role and zone come from the stored details, and the financial year comes
                    // from the null check above, so only the job and complaint codes come from the
                    // caller.
                    _expectedComplianceDate.value = jobChangeRepository.getExpectedComplianceDate(it.data.userRole, jobCode, compNo, it.finYear, it.data.zoneCode)
                }
            }catch (e: Exception){
                _expectedComplianceDate.value = RequestState.Error(e)
            }
        }
    }

    /**
     * Loading is set before the launch, so an observer sees it even before the coroutine starts.
     */
    fun requestJobChange(changeJob: ChangeJob) {
        _changeJobRequest.value = RequestState.Loading

        viewModelScope.launch (Dispatchers.IO){
            try {
                dataStoreRepository.getFinYearUserDetails.first().let{
                    if (it.finYear == null) {
                        _changeJobRequest.value = RequestState.Error(Throwable("Please select financial year"))
                        return@let
                    }
                    // These writes change the caller's ChangeJob in place. The user details are
                    // read once, so the request is sent once.
                    changeJob.reqFinYear = it.finYear
                    changeJob.userRole = it.data.userRole
                    changeJob.zoneCode = it.data.zoneCode
                    _changeJobRequest.value = jobChangeRepository.reqJobChange(changeJob)
                }
            }catch (e: Exception){
                _changeJobRequest.value = RequestState.Error(e)
            }
        }
    }

    /**
     * The zone comes from the caller, not from the stored details. Example: requestVendors("Z1")
     * sends deptCode "ALL", while an explicit null for deptCode is passed on as null.
     */
    fun requestVendors(zoneCode: String?, deptCode: String? = "ALL") {
        _vendors.value = RequestState.Loading
        viewModelScope.launch (Dispatchers.IO){
            try {
                // The role is read from the current user flow instead of the financial year
                // details, and it is collected, so a change of user fetches the vendors again.
                dataStoreRepository.getCurrentUser.collect{
                    _vendors.value = closeComplaintRepository.getVendors(it.userRole, deptCode, zoneCode)
                }
            } catch (e: Exception){
                _vendors.value = RequestState.Error(e)
            }
        }
    }

    /**
     * The complaint is posted only when a financial year is stored; otherwise the flow gets Error
     * with the same message as the job change.
     */
    fun requestAssignComplaint(acknowledgeComplain: AcknowledgeComplain) {
        _postAssignComplain.value = RequestState.Loading
        viewModelScope.launch (Dispatchers.IO){
            try {
                // Read once, so a later change to the stored details can't post the assignment again.
                dataStoreRepository.getFinYearUserDetails.first().let{
                    if (it.finYear == null) {
                        _postAssignComplain.value = RequestState.Error(Throwable("Please select financial year"))
                        return@let
                    }
                    // The user, role and financial year written below change the
                    // AcknowledgeComplain the caller passed in.
                    acknowledgeComplain.userCd = it.data.userId
                    acknowledgeComplain.userId = it.data.userId
                    acknowledgeComplain.userRole = it.data.userRole
                    acknowledgeComplain.finYr = it.finYear
                    // This is an exact string match on the role. Only that role also gets the
                    // financial year copied into the nested complaint info. If complainInfo is
                    // null, the safe call leaves it null.
                    if(it.data.userRole == "JAMADOBA USER"){
                        acknowledgeComplain.complainInfo = acknowledgeComplain.complainInfo?.apply { finYr = it.finYear }
                        acknowledgeComplain.userId = it.data.userId
                    }
                    // The role is passed on with the request, so the repository receives it
                    // alongside the filled-in acknowledgement.
                    _postAssignComplain.value = complaintRepository.postComplainAcknowledgement(it.data.userRole, acknowledgeComplain)
                }
            } catch (e: Exception){
                _postAssignComplain.value = RequestState.Error(e)
            }
        }
    }
}
