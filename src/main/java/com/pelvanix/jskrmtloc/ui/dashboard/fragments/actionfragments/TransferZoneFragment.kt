/*
 * Shows a complaint passed in the fragment arguments as a key/value list and sends an assign
 * request built from it through ComplainViewModel. A vendor picker appears only when the current
 * user's role matches one value; that role check also starts vendor loading. The picker's choice
 * is stored in the shared complainInfo, which the Assign click reads. The view model's state flows
 * drive progress bars, enabled flags, toasts and navigation through collectors tied to the view
 * lifecycle.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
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
class TransferZoneFragment : Hilt_TransferZoneFragment() {

    companion object {
        private const val TAG = "TransferZoneFragment"
    }

    private val complaintViewModel: ComplainViewModel by viewModels()

    /**
     * Filled in across two handlers: the vendor picker writes vendCode and the Assign click fills
     * the rest. One instance lives for the fragment, so a picked vendor stays set across clicks.
     */
    private val complainInfo = ComplainInfo()

    private var _binding: DialogAssignNewComplaintBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = DialogAssignNewComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is to a nullable type, so a missing entry leaves complaint null. The details
        // list and click handlers are then never set up, but user and assign observation still
        // run.
        val complaint = requireArguments().getSerializable(
                "com.pelvanix.jskrmtloc"
        ) as ComplaintDetails?

        if (complaint != null) {
            val adapter = KeyValueAdapter(complaint.keyValueList, { _: String, _: Int ->
            })

            val layoutManager = LinearLayoutManager(requireContext())
            binding.rvCompDetails.apply {
                this.adapter = adapter
                this.layoutManager = layoutManager
            }
            // The position is looked up in the vendors list held in the view model's current
            // state. With 3 vendors, i = 3 fails the size check and vendCode is left unchanged.
            binding.spinVendor.setOnItemClickListener { _, _, i, _ ->
                (complaintViewModel.vendors.value as? RequestState.Success)?.let {
                    if (it.data.isNotEmpty() && it.data.size > i) {
                        complainInfo.vendCode = it.data[i].key
                        if (binding.layoutVendor.isErrorEnabled) {
                            binding.layoutVendor.isErrorEnabled = false
                        }
                    }
                }
            }
            // Two payload shapes: with the vendor picker visible, the fields go into the nested
            // complainInfo; otherwise they are set directly on acknowledgeComplain. zoneCode is
            // set in both cases.
            binding.btnAssign.setOnClickListener {
                val acknowledgeComplain = AcknowledgeComplain()
                acknowledgeComplain.zoneCode = complaint.zoneCode
                if (binding.layoutVendor.visibility == View.VISIBLE) {
                    // vendCode stays null until a picker item is chosen, so the click shows an
                    // error and sends nothing.
                    if (complainInfo.vendCode == null) {
                        binding.layoutVendor.error = "Please select vendor"
                        binding.layoutVendor.isErrorEnabled = true
                        return@setOnClickListener
                    }
                    complainInfo.compNo = complaint.reqCompNo
                    complainInfo.deptCd = complaint.deptCode
                    complainInfo.statusCd = "7"
                    acknowledgeComplain.complainInfo = complainInfo
                } else {
                    acknowledgeComplain.compNo = complaint.reqCompNo
                    acknowledgeComplain.deptCd = complaint.deptCode
                    acknowledgeComplain.statusCd = "7"
                }

                complaintViewModel.requestAssignComplaint(acknowledgeComplain)
            }
        }
        // The request is made first; the collector below then reacts to its Loading, Success or
        // Error states.
        complaintViewModel.requestCurrentUser()
        observeAssign()
        viewLifecycleOwner.lifecycleScope.launch {
            complaintViewModel.currentUser.collect {
                if (it is RequestState.Success) {
                    val user = it.data
                    Log.d(TAG, "currentUser: $user")
                    // Only this role shows the vendor layout. observeVendors runs on each Success
                    // emission that matches, issuing a vendor request each time.
                    if (user.userRole == "JAMADOBA USER") {
                        binding.layoutVendor.visibility = View.VISIBLE
                        complaint?.let { details -> observeVendors(details.zoneCode) }
                    }
                }
            }
        }
    }

    private fun observeAssign() {
        viewLifecycleOwner.lifecycleScope.launch {
            complaintViewModel.postAssignComplain.collect {
                // Disabling the button while Loading stops a second submit during an active
                // request.
                binding.btnAssign.isEnabled = it != RequestState.Loading
                if (it == RequestState.Loading) {
                    binding.progressSubmit.visibility = View.VISIBLE
                } else {
                    binding.progressSubmit.visibility = View.GONE
                    if (it is RequestState.Success) {
                        Toast.makeText(requireContext(), "Success", Toast.LENGTH_SHORT).show()
                        // Leaves this screen once the assignment succeeds.
                        findNavController().navigateUp()
                    } else if (it is RequestState.Error) {
                        // Falls back to the generic text when the error or its message is null.
                        Toast.makeText(requireContext(),
                                it.error?.message ?: "Failed, Something went wrong.",
                                Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun observeVendors(zoneCode: String?) {
        complaintViewModel.requestVendors(zoneCode)
        // launchWhenCreated pauses collection while the lifecycle is below CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            complaintViewModel.vendors.collect {
                binding.spinVendor.isEnabled = it != RequestState.Loading
                if (it == RequestState.Loading) {
                    binding.progressVendor.visibility = View.VISIBLE
                    binding.layoutVendor.isErrorEnabled = false
                    // Clears the old list while reloading. A vendCode picked earlier is kept in
                    // complainInfo.
                    binding.spinVendor.setAdapter(null)
                } else {
                    binding.progressVendor.visibility = View.GONE
                    if (it is RequestState.Success) {
                        val arrayAdapter = ArrayAdapter(requireContext(),
                                R.layout.spin_layout,
                                it.data)
                        binding.spinVendor.setAdapter(arrayAdapter)
                    } else if (it is RequestState.Error) {
                        // Shows this fallback when the error carries no message.
                        binding.layoutVendor.error = it.error?.message ?: "No Data Found"
                        binding.layoutVendor.isErrorEnabled = true
                    }
                }
            }
        }
    }
}
