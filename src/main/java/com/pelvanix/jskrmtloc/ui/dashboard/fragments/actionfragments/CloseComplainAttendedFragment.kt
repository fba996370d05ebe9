/*
 * Lets a worker close an attended complaint. onViewCreated reads a ComplaintDetails from the
 * arguments and pre-fills three request objects: customer details, complaint info and job analysis
 * data. Text watchers, dropdown item listeners and the camera and signature dialogs then write the
 * user's input into those same objects as it changes. Flows on CloseComplainViewModel fill the
 * vendor, root-cause and repeat-remark dropdowns and show or hide their sections. validate bundles
 * the objects into a CloseComplain and submits it, and observeCloseRequest reports the result and
 * navigates up on success. The argument must be present, because the click listeners read comp.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.ComplainInfo
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.CustomerDetails
import com.pelvanix.jskrmtloc.data.models.JobAnalysisData
import com.pelvanix.jskrmtloc.databinding.FragmentCloseComplaintBinding
import com.pelvanix.jskrmtloc.ui.shared.fragments.CameraDialogFragment
import com.pelvanix.jskrmtloc.ui.shared.fragments.SignatureDialogFragment
import com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel
import com.pelvanix.jskrmtloc.utils.Constants
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class CloseComplainAttendedFragment : Hilt_CloseComplainAttendedFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding's !! throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FragmentCloseComplaintBinding? = null
    val binding get() = _binding!!

    /**
     * Set only from the arguments in onViewCreated. The camera, signature and is-repeat listeners
     * read it, so they need that argument to have been present.
     */
    lateinit var comp: ComplaintDetails

    private val closeComplainViewModel by viewModels<CloseComplainViewModel>()

    /**
     * These three objects are filled piecemeal by the argument setup, the watchers, the item
     * listeners and the dialog callbacks. validate hands these same instances to CloseComplain
     * instead of building new ones.
     */
    private val customerDetails = CustomerDetails()
    private val complainInfo = ComplainInfo()
    private var jobAnalysisData = JobAnalysisData()

    companion object{
        private const val TAG = "CloseComplainDialogFrag"
        // Messages shown on the input layouts when a field is blank.
        private const val errorCustomerName = "Customer Name is required."
        private const val errorCustomerPhone = "Customer Phone No. is required."
        private const val errorCustomerRemark = "Customer Remarks is required."
        private const val errorFeedback = "Feedback Status is required"
        private const val errorIsRepeat = "Select Is It a Repeat Remark?"
        private const val errorRootCause = "Select a Root Cause."
        private const val errorRepeatRemark = "Select a Repeat Remark."
        private const val errorVendor = "Vendor is required."
        private const val errorVendorWorkman = "Vendor Workman is required."
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCloseComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument the whole block is skipped, and comp, the phone field and the
        // pre-filled ids stay unset.
        requireArguments().getSerializable("com.pelvanix.jskrmtloc")?.also { bundle ->
            comp = bundle as ComplaintDetails

            // Asks whether a repeat answer is required for this job code; the answer drives the
            // visibility of the "Is it a repeat" section in observeIsRepeat. A complaint with no
            // job code asks for neither.
            comp.reqCompCd?.let { jobCode ->
                closeComplainViewModel.checkRepeatRequired(jobCode)
                closeComplainViewModel.requestJobRootCause(jobCode)
            }

            customerDetails.reqCompNo = comp.reqCompNo

            // Both contact numbers are joined with a single space, so "123 456" means office "123"
            // and residence "456". A missing part is left out.
            val customerPhone = listOfNotNull(comp.reqContactOff, comp.reqContactRes).joinToString(" ")
            customerDetails.mobileNo = customerPhone

            // The text watchers are only attached further down, so this setText does not run them;
            // that is why mobileNo is also set directly above.
            binding.etCustomerPhone.setText(customerPhone)
            // The field is disabled, so the phone watcher fires only on programmatic changes made
            // after it is registered.
            binding.etCustomerPhone.isEnabled = false

            complainInfo.deptCd = comp.deptCode
            complainInfo.compNo = comp.reqCompNo
            complainInfo.statusCd = "2"

            jobAnalysisData.reqCompNo = comp.reqCompNo
            jobAnalysisData.reqPNo = comp.reqPNo
            jobAnalysisData.jobCode = comp.reqCompCd
            jobAnalysisData.jobDesc = comp.jobDesc
            jobAnalysisData.address = comp.reqAddress
            // The close date is the time this view is created, not the time of submit, formatted
            // by Utility.
            jobAnalysisData.reqCompDate = Utility.getFormattedDate(Date())
        }

        // Request Vendor
        closeComplainViewModel.requestVendors("ALL")

        // The dialog gets the complaint number. The preview updates whenever a bitmap comes back.
        // The image is stored only when the file name, MIME type and encoded data are all
        // non-null, so the three fields are always written together; a partial result keeps any
        // earlier image.
        binding.imageView.root.setOnClickListener {
            CameraDialogFragment(object : CameraDialogFragment.OnPictureClick {
                override fun onClick(
                    fileName: String?,
                    mimeType: String?,
                    bitmap: Bitmap?,
                    encodedString: String?
                ) {
                    if (bitmap != null) {
                        binding.imageView.imageView.setImageBitmap(bitmap)
                    }
                    if (fileName != null && encodedString != null && mimeType != null) {
                        customerDetails.afterJobImage = encodedString
                        customerDetails.afterJobImageFileName = fileName
                        customerDetails.afterJobImageContentType = mimeType
                    }
                }
            }, comp.reqCompNo).show(childFragmentManager, "Camera")
        }

        // Same pattern as the camera. The signature fields change only when the name, type and
        // data all arrive together.
        binding.frameSignature.signatureView.setOnClickListener {
            SignatureDialogFragment(object :
                SignatureDialogFragment.OnSignedCaptureListener {
                override fun onSignatureCaptured(
                    fileName: String?,
                    mimeType: String?,
                    bitmap: Bitmap?,
                    encodedString: String?
                ) {
                    if (bitmap != null) {
                        binding.frameSignature.signatureView
                            .setImageBitmap(bitmap)

                    }
                    if (fileName != null && encodedString != null && mimeType != null) {
                        customerDetails.signature = encodedString
                        customerDetails.signatureFileName = fileName
                        customerDetails.signatureContentType = mimeType
                    }
                }
            }, comp.reqCompNo).show(childFragmentManager, "Sign")
        }

        // Items are shown in Constants.feedbackList order, so the click position in onItemClick
        // indexes back into that same list.
        val spinFeedbackAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spin_layout,
            Constants.feedbackList
        )
        binding.spinCustomerFeedback.setAdapter(spinFeedbackAdapter)

        val spinIsRepeatAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spin_layout,
            Constants.isRepeatList
        )
        binding.spinIsRepeat.setAdapter(spinIsRepeatAdapter)

        // Each observer collects while the view lifecycle is at least CREATED, so a state emitted
        // before this point is still received once collection starts.
        observeVendor()
        observeRootCause()
        observeIsRepeat()
        observeRepeatRemark()
        observeCloseRequest()

        // Registered after the phone number is pre-filled, so that initial text produces no
        // watcher call.
        onTextChange(binding.etCustomerName)
        onTextChange(binding.etCustomerPhone)
        onTextChange(binding.etRemark)
        onTextChange(binding.etWorkmen)

        onItemClick(binding.spinIsRepeat)
        onItemClick(binding.spinCustomerFeedback)
        onItemClick(binding.spinRootCause)
        onItemClick(binding.spinVendor)
        onItemClick(binding.spinRepeatRemark)

        binding.btnCloseComplain.setOnClickListener {
            validate(it)
        }
    }

    private fun observeVendor() {
        // The collection stops with the view's lifecycle, so the binding it uses always exists.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.vendors.collect {
                // The dropdown is disabled only while loading. An error state leaves it enabled
                // but with an empty or previous adapter.
                binding.spinVendor.isEnabled = it !is RequestState.Loading
                if (it is RequestState.Loading) {
                } else if (it is RequestState.Success) {
                    val vendorAdapter = ArrayAdapter(
                        requireContext(),
                        R.layout.spin_layout,
                        it.data
                    )
                    binding.spinVendor.setAdapter(vendorAdapter)
                } else if (it is RequestState.Error) {
                    // The error stays on the layout until a vendor is picked; a later Success does
                    // not clear it here.
                    binding.layoutVendor.error = it.error?.message ?: "No Data Found"
                    binding.layoutVendor.isErrorEnabled = true
                }
            }
        }
    }

    private fun observeRootCause() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.rootCause.collect {
                binding.spinRootCause.isEnabled = it !is RequestState.Loading
                if (it is RequestState.Loading) {
                } else if (it is RequestState.Success) {
                    // The root-cause section is visible only once a list has loaded and is hidden
                    // on error. Loading only disables the dropdown and leaves visibility as it
                    // was.
                    binding.layoutRootCause.visibility = View.VISIBLE
                    val rtAdapter = ArrayAdapter(
                        requireContext(),
                        R.layout.spin_layout,
                        it.data
                    )
                    binding.spinRootCause.setAdapter(rtAdapter)
                } else if (it is RequestState.Error) {
                    binding.layoutRootCause.visibility = View.GONE
                }
            }
        }
    }

    private fun observeIsRepeat() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.jobRepeatRequired.collect {
                // The section starts hidden for each request and is shown only on Success. An
                // Error emission matches no branch, so visibility stays as the Loading branch left
                // it.
                if (it is RequestState.Loading) {
                    if (binding.layoutIsRepeat.visibility == View.VISIBLE) {
                        binding.layoutIsRepeat.visibility = View.GONE
                    }
                } else if (it is RequestState.Success) {
                    // The section is shown only when the server answer is "Y" and the complaint is
                    // marked "R". For example, "Y" with reqRepeat "N" hides it, and "N" with "R"
                    // hides it too.
                    if (it.data == "Y") {
                        if (comp.reqRepeat == "R") {
                            binding.layoutIsRepeat.visibility = View.VISIBLE
                        } else {
                            binding.layoutIsRepeat.visibility = View.GONE
                        }
                    } else {
                        binding.layoutIsRepeat.visibility = View.GONE
                    }

                }
            }
        }
    }

    private fun observeRepeatRemark() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.repeatRemarks.collect {
                // Loading disables the outer layout rather than the dropdown itself.
                binding.layoutRepeatRemark.isEnabled = it !is RequestState.Loading
                if (it is RequestState.Loading) {
                } else if (it is RequestState.Success) {
                    val rpRemAdapter = ArrayAdapter(
                        requireContext(),
                        R.layout.spin_layout,
                        it.data
                    )
                    binding.spinRepeatRemark.setAdapter(rpRemAdapter)
                    // The section appears only after remarks load, which is requested only when an
                    // is-repeat option is picked.
                    binding.layoutRepeatRemark.visibility = View.VISIBLE
                } else if (it is RequestState.Error) {
                    binding.layoutRepeatRemark.error = it.error?.message ?: "No Data Found"
                    binding.layoutRepeatRemark.isErrorEnabled = true
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun validate(view: View) {
        // Only the name and remark are checked, trimmed so that "  " counts as blank. The first
        // blank field sets its error and stops the submit.
        if (binding.etCustomerName.text?.trim().isNullOrEmpty()) {
            binding.layoutCustomerName.error = errorCustomerName
            binding.layoutCustomerName.isErrorEnabled = true
            return
        } else if (binding.etRemark.text?.trim().isNullOrEmpty()) {
            binding.layoutRemark.error = errorCustomerRemark
            binding.layoutRemark.isErrorEnabled = true
            return
        }

        // The objects already hold every value typed or picked so far; validate only attaches
        // them.
        val closeComplain = CloseComplain()
        closeComplain.complainInfo = complainInfo
        closeComplain.customerDetails = customerDetails
        closeComplain.jobAnalysisData = jobAnalysisData
        // zoneCode is left unset when no complaint argument was received.
        if (::comp.isInitialized) {
            closeComplain.zoneCode = comp.zoneCode
        }

        // The keyboard is hidden before the request; the result comes back through
        // requestCloseComplain, which observeCloseRequest renders.
        Utility.closeKeyBoard(requireContext(), view)
        closeComplainViewModel.requestComplainClose(closeComplain)
    }

    private fun observeCloseRequest() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.requestCloseComplain.collect {
                // Disabling the button while loading blocks a second submit until the first
                // request settles.
                binding.btnCloseComplain.isEnabled = it != RequestState.Loading
                if (it == RequestState.Loading) {
                    binding.progressCloseComplain.visibility = View.VISIBLE
                } else {
                    binding.progressCloseComplain.visibility = View.GONE
                    if (it is RequestState.Success) {
                        Toast.makeText(
                            requireContext(),
                            "Complain Closed Successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                        // A successful close leaves this screen.
                        findNavController().navigateUp()
                    } else if (it is RequestState.Error) {
                        Toast.makeText(
                            requireContext(),
                            it.error?.message ?: "Failed to close complain",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }


    /**
     * One listener serves all five dropdowns and branches on the dropdown's id. The position
     * indexes the same list the adapter was built from. For vendors, root causes and repeat
     * remarks, that list is the flow's current Success value. The size check drops a position past
     * its end; for example, with three vendors, position 2 stores data[2].key.
     */
    private fun onItemClick(spinner: AutoCompleteTextView) {
        spinner.setOnItemClickListener { parent, view, position, id ->
            when (spinner.id) {
                R.id.spin_customer_feedback -> {
                    // Stores the key of the chosen feedback entry and clears any error shown on
                    // that field.
                    complainInfo.onSiteFeedCd = Constants.feedbackList[position].key
                    if (binding.layoutCustomerFeedback.isErrorEnabled) {
                        binding.layoutCustomerFeedback.isErrorEnabled = false
                    }
                }
                R.id.spin_is_repeat -> {
                    // The complaint's department and job code are both needed to fetch remarks. If
                    // either is null, the pick is ignored and no remarks are requested.
                    if (comp.deptCode != null && comp.reqCompCd != null) {
                        // The is-repeat choice is not stored itself; only its key goes to the
                        // remarks request.
                        val isRepeatCode = Constants.isRepeatList[position].key
                        closeComplainViewModel.requestRepeatRemarks(
                            isRepeatCode,
                            comp.deptCode!!,
                            comp.reqCompCd!!
                        )
                        if (binding.layoutIsRepeat.isErrorEnabled) {
                            binding.layoutIsRepeat.isErrorEnabled = false
                        }
                    }
                }
                R.id.spin_root_cause -> {
                    val rootCauseState = closeComplainViewModel.rootCause.value
                    if (rootCauseState is RequestState.Success) {
                        if (rootCauseState.data.isNotEmpty()) {
                            if (rootCauseState.data.size > position) {
                                // The root-cause entry itself is stored as the job remark.
                                jobAnalysisData.jobRemark = rootCauseState.data[position]
                                if (binding.layoutRootCause.isErrorEnabled) {
                                    binding.layoutRootCause.isErrorEnabled = false
                                }
                            }
                        }
                    }
                }
                R.id.spin_repeat_remark -> {
                    val repeatRemarks = closeComplainViewModel.repeatRemarks.value
                    if (repeatRemarks is RequestState.Success) {
                        if (repeatRemarks.data.isNotEmpty()) {
                            if (repeatRemarks.data.size > position) {
                                // Stores the entry's value, while vendor and feedback store their
                                // keys.
                                complainInfo.repeatRemarks = repeatRemarks.data[position].value
                                if (binding.layoutRepeatRemark.isErrorEnabled) {
                                    binding.layoutRepeatRemark.isErrorEnabled = false
                                }
                            }
                        }
                    }
                }
                R.id.spin_vendor -> {
                    val vendors = closeComplainViewModel.vendors.value
                    if (vendors is RequestState.Success) {
                        if (vendors.data.isNotEmpty()) {
                            if (vendors.data.size > position) {
                                complainInfo.vendCode = vendors.data[position].key
                                if (binding.layoutVendor.isErrorEnabled) {
                                    binding.layoutVendor.isErrorEnabled = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Blank text only sets the field's error and writes nothing. Non-blank text is stored as
     * typed, untrimmed, and clears the error through isErrorEnabled.
     */
    private fun onTextChange(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is treated as empty, which shows the error.
                val text = s?.toString() ?: ""

                when (editText.id) {
                    R.id.et_customer_name -> {
                        binding.layoutCustomerName.isErrorEnabled = text.trim().isEmpty()
                        if (text.trim().isEmpty()) {
                            binding.layoutCustomerName.error = errorCustomerName
                        } else {
                            customerDetails.customerName = text
                        }
                    }
                    R.id.et_workmen -> {
                        binding.layoutWorkmen.isErrorEnabled = text.trim().isEmpty()
                        if (text.trim().isEmpty()) {
                            binding.layoutWorkmen.error = errorVendorWorkman
                        } else {
                            complainInfo.vendWorkMan = text
                        }
                    }
                    R.id.et_remark -> {
                        binding.layoutRemark.isErrorEnabled = text.trim().isEmpty()
                        if (text.trim().isEmpty()) {
                            binding.layoutRemark.error = errorCustomerRemark
                        } else {
                            // One remark fills three objects, so the customer, complaint and
                            // job-analysis parts all carry the same text.
                            customerDetails.remarks = text
                            complainInfo.customerRemarks = text
                            jobAnalysisData.remarks = text
                        }
                    }
                    R.id.et_customer_phone -> {
                        binding.layoutCustomerPhone.isErrorEnabled = text.trim().isEmpty()
                        if (text.trim().isEmpty()) {
                            binding.layoutCustomerPhone.error = errorCustomerPhone
                        } else {
                            // Fires only for programmatic changes, because the field is disabled
                            // once onViewCreated has filled it.
                            customerDetails.mobileNo = text
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

}
