/*
 * Closes a complaint that a department attended: the complaint passed in the arguments is copied
 * into three request parts (customer details, complaint info and job analysis data), and its main
 * fields are shown as a key-value grid. The view model is asked for the repeat rule, root causes
 * and vendors, and each answer comes back through a flow that an observe method turns into
 * dropdown contents or section visibility. Dropdown picks and text edits write into the same
 * shared request parts as the user works. The close button checks the remark and workmen fields,
 * joins the parts into one CloseComplain and submits it; a success message then leaves the screen.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.ComplainInfo
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.CustomerDetails
import com.pelvanix.jskrmtloc.data.models.JobAnalysisData
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.databinding.FragmentDeptCloseComplaintBinding
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel
import com.pelvanix.jskrmtloc.utils.Constants
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * Hilt injects this fragment, so the view model from viewModels() is built through Hilt's factory
 * rather than by hand.
 */
@AndroidEntryPoint
class CloseByDeptAttendedFragment : Hilt_CloseByDeptAttendedFragment() {

    /**
     * The validate method and the text watchers show these messages as field errors.
     */
    companion object {
        private const val TAG = "CloseComplainDialogFrag"

        private const val errorFeedback = "Feedback Status is required"
        private const val errorRootCause = "Select a Root Cause."
        private const val errorIsRepeat = "Select Is It a Repeat Remark?"
        private const val errorRepeatRemark = "Select a Repeat Remark."
        private const val errorCustomerName = "Customer Name is required."
        private const val errorCustomerPhone = "Customer Phone No. is required."
        private const val errorCustomerRemark = "Department Remarks is required."
        private const val errorAmount = "Enter Amount"
        private const val errorVendor = "Vendor is required."
        private const val errorVendorWorkman = "Vendor Workman is required."
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView; reading the binding
     * property outside that span throws through the !! operator.
     */
    private var _binding: FragmentDeptCloseComplaintBinding? = null
    private val binding get() = _binding!!

    private val closeComplainViewModel: CloseComplainViewModel by viewModels()
    /**
     * These three request parts are filled from the complaint in onViewCreated, changed by the
     * listeners while the user edits, and read together by validate when the request is built.
     */
    private val customerDetails: CustomerDetails = CustomerDetails()
    val complainInfo: ComplainInfo = ComplainInfo()
    /**
     * Set only when the arguments hold a complaint, so the code checks isInitialized before
     * reading it where the vendor list or validation could run without one.
     */
    lateinit var comp: ComplaintDetails
    /**
     * Calendar-style date and time parts used to format the close time; month is zero-based, so
     * January is 0.
     */
    var day = 0
    var month = 0
    var year = 0
    var hour = 0
    var minute = 0
    var myHour = 0
    var myMinute = 0
    private var jobAnalysisData = JobAnalysisData()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeptCloseComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments at all, while a bundle without
        // this key gives null and skips all the copying below.
        val arg = requireArguments().getSerializable("com.pelvanix.jskrmtloc") as ComplaintDetails?
        arg?.let {
            comp = it
            // A complaint with no job code asks for neither.
            comp.reqCompCd?.let { jobCode ->
                closeComplainViewModel.checkRepeatRequired(jobCode)
                closeComplainViewModel.requestJobRootCause(jobCode)
            }

            customerDetails.reqCompNo = comp.reqCompNo
            customerDetails.customerName = comp.customerName
            customerDetails.mobileNo = comp.reqContactOff

            complainInfo.vendCode = comp.vendorCode
            complainInfo.deptCd = comp.deptCode
            complainInfo.compNo = comp.reqCompNo
            // A fixed status code that every close request sent from this screen carries.
            complainInfo.statusCd = "2"

            jobAnalysisData.reqCompNo = comp.reqCompNo
            jobAnalysisData.reqPNo = comp.reqPNo
            jobAnalysisData.jobCode = comp.reqCompCd
            jobAnalysisData.jobDesc = comp.jobDesc
            jobAnalysisData.address = comp.reqAddress


            // Builds the summary grid from the same complaint the request parts were copied from.
            setComplainDetails(it)
        }
        // Vendors are fetched with "ALL"; observeVendor then selects the complaint's own vendor
        // from that list.
        closeComplainViewModel.requestVendors("ALL")



        //Spinners
        ArrayAdapter(
            requireContext(),
            R.layout.spin_layout,
            Constants.isRepeatList
        ).also {
            binding.spinIsRepeat.setAdapter(it)
        }

        // The observers start before any listener is attached, so answers to the requests made
        // above are not missed.
        observeVendor()
        observeRootCause()
        observeIsRepeat()
        observeRepeatRemark()
        observeCloseRequest()

        onItemClick(binding.spinIsRepeat)
        onItemClick(binding.spinRootCause)
        onItemClick(binding.spinRepeatRemark)

        onTextChange(binding.etRemark)
        onTextChange(binding.etWorkmen)
        onTextChange(binding.etAmount)

        binding.btnCloseComplain.setOnClickListener {
            validate(it)
        }

        val calendar = Calendar.getInstance()

        day = calendar.get(Calendar.DAY_OF_MONTH)
        month = calendar.get(Calendar.MONTH)
        year = calendar.get(Calendar.YEAR)

        val dateSetListener = OnDateSelect()

        val datePicker = DatePickerDialog(requireContext(), dateSetListener, year, month, day)

        val timePickerDialog = TimePickerDialog(
            requireContext(),
            OnTimeSelect(),
            hour,
            minute,
            true
        )

        // This fills the default close time with the current moment, in the picker's format: on
        // the 5th of March this gives "05/03/2024 14:07:09", while the picker gives
        // "05/03/2024 14:07:00".
        val currentTime =
            "${Utility.to2Digit(day)}/${Utility.to2Digit(month + 1)}/$year ${Utility.to2Digit(calendar.get(Calendar.HOUR_OF_DAY))}:${
                Utility.to2Digit(calendar.get(Calendar.MINUTE))
            }:${
                Utility.to2Digit(calendar.get(Calendar.SECOND))
            }"
        // The default time is stored in the request as well as shown, so a close sent without
        // opening the picker still carries a close time.
        complainInfo.closeTime = currentTime
        binding.etCloseTime.setText(currentTime)

        // The end icon opens only the time picker; the date part comes from the day, month and
        // year fields set above to today.
        binding.layoutCloseTime.setEndIconOnClickListener {
            timePickerDialog.show()
        }
    }


    /**
     * Only fields that are neither null nor empty get a row, so a complaint with no address has
     * four rows, and row positions shift with the data.
     */
    private fun setComplainDetails(item: ComplaintDetails) {
        val listValues = mutableListOf<KeyValueModel>()

        if (!item.reqCompNo.isNullOrEmpty()) listValues.add(KeyValueModel("Complain No", item.reqCompNo))
        if (!item.customerName.isNullOrEmpty()) listValues.add(KeyValueModel("Customer Name", item.customerName))
        if (!item.deptDesc.isNullOrEmpty()) listValues.add(KeyValueModel("Department", item.deptDesc))
        if (!item.jobDesc.isNullOrEmpty()) listValues.add(KeyValueModel("Job Description", item.jobDesc))
        if (!item.reqAddress.isNullOrEmpty()) listValues.add(KeyValueModel("Address", item.reqAddress))

        // A two-column grid; the span lookup indexes listValues, the same list given to the
        // adapter, so the two always agree on positions.
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val text = listValues[position].value
                // A value of five or more space-separated pieces fills both columns: "Plot 12
                // Sector 4 Main Road" splits into 6 pieces and spans 2, while "Electrical" spans
                // 1. Double spaces count as extra empty pieces.
                val words = text.split(" ")
                return if (words.size >=5) 2 else 1
            }
        }

        val adapter = KeyValueAdapter(listValues) { model, any ->

        }
        binding.rvCompDetails.apply {
            this.adapter = adapter
            this.layoutManager = layoutManager
        }
    }

    /**
     * Resets the date parts to today and opens a date picker; choosing a date leads on to a time
     * picker through OnDateSelect.
     */
    private fun dateTimePicker() {
        val calendar = Calendar.getInstance()
        day = calendar.get(Calendar.DAY_OF_MONTH)
        month = calendar.get(Calendar.MONTH)
        year = calendar.get(Calendar.YEAR)

        val dateSetListener = OnDateSelect()
        DatePickerDialog(requireContext(), dateSetListener, year, month, day).show()
    }

    /**
     * On a date pick, opens a 24-hour time picker preset from the current calendar, whose result
     * goes to OnTimeSelect.
     */
    inner class OnDateSelect : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

            val calendar = Calendar.getInstance()
            hour = calendar.get(Calendar.HOUR)
            minute = calendar.get(Calendar.MINUTE)

            TimePickerDialog(requireContext(), OnTimeSelect(), hour, minute, true).show()
        }
    }

    inner class OnTimeSelect : TimePickerDialog.OnTimeSetListener {
        /**
         * Seconds are always written as 00 here; with the date parts at day 9, month 10 and year
         * 2024, a pick of 16:45 gives "09/11/2024 16:45:00", since month + 1 turns the zero-based
         * month into the shown one.
         */
        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            myHour = hourOfDay
            myMinute = minute


            Log.d(TAG, "onTimeSet: ${
                ("Year: $year\nMonth: $month\nDay: $day\nHour: $myHour\n" +
                        "Minute: $myMinute")
            }")
            val date = "${Utility.to2Digit(day)}/${Utility.to2Digit(month + 1)}/$year ${
                Utility.to2Digit(
                    myHour
                )
            }:${Utility.to2Digit(myMinute)}:00"
            // The shown text and the request are both updated, so what the user sees is what gets
            // submitted.
            binding.etCloseTime.setText(date)

            complainInfo.closeTime = date
        }

    }


    /**
     *Observe vendors and show the complaint's vendor
     */
    private fun observeVendor() {
        // Collection is tied to the view's lifecycle scope and ends when the view is destroyed, so
        // the binding is never read after it is cleared.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.vendors.collect {
                // The vendor dropdown stays disabled while vendors load.
                binding.spinVendor.isEnabled = it != RequestState.Loading

                when (it) {
                    RequestState.Loading -> {
                    }
                    is RequestState.Success -> {
                        val list = it.data

                        if (this@CloseByDeptAttendedFragment::comp.isInitialized) {
                            try {
                                // first throws NoSuchElementException when no vendor key equals
                                // the complaint's vendor code; the catch leaves the field blank
                                // and enabled instead of crashing.
                                val vendor = list.first { model -> model.key == comp.vendorCode }
                                binding.spinVendor.setText(vendor.value)
                                // A matched vendor is locked, so the complaint's vendor cannot be
                                // changed here.
                                binding.spinVendor.isEnabled = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    is RequestState.Error -> {
                        // Falls back to "No Data Found" when the error carries no message.
                        binding.layoutVendor.error = it.error?.message ?: "No Data Found"
                        binding.layoutVendor.isErrorEnabled = true
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeRootCause() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.rootCause.collect {
                binding.spinRootCause.isEnabled = it != RequestState.Loading

                when (it) {
                    RequestState.Loading -> {
                    }
                    is RequestState.Success -> {
                        // The root-cause section appears only when causes arrive, and an error
                        // hides it instead of offering an empty list.
                        binding.layoutRootCause.visibility = View.VISIBLE
                        val adapter = ArrayAdapter(
                            requireContext(),
                            R.layout.spin_layout,
                            it.data
                        )
                        binding.spinRootCause.setAdapter(adapter)
                    }
                    is RequestState.Error -> {
                        binding.layoutRootCause.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeIsRepeat() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.jobRepeatRequired.collect {
                when (it) {
                    RequestState.Loading -> {
                        // The is-repeat section stays hidden while the repeat rule loads, so it
                        // never shows an answer from a previous load.
                        if (binding.layoutIsRepeat.visibility == View.VISIBLE)
                            binding.layoutIsRepeat.visibility = View.GONE
                    }
                    is RequestState.Success -> {
                        // The inner else pairs with the inner if: the section shows only when the
                        // service answers "Y" and the complaint's reqRepeat is "R". So "Y" with
                        // "N" hides it, and "N" hides it whatever reqRepeat is.
                        if (it.data == "Y")
                        if (comp.reqRepeat == "R")
                            binding.layoutIsRepeat.visibility = View.VISIBLE
                        else binding.layoutIsRepeat.visibility = View.GONE
                        else binding.layoutIsRepeat.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeRepeatRemark() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.repeatRemarks.collect {
                // The repeat-remark layout stays disabled while remarks load for the chosen
                // is-repeat value.
                binding.layoutRepeatRemark.isEnabled = it != RequestState.Loading

                when (it) {
                    RequestState.Loading -> {
                    }
                    is RequestState.Success -> {
                        val list = it.data
                        val adapter = ArrayAdapter(
                            requireContext(),
                            R.layout.spin_layout,
                            list
                        )
                        binding.spinRepeatRemark.setAdapter(adapter)
                        // The section becomes visible only once remarks arrive, which follows an
                        // is-repeat pick in onItemClick.
                        binding.layoutRepeatRemark.visibility = View.VISIBLE
                    }
                    is RequestState.Error -> {
                        binding.layoutRepeatRemark.error = it.error?.message ?: "No Data Found"
                        binding.layoutRepeatRemark.isErrorEnabled = true
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Checks stop at the first failure, so only one error shows at a time: remark first, then
     * workmen. The text being checked is the field's own, while the values sent come from what the
     * text watchers stored.
     */
    private fun validate(view: View) {
        if (binding.etRemark.text?.trim().isNullOrEmpty()) {
            binding.layoutRemark.isErrorEnabled = true
            binding.layoutRemark.error = errorCustomerRemark
            return
        } else if (binding.etWorkmen.text?.trim().isNullOrEmpty()) {
            binding.layoutWorkmen.isErrorEnabled = true
            binding.layoutWorkmen.error = errorVendorWorkman
            return
        }

        // The parts are the same instances the listeners keep writing to, so the request holds
        // whatever was last picked or typed.
        val complain = CloseComplain()
        complain.complainInfo = complainInfo
        complain.customerDetails = customerDetails
        complain.jobAnalysisData = jobAnalysisData
        // Without a complaint in the arguments, the zone code stays as CloseComplain's default.
        if (this::comp.isInitialized)
            complain.zoneCode = comp.zoneCode

        Utility.closeKeyBoard(requireContext(), view)

        // The result comes back through requestCloseComplain, which observeCloseRequest handles.
        closeComplainViewModel.requestComplainClose(complain)
    }


    private fun observeCloseRequest() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.requestCloseComplain.collect {
                // A disabled button fires no clicks, so a second tap while a request is in flight
                // sends nothing.
                binding.btnCloseComplain.isEnabled = it != RequestState.Loading

                when (it) {
                    RequestState.Loading -> {
                        binding.progressCloseComplain.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.progressCloseComplain.visibility = View.GONE
                        when (it) {
                            is RequestState.Success -> {
                                Toast.makeText(
                                    requireContext(),
                                    "Complain Closed Successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // After a successful close the screen is left; on error it stays,
                                // so the user can try again with the same values.
                                findNavController().navigateUp()
                            }
                            is RequestState.Error -> {
                                Toast.makeText(
                                    requireContext(),
                                    it.error?.message ?: "Failed to close complain",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * One listener serves all three dropdowns, choosing by view id; i is the picked position in
     * that dropdown's adapter list.
     */
    private fun onItemClick(autoCompleteTextView: AutoCompleteTextView) {
        autoCompleteTextView.setOnItemClickListener { adapterView, view, i, l ->

            when (autoCompleteTextView.id) {
                R.id.spin_is_repeat -> {
                    // With no department code or no job code, picking an is-repeat value requests
                    // nothing and the repeat remarks never load.
                    if (comp.deptCode != null && comp.reqCompCd != null) {
                        // The position indexes Constants.isRepeatList, the same list given to
                        // spinIsRepeat's adapter. The two must stay in the same order.
                        val repeat = Constants.isRepeatList[i].key
                        closeComplainViewModel.requestRepeatRemarks(
                            repeat,
                            comp.deptCode!!,
                            comp.reqCompCd!!
                        )
                        if (binding.layoutIsRepeat.isErrorEnabled)
                            binding.layoutIsRepeat.isErrorEnabled = false
                    }

                }
                R.id.spin_root_cause -> {
                    // The current state is read again at click time; position i indexes the list
                    // that observeRootCause gave to the adapter, and the size check skips a
                    // position past its end, such as i = 3 in a list of 3.
                    val state = closeComplainViewModel.rootCause.value
                    if (state is RequestState.Success) {
                        if (state.data.isNotEmpty() && state.data.size > i) {
                            // The chosen root cause is sent as the job remark of the job analysis
                            // data.
                            jobAnalysisData.jobRemark = state.data[i]
                            if (binding.layoutRootCause.isErrorEnabled) binding.layoutRootCause.isErrorEnabled =
                                false
                        }
                    }


                }
                R.id.spin_repeat_remark -> {
                    val state = closeComplainViewModel.repeatRemarks.value
                    if (state is RequestState.Success) {
                        if (state.data.isNotEmpty() && state.data.size > i) {
                            // The model's value is stored, not its key, so the text the user
                            // picked is what gets submitted.
                            complainInfo.repeatRemarks = state.data[i].value

                            if (binding.layoutRepeatRemark.isErrorEnabled) binding.layoutRepeatRemark.isErrorEnabled =
                                false
                        }
                    }
                }
            }
        }
    }

    /*
    Add Text Change listener
     */
    private fun onTextChange(editText: EditText) {
        // Only onTextChanged acts; the other two callbacks are required by TextWatcher and are
        // left empty.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString() ?: ""
                when (editText.id) {
                    R.id.et_remark -> {
                        // The error follows each keystroke, and the text is stored untrimmed.
                        // Clearing the field keeps the last stored remark in complainInfo, but
                        // validate still stops, because it checks the field itself.
                        binding.layoutRemark.isErrorEnabled = (text.trim().isEmpty())
                        if (text.trim().isEmpty())
                            binding.layoutRemark.error = errorCustomerRemark
                        else
                            complainInfo.deptRemarks = text
                    }

                    R.id.et_workmen -> {
                        binding.layoutWorkmen.isErrorEnabled = (text.trim().isEmpty())
                        if (text.trim().isEmpty())
                            binding.layoutWorkmen.error = errorVendorWorkman
                        else
                            complainInfo.vendWorkMan = text
                    }
                    R.id.et_amount -> {
                        // A cleared amount is not sent, as validate() does not read this field.
                        binding.layoutAmount.isErrorEnabled = (text.trim().isEmpty())
                        // Unlike the other two fields, a cleared amount also clears the stored
                        // value, so no old amount is kept in the request.
                        if (text.trim().isEmpty()) {
                            binding.layoutAmount.error = errorAmount
                            complainInfo.approxAmount = null
                        } else
                            complainInfo.approxAmount = text
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }
}
