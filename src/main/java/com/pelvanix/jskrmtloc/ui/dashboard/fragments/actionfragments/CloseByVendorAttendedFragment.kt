/*
 * Runs the screen on which a vendor closes an attended complaint. It reads a ComplaintDetails from
 * the fragment arguments and copies its fields into three request parts: customer details,
 * complaint info and job analysis data. Spinners, a workmen text field, a photo and a signature
 * then fill the rest of those parts. View model flows for root cause, repeat requirement, repeat
 * remarks and the close result switch form sections on and off, and validate treats those
 * visibilities as the list of required fields. When every check passes, the parts are joined into
 * one CloseComplain and submitted. The result observer shows a toast and navigates up on success.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.ComplainInfo
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.CustomerDetails
import com.pelvanix.jskrmtloc.data.models.JobAnalysisData
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.databinding.FragmentVendorCloseComplaintBinding
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.shared.fragments.CameraDialogFragment
import com.pelvanix.jskrmtloc.ui.shared.fragments.SignatureDialogFragment
import com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel
import com.pelvanix.jskrmtloc.utils.BitmapUtils
import com.pelvanix.jskrmtloc.utils.Constants
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class CloseByVendorAttendedFragment : Hilt_CloseByVendorAttendedFragment() {
    private val TAG = "CloseComplainDialogFrag"
    /**
     * These messages are set as errors on the matching input layouts by validate and by the
     * workmen text watcher.
     */
    private val errorCustomerName = "Customer Name is required."
    private val errorCustomerPhone = "Customer Phone No. is required."
    private val errorVendor = "Vendor is required."
    private val errorCustomerRemark = "Customer Remarks is required."
    private val errorRootCause = "Select a Root Cause."
    private val errorRepeatRemark = "Select a Repeat Remark."
    private val errorVendorWorkman = "Vendor Workman is required."
    private val errorIsRepeat = "Select Is It a Repeat Remark?"
    private val errorFeedback = "Feedback Status is required"

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Reading binding outside
     * that window throws.
     */
    private var _binding: FragmentVendorCloseComplaintBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated. Reading it before then, or when the argument was absent, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var comp: ComplaintDetails
    private val closeComplainViewModel by viewModels<CloseComplainViewModel>()

    /**
     * These request parts live on the fragment, not the view, so selections already stored in them
     * survive the view being recreated. validate attaches them to closeComplain just before
     * submitting.
     */
    private val closeComplain = CloseComplain()
    private val customerDetails = CustomerDetails()
    private val complainInfo = ComplainInfo()
    private var jobAnalysisData = JobAnalysisData()

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. A picked image is sampled, rotated, encoded, shown and stored
     * as the after-job image.
     */
    private var imageResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val imageUri: Uri? = result.data?.data
            imageUri?.let { uri ->
                val bitmap = BitmapUtils.handleSamplingAndRotationBitmap(requireContext(), uri)

                // If the bitmap cannot be decoded, the image view and customerDetails are left
                // unchanged, and no message is shown.
                if (bitmap != null) {
                    val encodedImage = BitmapUtils.encodeImage(bitmap)
                    binding.imageView.imageView.setImageBitmap(bitmap)

                    // The name is built from the complaint number with dots replaced by
                    // underscores, so "12.34" gives "JSK_RL_12_34.jpg". Without a number, it falls
                    // back to a timestamp in the pattern yyyy-MM-dd-HH-mm-ss-SSS followed by
                    // ".jpg".
                    val fileName =
                            if (comp.reqCompNo != null) "JSK_RL_" + comp.reqCompNo?.replace('.', '_') + ".jpg"
                            else Utility.getFormattedDate(Date(), "yyyy-MM-dd-HH-mm-ss-SSS") + ".jpg"

                    customerDetails.afterJobImage = encodedImage
                    customerDetails.afterJobImageFileName = fileName
                    // The content type is fixed here. The camera path instead takes its type from
                    // the dialog's callback.
                    customerDetails.afterJobImageContentType = "image/jpg"
                }
            }

        }
    }

    companion object {
        /**
         * This is the argument key under which the serialized ComplaintDetails is expected.
         */
        private const val COMPLAIN_DETAIL = "com.pelvanix.jskrmtloc"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVendorCloseComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if there is no bundle at all. The nullable cast means a bundle
        // without this entry skips all seeding and leaves comp uninitialized.
        @Suppress("DEPRECATION")
        (requireArguments().getSerializable(COMPLAIN_DETAIL) as ComplaintDetails?)?.let { compObj ->
            comp = compObj
            // zoneCode is copied here and copied again in validate right before submission.
            closeComplain.zoneCode = comp.zoneCode

            // A complaint with no code asks for neither.
            comp.reqCompCd?.let { jobCode ->
                closeComplainViewModel.checkRepeatRequired(jobCode)
                closeComplainViewModel.requestJobRootCause(jobCode)
            }
            customerDetails.reqCompNo = comp.reqCompNo
            customerDetails.customerName = comp.customerName
            // Both contact numbers are joined with a comma. A missing one is left out.
            customerDetails.mobileNo = listOfNotNull(comp.reqContactRes, comp.reqContactOff).joinToString(", ")

            complainInfo.deptCd = comp.deptCode
            complainInfo.compNo = comp.reqCompNo
            // The status code is the same fixed value for every close request sent from this
            // screen.
            complainInfo.statusCd = "10"

            jobAnalysisData.reqCompNo = comp.reqCompNo
            jobAnalysisData.reqPNo = comp.reqPNo
            jobAnalysisData.jobCode = comp.reqCompCd
            jobAnalysisData.jobDesc = comp.jobDesc
            jobAnalysisData.address = comp.reqAddress
            jobAnalysisData.reqCompDate = comp.reqCompDate

            setComplainDetails(comp)
        }

        // This loads the vendor list that the spin_vendor branch of onItemClick indexes into.
        closeComplainViewModel.requestVendors("ALL")

        binding.imageView.root.setOnClickListener {
            dialogImage()
        }
        binding.frameSignature.signatureView.setOnClickListener {
            // The bitmap is shown even if metadata is missing. The three stored fields change only
            // when all of them arrive together, so a partial result keeps the earlier signature
            // data.
            val listener = object : SignatureDialogFragment.OnSignedCaptureListener {
                override fun onSignatureCaptured(fileName: String?, mimeType: String?, signedImage: Bitmap?, signature: String?) {

                    signedImage?.let {
                        binding.frameSignature.signatureView.setImageBitmap(it)
                    }

                    if (fileName != null && signature != null && mimeType != null) {
                        customerDetails.signature = signature
                        customerDetails.signatureFileName = fileName
                        customerDetails.signatureContentType = mimeType
                    }
                }

            }
            // This reads comp, so it needs the complaint argument to have been supplied.
            val signatureDialog = SignatureDialogFragment(listener, comp.reqCompNo)
            signatureDialog.show(childFragmentManager, "Sign")
        }

        // onItemClick indexes Constants.feedbackList by the tapped position. This adapter must
        // therefore present that same list in the same order.
        val feedBackAdapter = ArrayAdapter(requireContext(), R.layout.spin_layout, Constants.feedbackList)
        binding.spinCustomerFeedback.setAdapter(feedBackAdapter)

        // The same position-to-key rule applies between this adapter and Constants.isRepeatList.
        val isRepeatAdapter = ArrayAdapter(requireContext(), R.layout.spin_layout, Constants.isRepeatList)
        binding.spinIsRepeat.setAdapter(isRepeatAdapter)

        // The collectors start before any listener can fire, so the sections they hide or show are
        // in place before the user selects anything.
        observeRootCause()
        observeIsRepeat()
        observeRepeatRemark()
        observeCloseRequest()

        onTextChange(binding.etWorkmen)

        onItemClick(binding.spinIsRepeat)
        onItemClick(binding.spinCustomerFeedback)
        onItemClick(binding.spinRootCause)
        onItemClick(binding.spinRepeatRemark)

        // validate either shows one field error or sends the close request. The outcome comes back
        // through observeCloseRequest.
        binding.btnCloseComplain.setOnClickListener { view: View ->
            validate(view)
        }
    }

    /**
     * Builds label and value rows only for fields that are not null or empty. They are shown in a
     * two-column grid.
     */
    private fun setComplainDetails(item: ComplaintDetails) {
        val list = ArrayList<KeyValueModel>()
        if (!item.reqCompNo.isNullOrEmpty()) list.add(KeyValueModel("Complain No", item.reqCompNo))
        if (!item.customerName.isNullOrEmpty()) list.add(KeyValueModel("Customer Name", item.customerName))
        if (!item.deptDesc.isNullOrEmpty()) list.add(KeyValueModel("Department", item.deptDesc))
        if (!item.jobDesc.isNullOrEmpty()) list.add(KeyValueModel("Job Description", item.jobDesc))
        if (!item.reqAddress.isNullOrEmpty()) list.add(KeyValueModel("Address", item.reqAddress))

        val lm = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val value = list[position].value
                    // A value with five or more space-separated words spans both columns. "Main
                    // Road Sector Five Block B" has six words and gets span 2, while "Plumbing"
                    // gets span 1.
                    val isNeedFullSpan: Boolean = value.split(" ").size >= 5
                    return if (isNeedFullSpan) 2 else 1
                }
            }
        }

        // The click callback ignores both arguments, so the rows are display only.
        val adapter = KeyValueAdapter(list) { _, _ -> }
        binding.rvCompDetails.adapter = adapter
        binding.rvCompDetails.layoutManager = lm
    }

    /**
     * Offers Camera or Gallery. The single-choice listener is a no-op because the list's item
     * click listener, replaced after show, does the real work.
     */
    private fun dialogImage() {
        val optionsMenu = arrayOf("Camera", "Gallery")
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle("Upload Image From")
        builder.setSingleChoiceItems(optionsMenu, -1) { _, _ ->
        }
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        // listView is available only once the dialog has been shown. A tap starts the chosen
        // source and closes the dialog at once, with no confirm button.
        dialog.listView.onItemClickListener = OnItemClickListener { _, _, index, _ ->
            when (index) {
                0 -> {
                    startCamera()
                }

                1 -> {
                    startImagePicker()
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * Same pattern as the signature: the preview updates whenever a bitmap arrives, but the stored
     * image changes only when name, data and type are all present.
     */
    private fun startCamera() {
        val click = object : CameraDialogFragment.OnPictureClick {
            override fun onClick(fileName: String?, mimeType: String?, capturedImage: Bitmap?, image: String?) {
                capturedImage?.let {
                    binding.imageView.imageView.setImageBitmap(it)
                }

                if (fileName != null && image != null && mimeType != null) {
                    customerDetails.afterJobImage = image
                    customerDetails.afterJobImageFileName = fileName
                    customerDetails.afterJobImageContentType = mimeType
                }
            }
        }
        val cameraDialog = CameraDialogFragment(click, comp.reqCompNo)
        cameraDialog.show(childFragmentManager, "Camera")
    }

    /**
     * Asks any content provider for an image of any type. The result is handled by
     * imageResultLauncher.
     */
    private fun startImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        imageResultLauncher.launch(intent)
    }


    /**
     * The spinner is disabled while loading. Success shows the section and fills it with the
     * returned strings. Error hides the section, which also drops root cause from validate's
     * required checks.
     */
    private fun observeRootCause() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.rootCause.collect { requestState: RequestState<List<String>> ->
                binding.spinRootCause.isEnabled = requestState != RequestState.Loading
                if (requestState != RequestState.Loading) when (requestState) {
                    is RequestState.Success -> {
                        binding.layoutRootCause.visibility = View.VISIBLE
                        val adapter = ArrayAdapter(requireContext(), R.layout.spin_layout, requestState.data)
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

    /**
     * The is-repeat section is shown only when the job requires a repeat check ("Y") and the
     * complaint's reqRepeat is "R". Loading hides it, while Error and other states leave its
     * visibility as it was. A hidden section is skipped by validate.
     */
    private fun observeIsRepeat() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.jobRepeatRequired.collect { requestState -> // Y OR Others N OR Others
                if (requestState != RequestState.Loading) when (requestState) {
                    is RequestState.Success -> {
                        if (requestState.data == "Y") {
                            if (comp.reqRepeat == "R") {
                                binding.layoutIsRepeat.visibility = View.VISIBLE
                            } else binding.layoutIsRepeat.visibility = View.GONE
                        } else binding.layoutIsRepeat.visibility = View.GONE
                    }

                    else -> {}
                }
                else {
                    if (binding.layoutIsRepeat.visibility == View.VISIBLE) binding.layoutIsRepeat.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Success fills the remark spinner and reveals the section, which makes a remark required in
     * validate. Error shows the message, or "No Data Found", on the layout without changing its
     * visibility.
     */
    private fun observeRepeatRemark() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.repeatRemarks.collect { requestState ->
                binding.layoutRepeatRemark.isEnabled = requestState != RequestState.Loading
                if (requestState != RequestState.Loading) when (requestState) {
                    is RequestState.Success -> {
                        val adapter = ArrayAdapter(requireContext(), R.layout.spin_layout, requestState.data)
                        binding.spinRepeatRemark.setAdapter(adapter)
                        binding.layoutRepeatRemark.visibility = View.VISIBLE
                    }

                    is RequestState.Error -> {
                        binding.layoutRepeatRemark.error = requestState.error?.message ?: "No Data Found"
                        binding.layoutRepeatRemark.isErrorEnabled = true
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Success reveals the workmen section, and Error puts the message, or "No Data Found", on the
     * workmen layout.
     */
    private fun observeVendorWorkmen() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.vendorWorkmen.collect { requestState ->
                binding.layoutRepeatRemark.isEnabled = requestState != RequestState.Loading
                if (requestState != RequestState.Loading) when (requestState) {
                    is RequestState.Success -> {
                        ArrayAdapter(requireContext(), R.layout.spin_layout, requestState.data)
                        binding.layoutWorkmen.visibility = View.VISIBLE
                    }

                    is RequestState.Error -> {
                        binding.layoutWorkmen.error = requestState.error?.message ?: "No Data Found"
                        binding.layoutWorkmen.isErrorEnabled = true
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field error is shown
     * per tap.
     */
    private fun validate(view: View) {
        // Set only by the feedback spinner's item click, so typing into that field does not
        // satisfy this check.
        if (complainInfo.onSiteFeedCd == null) {
            binding.layoutCustomerFeedback.error = errorFeedback
            binding.layoutCustomerFeedback.isErrorEnabled = true
            return
        }
        // This checks the visible text, not complainInfo.vendWorkMan. A field cleared after typing
        // therefore still fails here, even though vendWorkMan keeps its old value.
        if (binding.etWorkmen.text?.trim().isNullOrEmpty()) {
            binding.layoutWorkmen.error = errorVendorWorkman
            binding.layoutWorkmen.isErrorEnabled = true
            return
        }
        if (binding.layoutRootCause.visibility == View.VISIBLE) {
            if (jobAnalysisData.jobRemark == null) {
                binding.layoutRootCause.error = errorRootCause
                binding.layoutRootCause.isErrorEnabled = true
                return
            }
        }
        // check repeat
        if (binding.layoutIsRepeat.visibility == View.VISIBLE) {
            // This passes once repeatRemarks has left Idle, that is, once a yes or no choice has
            // sent a request. Loading, Success and Error all pass, so a failed remark request does
            // not block this step.
            val repeatState = closeComplainViewModel.repeatRemarks.value
            if (repeatState is RequestState.Idle) {
                binding.layoutIsRepeat.error = errorIsRepeat
                binding.layoutIsRepeat.isErrorEnabled = true
                return
            }
        }

        // Shown only after remarks loaded successfully, so a remark must then be chosen from that
        // list.
        if (binding.layoutRepeatRemark.visibility == View.VISIBLE) {
            if (complainInfo.repeatRemarks == null) {
                binding.layoutRepeatRemark.error = errorRepeatRemark
                binding.layoutRepeatRemark.isErrorEnabled = true
                return
            }
        }

        // The parts are attached only after every check passes, so a rejected tap sends nothing.
        closeComplain.complainInfo = complainInfo
        closeComplain.customerDetails = customerDetails
        closeComplain.jobAnalysisData = jobAnalysisData

        // Guarded because comp stays uninitialized when the argument was missing. In that case
        // closeComplain keeps whatever zoneCode it already had.
        if (this::comp.isInitialized) {
            closeComplain.zoneCode = comp.zoneCode
        }
        Utility.closeKeyBoard(requireContext(), view)

        closeComplainViewModel.requestComplainClose(closeComplain)
    }

    /**
     * The close button is disabled while the request is loading, which blocks a second submit
     * until it finishes. Success shows a toast and leaves the screen. Error shows the server
     * message or a fallback and keeps the form for another try.
     */
    private fun observeCloseRequest() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.requestCloseComplain.collect { requestState ->
                binding.btnCloseComplain.isEnabled = requestState != RequestState.Loading
                if (requestState == RequestState.Loading) binding.progressCloseComplain.visibility = View.VISIBLE
                else {
                    binding.progressCloseComplain.visibility = View.GONE
                    when (requestState) {
                        is RequestState.Success -> {
                            Toast.makeText(requireContext(), "Complain Closed Successfully", Toast.LENGTH_SHORT).show()
                            findNavController().navigateUp()
                        }

                        is RequestState.Error -> {
                            val errorMsg = requestState.error?.message ?: "Failed to close complain"
                            Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * One listener per spinner, dispatched on the view id. Feedback and is-repeat map the position
     * straight into Constants lists. The others index the view model's current state and ignore
     * the tap unless that state is Success and long enough.
     */
    private fun onItemClick(spinner: AutoCompleteTextView) {
        spinner.setOnItemClickListener { _, _, index, _ ->
            when (spinner.id) {
                R.id.spin_customer_feedback -> {
                    // The stored value is the option's key, not its label. Choosing an option also
                    // clears any error left by validate.
                    complainInfo.onSiteFeedCd = Constants.feedbackList[index].key
                    if (binding.layoutCustomerFeedback.isErrorEnabled) {
                        binding.layoutCustomerFeedback.isErrorEnabled = false
                    }
                }

                R.id.spin_is_repeat -> {
                    // Without both dept and job codes no request is sent. repeatRemarks then stays
                    // Idle, and validate keeps showing the is-repeat error.
                    if (comp.deptCode != null && comp.reqCompCd != null) {
                        closeComplainViewModel.requestRepeatRemarks(Constants.isRepeatList[index].key, comp.deptCode!!, comp.reqCompCd!!)
                        if (binding.layoutIsRepeat.isErrorEnabled) binding.layoutIsRepeat.isErrorEnabled = false
                    }
                }

                R.id.spin_repeat_remark -> {
                    val state = closeComplainViewModel.repeatRemarks.value
                    if (state is RequestState.Success) {
                        if (state.data.isNotEmpty() && state.data.size > index) {
                            // The remark's value text is stored rather than its key.
                            complainInfo.repeatRemarks = state.data[index].value
                            if (binding.layoutRepeatRemark.isErrorEnabled) {
                                binding.layoutRepeatRemark.isErrorEnabled = false
                            }
                        }
                    }
                }

                R.id.spin_root_cause -> {
                    val state = closeComplainViewModel.rootCause.value
                    if (state is RequestState.Success) {
                        if (state.data.isNotEmpty() && state.data.size > index) {
                            jobAnalysisData.jobRemark = state.data[index]
                            if (binding.layoutRootCause.isErrorEnabled) binding.layoutRootCause.isErrorEnabled = false
                        }
                    }
                }

                R.id.spin_vendor -> {
                    val state = closeComplainViewModel.vendors.value
                    if (state is RequestState.Success) {
                        if (state.data.isNotEmpty() && state.data.size > index) {
                            // Nothing is stored unless the vendor list loaded successfully and the
                            // position falls inside it.
                            complainInfo.vendCode = state.data[index].key
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every edit. Blank text turns the error on, and any other text turns it off and
     * stores the untrimmed text as vendWorkMan. Clearing the field does not reset the stored
     * value.
     */
    private fun onTextChange(editText: EditText) {
        editText.doOnTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
            val str = text?.toString() ?: ""
            when (editText.id) {
                R.id.et_workmen -> {
                    binding.layoutWorkmen.isErrorEnabled = str.trim().isEmpty()
                    if (str.trim().isEmpty()) {
                        binding.layoutWorkmen.error = errorVendorWorkman
                    } else {
                        complainInfo.vendWorkMan = str
                    }
                }
            }
        }
    }

}
