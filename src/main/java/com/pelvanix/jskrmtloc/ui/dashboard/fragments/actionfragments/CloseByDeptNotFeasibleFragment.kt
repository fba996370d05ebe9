/*
 * Closes a complaint as not feasible. The screen reads a ComplaintDetails argument, shows its
 * non-empty fields in a two-column grid, and copies its ids into CustomerDetails and ComplainInfo.
 * It also asks the view model for vendors, the not-feasible remark list and, when there is a job
 * code, repeat and root-cause data. The dropdown stores the chosen remark's key, the reason field
 * stores the typed text, and the time picker replaces the close time. Submit checks both inputs,
 * wraps the shared objects in a CloseComplain and sends it, and the request state then drives the
 * button, the progress bar and navigation.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import android.widget.Toast
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.ComplainInfo
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.CustomerDetails
import com.pelvanix.jskrmtloc.data.models.JobAnalysisData
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.databinding.FragmentDeptCloseComplaintNotFeasibleBinding
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import com.pelvanix.jskrmtloc.utils.Utility.to2Digit
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint
class CloseByDeptNotFeasibleFragment : Hilt_CloseByDeptNotFeasibleFragment() {

    private var _binding: FragmentDeptCloseComplaintNotFeasibleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    private val closeComplainViewModel: CloseComplainViewModel by viewModels()

    /**
     * These three objects are filled field by field while the screen is used. At submit they are
     * handed to CloseComplain by reference. Nothing here fills jobAnalysisData, so it is sent as
     * constructed.
     */
    private val customerDetails: CustomerDetails = CustomerDetails()
    private val complainInfo: ComplainInfo = ComplainInfo()
    private var jobAnalysisData = JobAnalysisData()


    /**
     * Set only when the argument is present. For that reason validate checks isInitialized before
     * reading zoneCode.
     */
    private lateinit var comp: ComplaintDetails

    //time and date
    var day = 0
    /**
     * day, month and year are set once in onViewCreated and reused by OnTimeSelect. month is
     * 0-based, as Calendar gives it.
     */
    var month: Int = 0
    var year: Int = 0
    /**
     * These stay 0 unless OnDateSelect runs, so the time picker built in onViewCreated opens at
     * 00:00.
     */
    var hour: Int = 0
    var minute: Int = 0
    /**
     * The last time picked in OnTimeSelect.
     */
    var myHour: Int = 0
    var myMinute: Int = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentDeptCloseComplaintNotFeasibleBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the key is absent, the whole block is skipped. comp then stays uninitialised, and
        // complainInfo keeps no dept or complaint number.
        requireArguments().getSerializable("com.pelvanix.jskrmtloc")?.let {
            comp = it as ComplaintDetails

            val jobCode = it.reqCompCd

            // The same code drives both requests; a complaint without one asks for neither.
            jobCode?.let {
                closeComplainViewModel.checkRepeatRequired(it)
                closeComplainViewModel.requestJobRootCause(it)
            }

            customerDetails.reqCompNo = comp.reqCompNo
            // Contacts "A" and "B" give "A, B". One null gives just the other, and both null give
            // an empty string.
            customerDetails.mobileNo = listOfNotNull(comp.reqContactRes, comp.reqContactOff).joinToString(", ")
            customerDetails.customerName = comp.customerName
            complainInfo.deptCd = comp.deptCode
            complainInfo.compNo = comp.reqCompNo
            // The status code is the same for every close sent from this screen.
            complainInfo.statusCd = "4"

            setComplainDetails(it)

        }


        //get jobVendors
        closeComplainViewModel.requestVendors("ALL")

        // Both collectors start before the remark request is made.
        observeNotFeasibleRemarks()
        observeCloseRequest()
        closeComplainViewModel.requestJobNotFeasibleRemarks()

        // Both listeners write the user's choices into complainInfo, which validate later reads.
        onTextChange(binding.etReason)
        onItemClick(binding.spinNotFsRemark)



        binding.btnSubmit.setOnClickListener {
            validate(it)
        }


        // Get Current Date
        val c = Calendar.getInstance()
        day = c[Calendar.DAY_OF_MONTH]
        month = c[Calendar.MONTH]
        year = c[Calendar.YEAR]

        // Launch Time Picker Dialog
        //time pickerDialog
        val pickerDialog = TimePickerDialog(
            requireContext(), OnTimeSelect(), hour, minute, true
        )

        // Shown on load and sent as closeTime until a time is picked, with real seconds, e.g.
        // 05/03/2024 09:07:42. Only month gets +1 because Calendar.MONTH counts from 0.
        val crDateTime =
            to2Digit(day) + "/" +
                    to2Digit(month + 1) +
                    "/" + year +
                    " " + to2Digit(c[Calendar.HOUR_OF_DAY]) +
                    ":" + to2Digit(c[Calendar.MINUTE]) + ":" +
                    to2Digit(c[Calendar.SECOND])

        binding.etCloseTime.setText(crDateTime)
        complainInfo.closeTime = crDateTime

        // Only the end icon opens the time picker. The date part is not pickable here.
        binding.layoutCloseTime.setEndIconOnClickListener {
            pickerDialog.show()
        }
    }

    /**
     * Entries are added in a fixed order and only when non-empty, so list positions depend on
     * which fields the complaint has.
     */
    private fun setComplainDetails(item: ComplaintDetails) {
        val list = mutableListOf<KeyValueModel>()
        if (!item.reqCompNo.isNullOrEmpty()) list.add(
            KeyValueModel(
                "Complain No", item.reqCompNo
            )
        )
        if (!item.reqCompDate.isNullOrEmpty()) list.add(
            KeyValueModel(
                "Complain Date", item.reqCompDate
            )
        )
        if (!item.reqExpCompDate.isNullOrEmpty()) list.add(
            KeyValueModel(
                "Exp Comp Date", item.reqExpCompDate
            )
        )
        if (!item.customerName.isNullOrEmpty()) list.add(
            KeyValueModel(
                "Customer Name", item.customerName
            )
        )
        if (!item.deptDesc.isNullOrEmpty()) list.add(
            KeyValueModel(
                "Department", item.deptDesc
            )
        )
        if (!item.jobDesc.isNullOrEmpty()) list.add(
            KeyValueModel(
                "Job Description", item.jobDesc
            )
        )
        if (!item.reqAddress.isNullOrEmpty()) list.add(
            KeyValueModel(
                "Address", item.reqAddress
            )
        )

        val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Values of five or more space-separated words take the full row. "Pipe burst near
                // the gate" has 5 words, so it spans 2. "Pipe burst" has 2, so it takes 1 column.
                return if (list[position].value.split(" ").size < 5) {
                    1
                } else {
                    2
                }
            }
        }
        // Clicks on detail rows do nothing.
        val adapter = KeyValueAdapter(list) { _, _ ->

        }

        binding.rvCompDetails.adapter = adapter
        binding.rvCompDetails.layoutManager = layoutManager
    }

    private fun observeNotFeasibleRemarks() {
        // The field stays disabled while the remarks load, so no stale list can be picked.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.jobNotFeasibleRemarks.collect { state ->
                binding.layoutNotFsRemark.isEnabled = state != RequestState.Loading
                if (state == RequestState.Loading) {

                } else {
                    if (state is RequestState.Success) {
                        val myAdapter = ArrayAdapter(
                            requireContext(), R.layout.spin_layout, state.data
                        )
                        binding.spinNotFsRemark.setAdapter(myAdapter)
                    } else if (state is RequestState.Error) {
                        // A later successful load does not clear this error. It is cleared only
                        // when an item is picked in onItemClick.
                        binding.layoutNotFsRemark.error = state.error?.message ?: "No Data Found"
                        binding.layoutNotFsRemark.isErrorEnabled = true
                    }
                }
            }
        }
    }

    private fun observeCloseRequest() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.requestCloseComplain.collect { state ->
                binding.btnSubmit.isEnabled = state != RequestState.Loading
                if (state == RequestState.Loading) {
                    binding.progressCloseComplain.visibility = View.VISIBLE
                } else {
                    binding.progressCloseComplain.visibility = View.GONE
                    if (state is RequestState.Success) {
                        Toast.makeText(requireContext(), "Complain Closed Successfully", Toast.LENGTH_SHORT)
                            .show()
                        // After a successful close, the screen leaves itself.
                        findNavController().navigateUp()
                    } else if (state is RequestState.Error) {
                        Toast.makeText(
                            requireContext(),
                            state.error?.message ?: "Failed to close complain",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so one tap shows at most one new error.
     * The remark is checked through the stored key, and the reason through the live field text.
     */
    private fun validate(view: View) {


        if (complainInfo.nfReasonId == null) {
            binding.layoutNotFsRemark.error = errorNFRemarks
            binding.layoutNotFsRemark.isErrorEnabled = true
            return
        }


        // Whitespace-only text is rejected here. nfRemark, however, is sent untrimmed, exactly as
        // typed.
        if (binding.etReason.text?.trim().isNullOrEmpty()) {
            binding.layoutReason.error = errorNFReason
            binding.layoutReason.isErrorEnabled = true
            return
        }


        // The fragment's own objects go in, not copies. Edits made after this point would change
        // the sent request.
        val complain = CloseComplain().apply {
            this.complainInfo = this@CloseByDeptNotFeasibleFragment.complainInfo
            this.customerDetails = this@CloseByDeptNotFeasibleFragment.customerDetails
            this.jobAnalysisData = this@CloseByDeptNotFeasibleFragment.jobAnalysisData

            if (::comp.isInitialized) {
                this.zoneCode = comp.zoneCode
            }
        }




        // Logs the full request payload as JSON.
        Log.d(TAG, "validate: ${Gson().toJson(complain)}")

        Utility.closeKeyBoard(requireContext(), view)


        // The outcome comes back through requestCloseComplain, which is handled in
        // observeCloseRequest.
        closeComplainViewModel.requestComplainClose(complain)

    }

    /**
     * Dispatches on the view id, and only the remark dropdown is handled. The tapped position is
     * used as an index into the view model's current Success list. If the state is not Success or
     * the position is out of range, nfReasonId keeps its previous value.
     */
    private fun onItemClick(autoCompleteTextView: AutoCompleteTextView) {
        autoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            val list: RequestState<List<KeyValueModel>>
            when (autoCompleteTextView.id) {
                R.id.spin_not_fs_remark -> {
                    list = closeComplainViewModel.jobNotFeasibleRemarks.value
                    if (list is RequestState.Success) {
                        if (list.data.isNotEmpty() && list.data.size > position) {
                            complainInfo.nfReasonId = list.data[position].key
                            if (binding.layoutNotFsRemark.isErrorEnabled) {
                                binding.layoutNotFsRemark.isErrorEnabled = false
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * When the text is cleared, the error is shown but nfRemark keeps its last non-empty value.
     * For example, typing "abc" and then deleting it leaves nfRemark as "abc". Submit is still
     * blocked, because validate reads the field itself.
     */
    private fun onTextChange(editText: EditText) {
        editText.doOnTextChanged { text, _, _, _ ->
            val txt: String = text?.toString() ?: ""
            when (editText.id) {
                R.id.et_reason -> {
                    binding.layoutReason.isErrorEnabled = txt.trim().isEmpty()
                    if (txt.trim().isEmpty()) {
                        binding.layoutReason.error = errorNFReason
                    } else {
                        complainInfo.nfRemark = txt
                    }
                }


            }
        }
    }

    companion object {
        private const val TAG = "CloseComplainDialogFrag"
        private const val errorNFRemarks: String = "Please select Not Feasible Remark."
        private const val errorNFReason: String = "Please enter Not Feasible Reason."
    }

    //inner class to set time
    inner class OnDateSelect : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            val cal = Calendar.getInstance()
            hour = cal[Calendar.HOUR]
            minute = cal[Calendar.MINUTE]

            //time pickerDialog
            val pickerDialog = TimePickerDialog(
                requireContext(), OnTimeSelect(), hour, minute, true
            )

            pickerDialog.show()
        }
    }

    inner class OnTimeSelect : TimePickerDialog.OnTimeSetListener {
        /**
         * Seconds are always written as 00. With day 5 and month 2, picking 14:30 shows
         * "05/03/<year> 14:30:00".
         */
        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {

            myHour = hourOfDay
            myMinute = minute

            binding.etCloseTime.setText(
                "${to2Digit(day)}/${to2Digit(month + 1)}/$year " +
                        "${to2Digit(myHour)}:${to2Digit(myMinute)}:00"
            )

            // The value sent is the text shown. The date parts come from the fields set in
            // onViewCreated, not from a picker.
            complainInfo.closeTime = binding.etCloseTime.text.toString()
        }

    }
}
