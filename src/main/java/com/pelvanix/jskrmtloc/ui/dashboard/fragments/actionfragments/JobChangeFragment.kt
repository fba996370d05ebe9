/*
 * Lets a user move a complaint to another department, section and job, and optionally hand it to a
 * vendor, then submits the change. onViewCreated reads the ComplaintDetails argument, starts the
 * department and section loads, shows the complaint's fields in a two-column grid and wires the
 * dropdowns. Each pick writes a code into reqJobChange and requests the next list, so choices
 * cascade from department to section to job description to compliance date. Each list is a
 * JobChangeViewModel flow collected here, and its Loading state clears the dependent fields and
 * codes. When the vendor box is ticked, a successful job change triggers a second request that
 * assigns the complaint using complainInfo.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.AcknowledgeComplain
import com.pelvanix.jskrmtloc.data.models.ChangeJob
import com.pelvanix.jskrmtloc.data.models.ComplainInfo
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.Department
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.databinding.DialogJobChangeBinding
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.viewmodels.JobChangeViewModel
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class JobChangeFragment : Hilt_JobChangeFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window hits the !! and throws.
     */
    private var _binding: DialogJobChangeBinding? = null
    private val binding get() = _binding!!
    private val jobChangeViewModel by viewModels<JobChangeViewModel>()

    /**
     * The department picked in this screen, null until a pick; its deptServCode is needed to load
     * job descriptions.
     */
    private var department: Department? = null
    /**
     * Set only when the argument is present; the dropdown listeners check isInitialized before
     * reading it.
     */
    private lateinit var complain: ComplaintDetails
    /**
     * Request body filled one field at a time by the dropdown and compliance collectors; the
     * submit button checks its fields before it is sent.
     */
    private val reqJobChange = ChangeJob()
    /**
     * Vendor assignment data: vendCode comes from the vendor dropdown and the remaining fields are
     * filled at submit time.
     */
    private val complainInfo = ComplainInfo()
    /**
     * Handle to the running vendor collector, so a fresh tick can cancel the old one before
     * starting another.
     */
    private var vendorsJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogJobChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is absent this whole block is skipped, so nothing is requested for the
        // grid and complain stays uninitialised.
        requireArguments().getSerializable("com.pelvanix.jskrmtloc")?.let {
            it as ComplaintDetails
            complain = it
            jobChangeViewModel.requestDepartment()
            // Sections for the complaint's own department load at once, but reqDeptCode stays
            // null, so submitting still requires picking a department.
            complain.deptCode?.let { it1 -> jobChangeViewModel.requestSection(it1) }

            reqJobChange.apply {
                // The !! throws if the complaint has no number.
                reqCompNo = complain.reqCompNo!!
                reqStaCode = "0"
            }
            // toMutableList makes a new list, so inserting the complaint number at index 0 leaves
            // complain.keyValueList unchanged.
            val compKey = complain.keyValueList.toMutableList()
            compKey.add(
                0,
                KeyValueModel("Complaint No", complain.reqCompNo!!)
            )
            val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            // A value of four or more space-separated words takes a full row; e.g. "Water leak
            // near gate" splits into 4 words and gets span 2, while "Pending" gets span 1.
            // Splitting on a single space means double spaces add empty words to the count.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = compKey[position]
                    val words = item.value.split(" ")
                    return if (words.size >= 4) {
                        2 // Span count for items with description longer than 3 words
                    } else {
                        1 // Span count for other items
                    }
                }
            }
            binding.rvCompDetails.apply {
                // Item clicks on the detail grid are ignored.
                adapter = KeyValueAdapter(compKey) { _, _ ->
                }
                this.layoutManager = layoutManager
            }
        }

        // The position indexes into the current vendors Success list; the checks skip picks made
        // while the list is loading, failed or shorter than the position.
        binding.spinVendor.setOnItemClickListener { _, _, position, _ ->
            val vendors = jobChangeViewModel.vendors.value
            if (vendors is RequestState.Success && vendors.data.isNotEmpty() && vendors.data.size > position) {
                complainInfo.vendCode = vendors.data[position].key
                if (binding.layoutVendor.isErrorEnabled) {
                    binding.layoutVendor.isErrorEnabled = false
                }
            }
        }

        observeDepartment()
        observeSection()
        observeJobDesc()
        observeJobCompliance()
        observeJobChangeRequest()
        observePost()
        // One listener per dropdown, each dispatching on the view id, so the department, section
        // and job description picks share onItemClick.
        onItemClick(binding.spinDepartment)
        onItemClick(binding.spinSection)
        onItemClick(binding.spinJobDesc)

        // Ticking loads vendors for the complaint's zone and department; each tick calls
        // observeVendors again, which replaces the earlier collector on the same flow.
        binding.checkVendor.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.layoutVendor.visibility = View.VISIBLE
                binding.btnChange.text = "Change Vendor & Job"
                observeVendors(complain.zoneCode, complain.deptCode)
            } else {
                binding.layoutVendor.visibility = View.GONE
                binding.btnChange.text = "Change Job"
            }
        }

        // Checks run in order and stop at the first missing value, so at most one new field error
        // is shown per click.
        binding.btnChange.setOnClickListener {
            if (reqJobChange.reqDeptCode == null) {
                binding.layoutDepartment.isErrorEnabled = true
                binding.layoutDepartment.error = "Please select department"
                return@setOnClickListener
            }
            if (reqJobChange.reqSecCD == null) {
                binding.layoutSection.isErrorEnabled = true
                binding.layoutSection.error = "Please select section"
                return@setOnClickListener
            }
            if (reqJobChange.reqCompCd == null) {
                binding.layoutJobDesc.isErrorEnabled = true
                binding.layoutJobDesc.error = "Please select job description"
                return@setOnClickListener
            }
            // The date is set only by a Success in observeJobCompliance and is cleared on every
            // job pick, so this blocks a submit until the new job's date has arrived.
            if (reqJobChange.reqExpCompDate == null) {
                binding.layoutExpComp.isErrorEnabled = true
                binding.layoutExpComp.error = "Compliance date is not available"
                return@setOnClickListener
            }

            // Both branches send the same job change; with the box ticked, complainInfo is
            // completed here and the vendor assignment is sent later, from
            // observeJobChangeRequest, once the job change succeeds.
            if (binding.checkVendor.isChecked) {
                if (complainInfo.vendCode == null) {
                    binding.layoutVendor.error = "Please select vendor"
                    binding.layoutVendor.isErrorEnabled = true
                    return@setOnClickListener
                }
                complainInfo.compNo = complain.reqCompNo
                // Takes the complaint's original department code, not the one picked into
                // reqJobChange.
                complainInfo.deptCd = complain.deptCode
                complainInfo.statusCd = "9"
                jobChangeViewModel.requestJobChange(reqJobChange)
            } else {
                jobChangeViewModel.requestJobChange(reqJobChange)
            }
        }
        // The current user decides whether the vendor checkbox is shown.
        jobChangeViewModel.requestCurrentUser()
        observeUser()
    }

    private fun observeUser(){
        // Started with launch rather than launchWhenCreated, so this collector runs whenever the
        // view lifecycle scope is active.
        viewLifecycleOwner.lifecycleScope.launch {
            jobChangeViewModel.currentUser.collect { value ->
                if (value is RequestState.Success) {
                    // Only this exact role string makes the checkbox visible; no branch hides it
                    // again.
                    if(value.data.userRole == "JAMADOBA USER"){
                        binding.checkVendor.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The request is made first, then the previous collector is cancelled and a new one collects
     * the vendors flow.
     */
    private fun observeVendors(zone: String?, deptCode: String?) {
        jobChangeViewModel.requestVendors(zone, deptCode)
        vendorsJob?.cancel()
        vendorsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            jobChangeViewModel.vendors.collect { value ->
                binding.spinVendor.isEnabled = value != RequestState.Loading
                if (value == RequestState.Loading) {
                    binding.progressVendor.visibility = View.VISIBLE
                    binding.layoutVendor.isErrorEnabled = false
                    binding.spinVendor.setAdapter(null)
                } else {
                    binding.progressVendor.visibility = View.GONE
                    if (value is RequestState.Success) {
                        val servAdapter =
                            ArrayAdapter(requireContext(), R.layout.spin_layout, value.data)
                        binding.spinVendor.setAdapter(servAdapter)
                    } else if (value is RequestState.Error) {
                        binding.layoutVendor.error = value.error?.message ?: "No Data Found"
                        binding.layoutVendor.isErrorEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Clears the field's error on each pick, stores the picked code in reqJobChange and requests
     * the next dependent list.
     */
    private fun onItemClick(spinner: AutoCompleteTextView) {
        spinner.setOnItemClickListener { _, _, position, _ ->
            when (spinner.id) {
                R.id.spin_department -> {
                    val department = jobChangeViewModel.departments.value
                    if (binding.layoutDepartment.isErrorEnabled) {
                        binding.layoutDepartment.isErrorEnabled = false
                    }
                    // Runs before the state check, so the job and date are wiped on any department
                    // pick, even one that cannot be read.
                    clearOptions()
                    if (department is RequestState.Success && department.data.isNotEmpty() && department.data.size > position) {
                        this.department = department.data[position]
                        reqJobChange.reqDeptCode = department.data[position].deptCode
                        // This new request makes the sections flow emit Loading, which
                        // observeSection uses to clear the old section and its code.
                        jobChangeViewModel.requestSection(department.data[position].deptCode)
                        Log.d(TAG, "onItemSelected: ${this.department}")
                    }
                }

                R.id.spin_section -> {
                    val section = jobChangeViewModel.sections.value
                    if (binding.layoutSection.isErrorEnabled) {
                        binding.layoutSection.isErrorEnabled = false
                    }
                    if (section is RequestState.Success && section.data.isNotEmpty() && section.data.size > position) {
                        val pickedSection = section.data[position]
                        reqJobChange.reqSecCD = pickedSection.key
                        Log.d(TAG, "onItemSelected: $pickedSection")
                        // Job descriptions load only after a department has been picked in this
                        // screen; a section picked from the list preloaded for the complaint's
                        // department stores reqSecCD but loads no jobs.
                        if (department != null && this@JobChangeFragment::complain.isInitialized) {
                            jobChangeViewModel.requestJobDescriptions(
                                pickedSection.key,
                                department!!.deptServCode
                            )
                        }
                    }
                }

                R.id.spin_job_desc -> {
                    val jobDesc = jobChangeViewModel.jobDescriptions.value
                    if (binding.layoutJobDesc.isErrorEnabled) {
                        binding.layoutJobDesc.isErrorEnabled = false
                    }
                    if (jobDesc is RequestState.Success && jobDesc.data.isNotEmpty() && jobDesc.data.size > position) {
                        val pickedJob = jobDesc.data[position]
                        reqJobChange.reqCompCd = pickedJob.key
                        // The date of the job picked before no longer holds.
                        reqJobChange.reqExpCompDate = null
                        if (this@JobChangeFragment::complain.isInitialized) {
                            // The compliance date depends on both the job and the complaint
                            // number; the result arrives through observeJobCompliance.
                            jobChangeViewModel.requestComplianceDate(pickedJob.key, complain.reqCompNo!!)
                        }
                    }
                    // Drops focus and hides the keyboard the dropdown may have opened.
                    binding.spinJobDesc.clearFocus()
                    Utility.closeKeyBoard(requireContext(), spinner)
                }
            }
        }
    }

    /**
     * Clears the job description and compliance date fields and their errors, and the job and date
     * in reqJobChange, so they must be picked again.
     */
    private fun clearOptions() {
        reqJobChange.reqCompCd = null
        reqJobChange.reqExpCompDate = null
        // Removing the adapter empties the job list, so no stale job can be picked before new
        // descriptions arrive.
        binding.spinJobDesc.setAdapter(null)
        binding.spinJobDesc.setText("")
        binding.etExpComp.setText("")
        if (binding.layoutExpComp.isErrorEnabled)
            binding.layoutExpComp.isErrorEnabled = false
        if (binding.layoutJobDesc.isErrorEnabled)
            binding.layoutJobDesc.isErrorEnabled = false
    }

    /**
     * Loading empties the department list and, through clearOptions, the job and date; Error shows
     * the message or "No Data Found" under the field.
     */
    private fun observeDepartment() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            jobChangeViewModel.departments.collect { value ->
                binding.spinDepartment.isEnabled = value != RequestState.Loading
                if (value == RequestState.Loading) {
                    binding.progressDepartment.visibility = View.VISIBLE
                    binding.layoutDepartment.isErrorEnabled = false
                    binding.spinDepartment.setAdapter(null)
                    clearOptions()
                } else {
                    binding.progressDepartment.visibility = View.GONE
                    if (value is RequestState.Success) {
                        val deptAdapter =
                            ArrayAdapter(requireContext(), R.layout.spin_layout, value.data)
                        binding.spinDepartment.setAdapter(deptAdapter)
                    } else if (value is RequestState.Error) {
                        binding.layoutDepartment.error = value.error?.message ?: "No Data Found"
                        binding.layoutDepartment.isErrorEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Like observeDepartment, but Loading also clears the shown section and reqSecCD, since the
     * old section code may not belong to the new list.
     */
    private fun observeSection() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            jobChangeViewModel.sections.collect { value ->
                binding.spinSection.isEnabled = value != RequestState.Loading
                if (value == RequestState.Loading) {
                    binding.progressSection.visibility = View.VISIBLE
                    binding.layoutSection.isErrorEnabled = false
                    binding.spinSection.setAdapter(null)
                    binding.spinSection.setText("")
                    reqJobChange.reqSecCD = null
                    clearOptions()
                } else {
                    binding.progressSection.visibility = View.GONE
                    if (value is RequestState.Success) {
                        val secAdapter =
                            ArrayAdapter(requireContext(), R.layout.spin_layout, value.data)
                        binding.spinSection.setAdapter(secAdapter)
                    } else if (value is RequestState.Error) {
                        binding.layoutSection.error = value.error?.message ?: "No Data Found"
                        binding.layoutSection.isErrorEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Loading wipes the job description field and date; Success fills the dropdown, Error shows
     * the message under the field.
     */
    private fun observeJobDesc(){
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            jobChangeViewModel.jobDescriptions.collect { value ->
                binding.spinJobDesc.isEnabled = value != RequestState.Loading
                if (value == RequestState.Loading) {
                    binding.progressJobDesc.visibility = View.VISIBLE
                    clearOptions()
                } else {
                    binding.progressJobDesc.visibility = View.GONE
                    if (value is RequestState.Success) {
                        val jobAdapter =
                            ArrayAdapter(requireContext(), R.layout.spin_layout, value.data)
                        binding.spinJobDesc.setAdapter(jobAdapter)
                    } else if (value is RequestState.Error) {
                        binding.layoutJobDesc.error = value.error?.message ?: "No Data Found"
                        binding.layoutJobDesc.isErrorEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Success fills both the shown date and reqJobChange.reqExpCompDate; on Error the date stays
     * null, so submit stays blocked with the error shown.
     */
    private fun observeJobCompliance(){
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            jobChangeViewModel.expectedComplianceDate.collect { value ->
                if (value == RequestState.Loading) {
                    binding.etExpComp.setText("")
                } else {
                    if (value is RequestState.Success) {
                        binding.etExpComp.setText(value.data)
                        reqJobChange.reqExpCompDate = value.data
                    } else if (value is RequestState.Error) {
                        binding.layoutExpComp.error = value.error?.message ?: "No Data Found"
                        binding.layoutExpComp.isErrorEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Collects the result of the vendor assignment sent after a successful job change; success
     * closes the screen, and an error shows a toast and keeps it open.
     */
    private fun observePost(){
        viewLifecycleOwner.lifecycleScope.launch {
            jobChangeViewModel.postAssignComplain.collect { value ->
                if (value == RequestState.Loading) {
                    binding.progressSubmit.visibility = View.VISIBLE
                } else {
                    binding.progressSubmit.visibility = View.GONE
                    if (value is RequestState.Success) {
                        Toast.makeText(requireContext(), "Job Changed & Complain Assigned", Toast.LENGTH_SHORT).show()
                        findNavController().navigateUp()
                    } else if (value is RequestState.Error) {
                        Toast.makeText(requireContext(), value.error?.message ?: "Failed, Something went wrong.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * First stage of submitting: on success without a vendor the screen closes; with the box
     * ticked it instead sends the assignment and leaves the progress bar for observePost to hide.
     */
    private fun observeJobChangeRequest() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            jobChangeViewModel.changeJobRequest.collect { value ->
                when {
                    value == RequestState.Loading -> {
                        binding.progressSubmit.visibility = View.VISIBLE
                    }
                    value is RequestState.Success -> {
                        // Reads the checkbox when the result arrives, not as it was when the
                        // button was clicked.
                        if (binding.checkVendor.isChecked){
                            val acknowledgeComplain = AcknowledgeComplain()
                            // The assignment carries the complaint's zone and the complainInfo
                            // filled at submit time.
                            acknowledgeComplain.zoneCode = complain.zoneCode
                            acknowledgeComplain.complainInfo = complainInfo
                            jobChangeViewModel.requestAssignComplaint(acknowledgeComplain)
                        } else {
                            binding.progressSubmit.visibility = View.GONE
                            Toast.makeText(requireContext(), "Job Updated Successfully", Toast.LENGTH_SHORT).show()
                            findNavController().navigateUp()
                        }
                    }
                    value is RequestState.Error -> {
                        binding.progressSubmit.visibility = View.GONE
                        Toast.makeText(requireContext(), value.error?.message ?: "Failed to update job", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Log tag used by the dropdown pick logging.
         */
        const val TAG = "JobChangeFragment"
    }
}
