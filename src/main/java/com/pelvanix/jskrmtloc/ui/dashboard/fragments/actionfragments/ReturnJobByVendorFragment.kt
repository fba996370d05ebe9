/*
 * A screen for returning a job: it reads a ComplaintDetails argument, shows its key-value pairs in
 * a two-column grid, loads return reasons for the complaint's zone into a dropdown, and takes an
 * optional image from a camera dialog or the gallery. It then checks the input and sends a
 * CloseComplain request. The fields complainInfo and customerDetails are shared state, filled step
 * by step by argument setup, the reason pick, the image callbacks and submit. Two flows, collected
 * in the view's lifecycleScope, drive the loading, error and success UI for the reason list and
 * for the close request.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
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
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.databinding.FragmentReturnJobBinding
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.shared.fragments.CameraDialogFragment
import com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel
import com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel
import com.pelvanix.jskrmtloc.utils.BitmapUtils
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReturnJobByVendorFragment : Hilt_ReturnJobByVendorFragment() {
    private var _binding: FragmentReturnJobBinding? = null
    /**
     * Valid only between onCreateView and view destruction. The collectors are started from the
     * view's lifecycleScope, so they stop with it.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated only when the argument is present. The camera and gallery paths
     * and submit read it, and they are reachable only through listeners set up in that same
     * branch.
     */
    private lateinit var comp: ComplaintDetails
    private val complaintViewModel: ComplainViewModel by viewModels()
    private val closeComplainViewModel: CloseComplainViewModel by viewModels()
    /**
     * The same instance goes into every submitted request, so the reason code and remarks carry
     * over between submit attempts.
     */
    private val complainInfo = ComplainInfo()
    /**
     * The image fields are overwritten by whichever image was chosen last, from either the camera
     * or the gallery.
     */
    private val customerDetails = CustomerDetails()

    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires.
     */
    private val imageResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.resultCode == Activity.RESULT_OK) {
            // A result with no URI is ignored and any earlier image stays attached.
            result.data?.data?.let { uri ->
                val bmp = BitmapUtils.handleSamplingAndRotationBitmap(requireContext(), uri)

                // If decoding fails, the earlier image, if any, is kept.
                if (bmp != null) {
                    val encodedStr = BitmapUtils.encodeImage(bmp)

                    binding.imageView.imageView.setImageBitmap(bmp)
                    // A reqCompNo of "12.5" gives "JSK_RL_12_5.jpg". A null one falls back to a
                    // timestamp in the pattern yyyy-MM-dd-HH-mm-ss-SSS plus ".jpg".
                    val fileName = comp.reqCompNo?.let { reqCom ->
                        "JSK_RL_" + reqCom.replace('.', '_') + ".jpg"
                    } ?: Utility.getFormattedDate(Date(), "yyyy-MM-dd-HH-mm-ss-SSS") + ".jpg"


                    customerDetails.afterJobImage = encodedStr
                    customerDetails.afterJobImageFileName = fileName
                    // The gallery path sets a fixed content type, while the camera path takes it
                    // from the dialog's callback.
                    customerDetails.afterJobImageContentType = "image/jpg"
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReturnJobBinding.inflate(inflater, container, false)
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
        // The nullable cast means a missing argument skips all setup below. The collectors are
        // still started after this branch.
        val comp: ComplaintDetails? =
            requireArguments().getSerializable("com.pelvanix.jskrmtloc") as ComplaintDetails?

        if (comp != null) {
            this.comp = comp

            customerDetails.reqCompNo = comp.reqCompNo
            // Both contact numbers are joined with a comma. A missing one is left out.
            customerDetails.mobileNo = listOfNotNull(comp.reqContactRes, comp.reqContactOff).joinToString(", ")
            customerDetails.customerName = comp.customerName

            complainInfo.deptCd = comp.deptCode
            complainInfo.compNo = comp.reqCompNo
            // Every request sent from this screen carries this same status code.
            complainInfo.statusCd = "8"

            // Item clicks in the details grid do nothing.
            val adapter = KeyValueAdapter(comp.keyValueList) { _, _ -> }
            val layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
            // Values of four or more words take the full row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The value is split on single spaces, so "needs part from store" gives 4
                    // pieces and spans both columns, while "pending" gives 1. Double spaces add
                    // empty pieces that also count.
                    return if (comp.keyValueList[position].value.split(" ").size >= 4) 2 else 1
                }
            }

            binding.rvCompDetails.adapter = adapter
            binding.rvCompDetails.layoutManager = layoutManager

            // The result arrives through the returnReason flow collected in observeReturnReasons.
            complaintViewModel.requestReturnReason(comp.zoneCode)


            binding.spinReturnReason.setOnItemClickListener { _, _, position, _ ->
                complaintViewModel.returnReason.value.let {
                    // Reads the latest state at click time. The pick is applied only if that
                    // state is a success whose list still covers the position, so a click that
                    // arrives during a reload or after the list has shrunk is ignored. The
                    // position is the dropdown's, which counts only the entries left by typing.
                    if (it is RequestState.Success && it.data.isNotEmpty() && it.data.size > position) {
                        // The key comes from the adapter's item rather than from it.data, because
                        // typing may have filtered the list so the two no longer line up.
                        complainInfo.jobReturnCode = (binding.spinReturnReason.adapter.getItem(position) as KeyValueModel).key
                        if (binding.layoutReturnReason.isErrorEnabled)
                            binding.layoutReturnReason.isErrorEnabled = false
                    }
                }

            }


            binding.imageView.root.setOnClickListener { dialogImage() }

            binding.btnSubmit.setOnClickListener {
                // The code stays null until a reason is picked. A later reload of the reasons does
                // not clear it.
                if (complainInfo.jobReturnCode == null) {
                    binding.layoutReturnReason.error = "Please select reason"
                    binding.layoutReturnReason.isErrorEnabled = true
                    return@setOnClickListener
                }

                val remarks = binding.etRemarks.text.toString()
                // Only an empty string is rejected here; remarks made of spaces pass.
                if (remarks.isEmpty()) {
                    binding.layoutRemarks.error = "Please enter remarks"
                    binding.layoutRemarks.isErrorEnabled = true
                    return@setOnClickListener
                }

                complainInfo.jobReturnRemarks = remarks

                // A new wrapper is built on each submit, but it holds the same complainInfo and
                // customerDetails objects.
                val request = CloseComplain()
                request.complainInfo = complainInfo
                request.customerDetails = customerDetails
                request.zoneCode = comp.zoneCode

                // The keyboard is closed before the request goes out.
                Utility.closeKeyBoard(requireContext(), view)
                closeComplainViewModel.requestComplainClose(request)
            }
        }

        observeReturnReasons()

        // While a request is loading, the submit button is disabled. Any other state enables it
        // again.
        viewLifecycleOwner.lifecycleScope.launch {
            closeComplainViewModel.requestCloseComplain.collect { state ->
                binding.btnSubmit.isEnabled = state !is RequestState.Loading
                if (state is RequestState.Loading) {
                    binding.progressSubmit.visibility = View.VISIBLE
                } else if (state is RequestState.Success) {
                    Toast.makeText(
                        requireContext(),
                        "Complain Closed Successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                    // On success the progress indicator is left visible, since the screen is being
                    // left anyway.
                    findNavController().navigateUp()
                } else if (state is RequestState.Error) {
                    // On error the progress is hidden and the button is usable again, so the user
                    // can retry with the same data.
                    binding.progressSubmit.visibility = View.GONE
                    Toast.makeText(
                        requireContext(),
                        state.error?.message ?: "Failed to close complain",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun dialogImage() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle("Upload Image From")

        val items: Array<CharSequence> = arrayOf("Camera", "Gallery")
        // With -1, nothing starts checked. The no-op listener is replaced below by one on the list
        // view.
        builder.setSingleChoiceItems(items, -1) { _, _ -> }
        builder.setCancelable(true)
        val alert = builder.create()
        alert.show()
        alert.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
        // A single tap acts at once and closes the dialog: 0 opens the camera and 1 opens the
        // picker.
        alert.listView.setOnItemClickListener { _, _, which, _ ->
            when (which) {
                0 -> startCamera()
                1 -> startImagePicker()
            }
            alert.dismiss()

        }
    }

    private fun startCamera() {
        // The camera dialog is shown with reqCompNo and reports back through this callback.
        val cameraDialogFragment = CameraDialogFragment(object : CameraDialogFragment.OnPictureClick {
            override fun onClick(fileName: String?, contentType: String?, imageBitmap: Bitmap?, encodedImage: String?) {
                // The preview updates whenever a bitmap comes back, even if the other fields are
                // missing.
                if (imageBitmap != null) {
                    binding.imageView.imageView.setImageBitmap(imageBitmap)
                }

                // The upload fields are stored only when all three values are present, so a
                // partial result keeps the earlier image data.
                if (fileName != null && encodedImage != null && contentType != null) {
                    customerDetails.afterJobImage = encodedImage
                    customerDetails.afterJobImageFileName = fileName
                    customerDetails.afterJobImageContentType = contentType
                }
            }
        }, comp.reqCompNo)
        cameraDialogFragment.show(childFragmentManager, "Camera")
    }

    private fun startImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        // Any content provider that can supply an image may answer. The result is handled by
        // imageResultLauncher.
        intent.action = Intent.ACTION_GET_CONTENT
        imageResultLauncher.launch(intent)
    }


    private fun observeReturnReasons() {
        viewLifecycleOwner.lifecycleScope.launch {
            complaintViewModel.returnReason.collect { state ->
                binding.spinReturnReason.isEnabled = (state !is RequestState.Loading)
                // During loading the adapter is cleared and the error hidden, so entries from the
                // old list cannot be picked.
                if (state is RequestState.Loading) {
                    binding.progressReturnReason.visibility = View.VISIBLE
                    binding.layoutReturnReason.isErrorEnabled = false
                    binding.spinReturnReason.setAdapter(null)
                } else {
                    binding.progressReturnReason.visibility = View.GONE
                    if (state is RequestState.Success) {
                        Log.d("TAG", "observeReturnReasons: ${state.data}")
                        // ArrayAdapter shows each item through its toString. The click listener
                        // casts these items to KeyValueModel.
                        val spinAdapter = ArrayAdapter(
                            requireContext(),
                            R.layout.spin_layout, state.data
                        )
                        binding.spinReturnReason.setAdapter(spinAdapter)
                    } else if (state is RequestState.Error) {
                        // The error is shown on the reason field, with a fallback text when the
                        // error has no message.
                        binding.layoutReturnReason.error = state.error?.message ?: "No Data Found"
                        binding.layoutReturnReason.isErrorEnabled = true
                    }
                }
            }
        }
    }
}
