/*
 * Shows a complaint's details as a key-value list and sends a reassignment request with status
 * code "9" through ComplainViewModel. onViewCreated reads the complaint from the arguments and
 * wires up the list, the vendor picker and the assign button. It then asks for the current user
 * and starts watching for the result of the post. If the user's role is "JAMADOBA USER", the
 * vendor field is shown and vendors for the complaint's zone and department are loaded. A vendor
 * must then be chosen before sending, and the complaint fields go into a nested complainInfo
 * instead of onto the acknowledgement. The chosen vendor code lives in the complainInfo field,
 * which the picker listener writes and the button handler reads.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.AcknowledgeComplain
import com.pelvanix.jskrmtloc.data.models.ComplainInfo
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.databinding.DialogAssignNewComplaintBinding
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel
import com.pelvanix.jskrmtloc.utils.RequestState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReAssignJobFragment: Hilt_ReAssignJobFragment() {

    companion object {
        private const val TAG = "ReassignJobFragment"
        private const val KEY_COMPLAIN = "KEY_COMPLAIN"
    }
    private var _binding: DialogAssignNewComplaintBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    private val complaintViewModel: ComplainViewModel by viewModels()
    /**
     * This field belongs to the fragment, not the view, so a vendor code chosen earlier stays set
     * if the view is recreated.
     */
    private val complainInfo = ComplainInfo()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            DialogAssignNewComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no bundle was passed. If the complaint is missing under this
        // key, the result is null and no list, picker listener or button handler is set up.
        val complainDetails = requireArguments()
            .getSerializable("com.pelvanix.jskrmtloc") as ComplaintDetails?

        complainDetails?.let {
            // The click callback does nothing, so the list is only for display.
            val keyValueAdapter = KeyValueAdapter(it.keyValueList){ _, _ -> }
            binding.rvCompDetails.apply {
                adapter = keyValueAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }

            // The position indexes the vendors list as the view model last emitted it. The size
            // check drops stale taps; for example, position 3 is ignored when only 2 vendors are
            // present.
            binding.spinVendor.setOnItemClickListener { _, _, position, _ ->
                val vendors = complaintViewModel.vendors.value
                if (vendors is RequestState.Success){
                    if (vendors.data.isNotEmpty() && vendors.data.size > position){
                        complainInfo.vendCode = vendors.data[position].key
                        if (binding.layoutVendor.isErrorEnabled) binding.layoutVendor.isErrorEnabled = false
                    }
                }
            }
            binding.btnAssign.setOnClickListener {

                val ack = AcknowledgeComplain().apply {
                    zoneCode = complainDetails.zoneCode
                }

                // Only the currentUser collector below makes this layout visible, so its
                // visibility marks a user with the vendor role.
                if (binding.layoutVendor.isVisible){
                    // vendCode stays null until a vendor is tapped, so the request is blocked and
                    // an error is shown instead.
                    if (complainInfo.vendCode == null){
                        binding.layoutVendor.error = "Please select vendor"
                        binding.layoutVendor.isErrorEnabled = true
                        return@setOnClickListener
                    }
                    complainInfo.apply {
                        compNo = complainDetails.reqCompNo
                        deptCd = complainDetails.deptCode
                        statusCd = "9"
                    }

                    ack.complainInfo = complainInfo


                }else {
                    // Without the vendor role, the complaint number, department and status go
                    // straight onto the acknowledgement, and complainInfo is not attached.
                    ack.apply {
                        compNo = complainDetails.reqCompNo
                        deptCd = complainDetails.deptCode
                        statusCd = "9"
                    }
                }

                // The outcome arrives through postAssignComplain and is handled in observePost.
                complaintViewModel.requestAssignComplaint(ack)

            }
        }
        complaintViewModel.requestCurrentUser()
        viewLifecycleOwner.lifecycleScope.launch {
            complaintViewModel.currentUser.collect {req ->
                when(req){
                    is RequestState.Success -> {
                        val user = req.data
                        Log.d(TAG, "currentUser: $user")
                        // The role must match this string exactly, including case.
                        if (user.userRole == "JAMADOBA USER"){
                            binding.layoutVendor.isVisible = true
                            complainDetails?.let {
                                observeVendors(it.zoneCode, it.deptCode)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        observePost()
    }

    private fun observePost(){
        viewLifecycleOwner.lifecycleScope.launch {
            complaintViewModel.postAssignComplain.collect{req ->
                binding.btnAssign.isEnabled = req != RequestState.Loading
                if (req == RequestState.Loading){
                    binding.progressSubmit.isVisible = true
                }else {
                    binding.progressSubmit.isVisible = false
                    when(req){
                        is RequestState.Success -> {
                            Toast.makeText(requireContext(),
                                "Complain Assigned", Toast.LENGTH_SHORT).show()
                            // On success the screen closes by navigating up.
                            findNavController().navigateUp()
                        }
                        is RequestState.Error -> {
                            Toast.makeText(requireContext(),
                                req.error?.message ?: "Failed, Something went wrong.", Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeVendors(zoneCode: String?, deptCode: String?) {
        complaintViewModel.requestVendors(zoneCode, deptCode)
        // launchWhenCreated runs the collector only while the view lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            complaintViewModel.vendors.collect { req ->
                binding.spinVendor.isEnabled = req != RequestState.Loading
                if (req == RequestState.Loading) {
                    binding.progressVendor.isVisible = true
                    binding.layoutVendor.isErrorEnabled = false
                    // The adapter is cleared while a new list loads, so old vendors can't be
                    // picked in the meantime.
                    binding.spinVendor.setAdapter(null)
                } else {
                    binding.progressVendor.isVisible = false
                    when (req) {
                        is RequestState.Success -> {
                            // ArrayAdapter shows each vendor through its toString. req.data is the
                            // same list the click listener indexes by position.
                            val adapter = ArrayAdapter(requireContext(), R.layout.spin_layout, req.data)
                            binding.spinVendor.setAdapter(adapter)
                        }
                        is RequestState.Error -> {
                            // Falls back to "No Data Found" when the error carries no message.
                            binding.layoutVendor.error = req.error?.message ?: "No Data Found"
                            binding.layoutVendor.isErrorEnabled = true
                        }
                         else -> {}
                    }
                }
            }
        }
    }
}
