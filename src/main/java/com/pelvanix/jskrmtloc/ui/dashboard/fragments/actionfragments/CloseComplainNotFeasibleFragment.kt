/*
 * Closes a complaint as not feasible. The complaint comes in through the fragment arguments and is
 * copied into customerDetails and complainInfo. Those two objects then collect the user's input:
 * the remark picked from the drop-down, the typed reason and an optional after-job photo. On
 * submit, validate checks the inputs and wraps everything in a CloseComplain for the view model. A
 * collector on the close request shows progress while it runs and leaves the screen once it
 * succeeds. The collectors are started before the remarks are requested, so the first result has a
 * listener.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.ComplainInfo
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.CustomerDetails
import com.pelvanix.jskrmtloc.data.models.JobAnalysisData
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.databinding.FragmentCloseComplaintNotFeasibleBinding
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.shared.fragments.CameraDialogFragment
import com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CloseComplainNotFeasibleFragment : Hilt_CloseComplainNotFeasibleFragment() {

    /**
     * Filled from the complaint in onViewCreated and by the camera callback, then sent as it
     * stands on submit.
     */
    val customerDetails = CustomerDetails()
    /**
     * Built up in steps: department, number, year and status come from the complaint, nfReasonId
     * from the drop-down, and nfRemark from the reason field. validate reads nfReasonId to decide
     * whether a remark was chosen.
     */
    val complainInfo = ComplainInfo()
    private var _binding: FragmentCloseComplaintNotFeasibleBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; at any other time the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only when the argument holds a complaint, which is why validate checks
     * isInitialized before reading it.
     */
    private lateinit var comp: ComplaintDetails
    private val closeComplainViewModel: CloseComplainViewModel by viewModels()
    /**
     * Nothing in this class fills it, so it goes into the request as it was created.
     */
    private var jobAnalysisData: JobAnalysisData = JobAnalysisData()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCloseComplaintNotFeasibleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // requireArguments throws if the fragment has no arguments at all. A bundle without
            // this key gives null, and the whole block is skipped.
            val comp: ComplaintDetails? =
                requireArguments().getSerializable("com.pelvanix.jskrmtloc") as ComplaintDetails?
            if (comp != null) {
                this@CloseComplainNotFeasibleFragment.comp = comp
                // A complaint with no job code asks for neither.
                comp.reqCompCd?.let { jobCode ->
                    closeComplainViewModel.checkRepeatRequired(jobCode)
                    closeComplainViewModel.requestJobRootCause(jobCode)
                }
                customerDetails.reqCompNo = this@CloseComplainNotFeasibleFragment.comp.reqCompNo
                // Joins both contact numbers, e.g. "111" and "222" give "111, 222". A missing part
                // is left out.
                customerDetails.mobileNo = listOfNotNull(
                    this@CloseComplainNotFeasibleFragment.comp.reqContactRes, this@CloseComplainNotFeasibleFragment.comp.reqContactOff).joinToString(", ")
                customerDetails.customerName =
                    this@CloseComplainNotFeasibleFragment.comp.customerName

                complainInfo.deptCd = this@CloseComplainNotFeasibleFragment.comp.deptCode
                complainInfo.compNo = this@CloseComplainNotFeasibleFragment.comp.reqCompNo
                complainInfo.finYr = this@CloseComplainNotFeasibleFragment.comp.reqFinYear
                // The status code is fixed to "4" for every request sent from this screen.
                complainInfo.statusCd = "4"
                // Receives the local non-null complaint, not the lateinit property.
                setComplainDetails(comp)
            }


            closeComplainViewModel.requestVendors("ALL")
            imageView.root.setOnClickListener {
                val onPictureClick = object : CameraDialogFragment.OnPictureClick {
                    override fun onClick(
                        fileName: String?,
                        mimeType: String?,
                        bitmap: Bitmap?,
                        encodedString: String?
                    ) {
                        // The preview is updated whenever a bitmap arrives, even if the file data
                        // below is incomplete.
                        if (bitmap != null) {
                            binding.imageView.imageView.setImageBitmap(bitmap)
                        }
                        // The three image fields change only together, so a partial result keeps
                        // any earlier image.
                        if (fileName != null && encodedString != null && mimeType != null) {
                            customerDetails.afterJobImage = encodedString
                            customerDetails.afterJobImageFileName = fileName
                            customerDetails.afterJobImageContentType = mimeType
                        }
                    }
                }
                val dialog =
                    CameraDialogFragment(onPictureClick, this@CloseComplainNotFeasibleFragment.comp.reqCompNo)
                dialog.show(childFragmentManager, "Camera")
            }

            observeNotFeasibleRemarks()
            observeCloseRequest()
            closeComplainViewModel.requestJobNotFeasibleRemarks()
            onTextChange(etReason)
            onItemClick(spinNotFsRemark)

            btnSubmit.setOnClickListener {
                validate(it)
            }

        }
    }

    private fun setComplainDetails(item: ComplaintDetails) {
        // Only non-empty fields become rows, in the order customer, department, job, address; if
        // all four are empty the grid shows nothing.
        val keyValueList: ArrayList<KeyValueModel> = ArrayList()
        if (!item.customerName.isNullOrEmpty())
            keyValueList.add(KeyValueModel("Customer Name", item.customerName))

        if (!item.deptDesc.isNullOrEmpty())
            keyValueList.add(KeyValueModel("Department", item.deptDesc))
        if (!item.jobDesc.isNullOrEmpty())
            keyValueList.add(KeyValueModel("Job Description", item.jobDesc))
        if (!item.reqAddress.isNullOrEmpty())
            keyValueList.add(KeyValueModel("Address", item.reqAddress))
        // Create a GridLayoutManager with 2 columns


        // Set up the spanSizeLookup to determine the span size based on chunk size
        val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Determine the chunk size and set the span size accordingly
                val item = keyValueList[position]
                // Splits on single spaces. "12 Main Road North" gives 4 chunks, so the row spans
                // both columns; "Water" gives 1 and takes half the width.
                val chunkSize = item.value.split(" ").size
                return if (chunkSize >= 4) 2 else 1
            }
        }
        binding.rvCompDetails.apply {
            // Rows are display-only, so the click callback ignores its arguments.
            adapter = KeyValueAdapter(keyValueList) { _, _ ->  }
            layoutManager = gridLayoutManager
        }

    }

    private fun observeNotFeasibleRemarks() {
        // Collection runs while the view is at least CREATED and stops when it is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.jobNotFeasibleRemarks.collect { jobNotFsRemarks ->
                binding.layoutNotFsRemark.isEnabled = jobNotFsRemarks !is RequestState.Loading
                if (jobNotFsRemarks is RequestState.Loading) {

                } else if (jobNotFsRemarks is RequestState.Success) {
                    // Each remark is shown through its toString, which is how ArrayAdapter renders
                    // items that are not text.
                    val arrayAdapter = ArrayAdapter(
                        requireContext(), R.layout.spin_layout,
                        jobNotFsRemarks.data
                    )
                    binding.spinNotFsRemark.setAdapter(arrayAdapter)
                } else if (jobNotFsRemarks is RequestState.Error) {
                    // Falls back to a fixed message when the error carries none.
                    binding.layoutNotFsRemark.error =
                        jobNotFsRemarks.error?.message ?: "No Data Found"
                    binding.layoutNotFsRemark.isErrorEnabled = true
                }
            }
        }
    }

    private fun observeCloseRequest() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            closeComplainViewModel.requestCloseComplain.collect { closeCompRequest ->
                binding.btnSubmit.isEnabled = closeCompRequest !is RequestState.Loading
                if (closeCompRequest is RequestState.Loading) {
                    binding.progressCloseComplain.visibility = View.VISIBLE
                } else {
                    binding.progressCloseComplain.visibility = View.GONE
                    if (closeCompRequest is RequestState.Success) {
                        Toast.makeText(
                            requireContext(),
                            "Complain Closed Successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                        // On success the screen closes itself and returns to the previous
                        // destination.
                        findNavController().navigateUp()
                    } else if (closeCompRequest is RequestState.Error) {
                        Toast.makeText(
                            requireContext(),
                            closeCompRequest.error?.message ?: "Failed to close complain",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, remark first and then reason. Only the first failing field is
     * flagged, and nothing is sent until both pass.
     */
    private fun validate(view: View) {
        if (complainInfo.nfReasonId == null) {
            binding.layoutNotFsRemark.error = errorNFRemarks
            binding.layoutNotFsRemark.isErrorEnabled = true
            return
        }

        // Trimming makes a reason of only spaces count as empty.
        val reason = binding.etReason.text?.trim() ?: ""
        if (reason.isEmpty()) {
            binding.layoutReason.error = errorNFReason
            binding.layoutReason.isErrorEnabled = true
            return
        }


        val closeComplain = CloseComplain()
        closeComplain.complainInfo = complainInfo
        closeComplain.customerDetails = customerDetails
        closeComplain.jobAnalysisData = jobAnalysisData
        // Without a complaint the zone code is left unset.
        if (this::comp.isInitialized)
            closeComplain.zoneCode = comp.zoneCode
        // Logs the whole payload as JSON, which includes the Base64 image if one was taken.
        Log.d(TAG, "validate: ${Gson().toJson(closeComplain)}")



        // The keyboard is closed before sending so that the progress and toast are not hidden
        // behind it.
        Utility.closeKeyBoard(requireContext(), view)
        closeComplainViewModel.requestComplainClose(closeComplain)
    }

    private fun onItemClick(editText: AutoCompleteTextView) {

        editText.setOnItemClickListener { parent, view, position, id ->
            if (editText.id == R.id.spin_not_fs_remark) {
                // A tap counts only when the remarks have loaded successfully; otherwise the
                // listener returns without changing anything.
                val rootCauseRequest =
                    closeComplainViewModel.jobNotFeasibleRemarks.value as? RequestState.Success
                        ?: return@setOnItemClickListener

                // The position is used as an index into the loaded list, and the size check stops
                // it from going past the end.
                if (rootCauseRequest.data.isNotEmpty() && rootCauseRequest.data.size > position) {
                    val keyValueModel = rootCauseRequest.data[position]
                    // Only the key is stored; the label the user sees stays in the text field.
                    complainInfo.nfReasonId = keyValueModel.key
                    // A remark error left from an earlier failed submit is cleared as soon as a
                    // valid choice is made.
                    if (binding.layoutNotFsRemark.isErrorEnabled) {
                        binding.layoutNotFsRemark.isErrorEnabled = false
                    }
                }
            }
        }
    }

    private fun onTextChange(editText: EditText) {
        editText.doOnTextChanged { text, start, before, count ->
            val value = text?.toString() ?: ""
            // Switching on the view id lets this one helper serve other fields; only et_reason is
            // handled for now.
            when (editText.id) {
                R.id.et_reason -> {
                    // The error is re-evaluated on every keystroke. Blank text shows the message,
                    // and non-blank text is stored as the not-feasible remark.
                    binding.layoutReason.isErrorEnabled = value.trim().isEmpty()
                    if (value.trim().isEmpty()) {
                        binding.layoutReason.error = errorNFReason
                    } else {
                        complainInfo.nfRemark = value
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The tag and both validation messages are shared by validate, onTextChange and the
         * logging above.
         */
        private const val TAG = "CloseComplainDialogFrag"
        private const val errorNFReason = "Please enter Not Feasible Reason."
        private const val errorNFRemarks = "Please select Not Feasible Remark."
    }
}
