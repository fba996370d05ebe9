/*
 * Lets a vendor close a complaint as not feasible, with a chosen remark, a typed reason, an
 * optional after-job image and a signature. The complaint comes in the fragment arguments and
 * seeds customerDetails and complainInfo. The image, signature, dropdown and text listeners then
 * fill those two objects in place. The view model's remark flow feeds the dropdown, and its
 * close-request flow drives the submit button and progress bar. validate wraps the shared objects
 * in a CloseComplain once a remark and a reason are present, and a successful close shows a toast
 * and navigates up.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.ComplainInfo
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.CustomerDetails
import com.pelvanix.jskrmtloc.data.models.JobAnalysisData
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.databinding.FragmentVendorCloseComplaintNotFeasibleBinding
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.shared.fragments.CameraDialogFragment
import com.pelvanix.jskrmtloc.ui.shared.fragments.SignatureDialogFragment
import com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel
import com.pelvanix.jskrmtloc.utils.BitmapUtils
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class CloseByVendorNotFeasibleFragment : Hilt_CloseByVendorNotFeasibleFragment(){

    /**
     * viewModels() scopes this view model to the fragment, so its flows and their latest state
     * outlive a recreated view.
     */
    private val closeComplainViewModel: CloseComplainViewModel by viewModels()
    /**
     * customerDetails and complainInfo are filled in place by the listeners below and sent as they
     * stand by validate, so whatever a listener last stored is what gets submitted.
     */
    val customerDetails = CustomerDetails()
    val complainInfo = ComplainInfo()
    private var jobAnalysisData:JobAnalysisData = JobAnalysisData()

    private var _binding: FragmentVendorCloseComplaintNotFeasibleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so listeners and collectors that
     * use it must only run while the view exists.
     */
    internal val binding get() = _binding!!

    /**
     * Set only when the argument is present; reading it before that throws, which is why validate
     * checks isInitialized but the camera, signature and gallery paths read reqCompNo directly.
     */
    private lateinit var comp: ComplaintDetails
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentVendorCloseComplaintNotFeasibleBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireArguments().getSerializable("com.pelvanix.jskrmtloc") as ComplaintDetails?)?.let {
            comp = it
            // A complaint with no reqCompCd asks for neither.
            comp.reqCompCd?.let { jobCode ->
                closeComplainViewModel.checkRepeatRequired(jobCode)
                closeComplainViewModel.requestJobRootCause(jobCode)
            }
            customerDetails.reqCompNo = comp.reqCompNo
            // Both contact numbers are joined with ", ", and a missing one is left out.
            customerDetails.mobileNo = listOfNotNull(comp.reqContactRes, comp.reqContactOff).joinToString(", ")
            customerDetails.customerName = comp.customerName

            complainInfo.deptCd = comp.deptCode
            complainInfo.compNo = comp.reqCompNo
            complainInfo.statusCd = "11"

            setComplainDetails(it)
        }
        closeComplainViewModel.requestVendors("ALL")

        binding.imageView.root.setOnClickListener {
            dialogImage()
        }

        binding.frameSignature.signatureView.setOnClickListener {
            // The signature dialog gets reqCompNo and hands back a name, content type, bitmap and
            // Base64 text through the listener.
            SignatureDialogFragment(object :
                SignatureDialogFragment.OnSignedCaptureListener {
                override fun onSignatureCaptured(
                    name: String?,
                    type: String?,
                    bitmap: Bitmap?,
                    encodedImage: String?
                ) {
                    bitmap?.let {
                        binding.frameSignature.signatureView.setImageBitmap(it)
                    }
                    // The preview updates whenever a bitmap arrives, but the stored signature
                    // changes only when all three strings come back, so a partial result keeps the
                    // previous signature.
                    if (name != null && encodedImage != null && type != null) {
                        customerDetails.signature = encodedImage
                        customerDetails.signatureFileName = name
                        customerDetails.signatureContentType = type
                    }
                }
            }, comp.reqCompNo).show(childFragmentManager, "Sign")
        }


        // Both collectors start before requestJobNotFeasibleRemarks fires, and the remark flow
        // exposes a value, so the collector sees its latest state either way.
        observeNotFeasibleRemarks()
        observeCloseRequest()


        closeComplainViewModel.requestJobNotFeasibleRemarks()
        // These listeners are what set nfRemark and nfReasonId; validate reads
        // complainInfo.nfReasonId and the text field.
        onTextChange(binding.etReason)
        onItemClick(binding.spinNotFsRemark)


        binding.btnSubmit.setOnClickListener {
            validate(it)
        }

    }

    private fun dialogImage() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle("Upload Image From")
            .setSingleChoiceItems(
                arrayOf<CharSequence>("Camera", "Gallery"),
                -1,
            ) { dialog: DialogInterface?, item: Int -> }
            .setCancelable(true)

        val dialog = builder.create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false

        // The item-click listener on the list replaces the no-op choice handler, so one tap opens
        // the source at once (0 is camera, 1 is gallery) and closes the dialog.
        dialog.listView.setOnItemClickListener { adapterView, view, position, id ->

            when (position) {
                0 -> startCamera()
                1 -> startImagePicker()
            }
            dialog.dismiss() // dismiss dialog when done
        }

    }

    private fun startCamera() {
        CameraDialogFragment(object :
            CameraDialogFragment.OnPictureClick {
            override fun onClick(
                name: String?,
                type: String?,
                bitmap: Bitmap?,
                encodedImage: String?
            ) {
                // Same rule as the signature: the preview follows any bitmap, while the stored
                // image changes only when name, type and encoding are all present.
                bitmap?.let {
                    binding.imageView.imageView.setImageBitmap(it)
                }
                if (name != null && encodedImage != null && type != null) {
                    customerDetails.afterJobImage = encodedImage
                    customerDetails.afterJobImageFileName = name
                    customerDetails.afterJobImageContentType = type
                }
            }
        }, comp.reqCompNo).show(childFragmentManager, "Camera")
    }

    private fun startImagePicker() {
        val galleryIntent = Intent()
        galleryIntent.type = "image/*"
        galleryIntent.action = Intent.ACTION_GET_CONTENT
        imageResultLauncher.launch(galleryIntent)
    }

    /**
     * Registered in a property initializer, so the launcher exists at construction, before the
     * fragment is started as registerForActivityResult requires.
     */
    private val imageResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intentData: Intent? = result.data
            val imageUri = intentData?.data
            if (imageUri != null) {
                val bitmap =
                    BitmapUtils.handleSamplingAndRotationBitmap(
                        requireContext(),
                        imageUri
                    )
                // A null bitmap from the sampling helper leaves the preview and the stored image
                // unchanged; the content type is always "image/jpg" on this path.
                bitmap?.let {
                    val base64 = BitmapUtils.encodeImage(it)
                    binding.imageView.imageView.setImageBitmap(it)
                    // A complaint number "12.5" gives "JSK_RL_12_5.jpg"; without one the name is
                    // the current time in the yyyy-MM-dd-HH-mm-ss-SSS pattern plus ".jpg".
                    val imageFileName = if (comp.reqCompNo != null) {
                        "JSK_RL_" + comp.reqCompNo!!.replace('.', '_') + ".jpg"
                    } else {
                        Utility.getFormattedDate(Date(), "yyyy-MM-dd-HH-mm-ss-SSS") + ".jpg";
                    }
                    customerDetails.afterJobImage = base64
                    customerDetails.afterJobImageFileName = imageFileName
                    customerDetails.afterJobImageContentType = "image/jpg"
                }

            }
        }

    }

    /**
     * Builds up to four label and value rows, skipping any field that is null or empty, so the
     * grid can show from zero to four rows.
     */
    private fun setComplainDetails(item: ComplaintDetails) {
        val list = ArrayList<KeyValueModel>()
        if (!item.customerName.isNullOrEmpty())
            list.add(KeyValueModel("Customer Name", "${item.customerName}"))
        if (!item.deptDesc.isNullOrEmpty())
            list.add(KeyValueModel("Department", "${item.deptDesc}"))
        if (!item.jobDesc.isNullOrEmpty())
            list.add(KeyValueModel("Job Description", "${item.jobDesc}"))
        if (!item.reqAddress.isNullOrEmpty())
            list.add(KeyValueModel("Address", "${item.reqAddress}"))


        val gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)


        // This reads the list by adapter position, so it assumes the adapter holds exactly this
        // list in this order.
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Values of four or more words span both columns
                val itemText = list[position].value
                // "12 Main Road North" gives 4 parts and spans both columns, while "Sector 5"
                // gives 2 and takes one; two spaces in a row add an empty part and push the count
                // up.
                val words = itemText.split(" ").size
                return if (words >= 4) 2 else 1
            }
        }
        gridLayoutManager.spanSizeLookup = spanSizeLookup

        // The click callback is empty, so tapping a row does nothing.
        val mAdapter = KeyValueAdapter(list) { keyValueModel, pos ->
        }

        binding.rvCompDetails.apply {
            adapter = mAdapter
            layoutManager = gridLayoutManager
        }

    }

    private fun observeNotFeasibleRemarks() {
        // The field stays disabled while the remarks load.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.jobNotFeasibleRemarks.collect { state ->
                binding.layoutNotFsRemark.isEnabled = state != RequestState.Loading

                if (state != RequestState.Loading) {
                    when (state) {
                        is RequestState.Success -> {
                            // ArrayAdapter shows each item's toString(); onItemClick later indexes
                            // the view model's list by the clicked position to pick the key.
                            val adapter = ArrayAdapter(
                                requireContext(), R.layout.spin_layout, state.data
                            )

                            binding.spinNotFsRemark.setAdapter(adapter)
                        }
                        is RequestState.Error -> {
                            // Without an error message the field shows "No Data Found", and the
                            // dropdown keeps whatever adapter it had.
                            binding.layoutNotFsRemark.error = state.error?.message ?: "No Data Found"
                            binding.layoutNotFsRemark.isErrorEnabled = true
                        }
                        else -> {}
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
                    when (state) {
                        is RequestState.Success -> {
                            Toast.makeText(
                                requireContext(), "Complain Closed Successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                            // navigateUp leaves this screen only on success; on error the form
                            // stays filled so the user can submit again.
                            findNavController().navigateUp()
                        }

                        is RequestState.Error -> {
                            Toast.makeText(
                                requireContext(), state.error?.message ?: "Failed to close complain",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The checks run in order: the remark first, then the reason, so only the first missing one
     * shows its error and nothing is sent.
     */
    private fun validate(view: View) {
        if (complainInfo.nfReasonId == null) {
            binding.layoutNotFsRemark.error = errorNFRemarks
            binding.layoutNotFsRemark.isErrorEnabled = true
            return
        }
        // This reads the field itself rather than nfRemark, because clearing the text leaves the
        // last non-blank value in nfRemark.
        if (binding.etReason.text?.trim().isNullOrEmpty()) {
            binding.layoutReason.error = errorNFReason
            binding.layoutReason.isErrorEnabled = true
            return
        }

        val close = CloseComplain()
        close.complainInfo = complainInfo
        close.customerDetails = customerDetails
        close.jobAnalysisData = jobAnalysisData
        // Without the complaint argument, zoneCode stays unset.
        if(::comp.isInitialized){
            close.zoneCode = comp.zoneCode
        }

        Log.d(TAG, "validate: ${Gson().toJson(close)}")

        Utility.closeKeyBoard(requireContext(), view)
        // The result comes back through requestCloseComplain, which observeCloseRequest handles.
        closeComplainViewModel.requestComplainClose(close)

    }

    /**
     * Only the remark dropdown is handled; the id check lets the same method serve other
     * dropdowns.
     */
    private fun onItemClick(spin: AutoCompleteTextView) {
        spin.setOnItemClickListener { adapterView, view, i, l ->
            when (spin.id) {
                R.id.spin_not_fs_remark -> {
                    (closeComplainViewModel.jobNotFeasibleRemarks.value as? RequestState.Success)?.let {
                        // An empty list or a position past its end stores nothing, so nfReasonId
                        // stays null and validate keeps blocking.
                        if (it.data.isNotEmpty() && it.data.size > i) {
                            complainInfo.nfReasonId = it.data[i].key
                            // Picking a remark clears the error that validate or a failed load set
                            // on the field.
                            if (binding.layoutNotFsRemark.isErrorEnabled)
                                binding.layoutNotFsRemark.isErrorEnabled = false
                        }
                    }
                }
            }
        }

    }

    private fun onTextChange(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Typing "  " shows the reason error and leaves nfRemark as it was; "No access "
                // clears the error and stores the text untrimmed.
                val text = s?.toString() ?: ""

                when (editText.id) {
                    R.id.et_reason -> {
                        binding.layoutReason.isErrorEnabled = text.trim().isEmpty()
                        if (text.trim().isEmpty()) {
                            binding.layoutReason.error = errorNFReason
                        } else {
                            complainInfo.nfRemark = text
                        }
                    }

                }
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * TAG labels the debug log of the request JSON; the two messages are shared by validate and
     * the listeners so the wording stays the same.
     */
    companion object {
        private const val TAG = "CloseComplainDialogFrag"
        private const val errorNFRemarks = "Please select Not Feasible Remark."
        private const val errorNFReason = "Please enter Not Feasible Reason."
    }

}
