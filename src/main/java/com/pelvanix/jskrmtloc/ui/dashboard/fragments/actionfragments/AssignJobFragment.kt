/*
 * Shows one complaint's details and sends a request to assign it, optionally to a chosen vendor.
 * The complaint comes from the fragment arguments and fills a key/value list, with its number
 * shown first. The current user is then fetched, and a matching role reveals the vendor picker and
 * loads its vendors. The picked vendor's key is kept in complainInfo until Assign is tapped, which
 * sends one of two request shapes. observePost shows the outcome and navigates up on success.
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
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.databinding.DialogAssignNewComplaintBinding
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel
import com.pelvanix.jskrmtloc.utils.RequestState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AssignJobFragment : Hilt_AssignJobFragment() {

    /**
     * Backing field for the view binding; it is only non-null between onCreateView and
     * onDestroyView.
     */
    private var _binding: DialogAssignNewComplaintBinding? = null
    /**
     * Throws if read outside the view's lifetime, so every collector that touches it runs on
     * viewLifecycleOwner.
     */
    private val binding: DialogAssignNewComplaintBinding
        get() = _binding!!

    /**
     * Scoped to this fragment, so the user, vendor and post states survive view recreation while
     * the fragment lives.
     */
    private val complaintViewModel: ComplainViewModel by viewModels()
    /**
     * Lives with the fragment, not the view, so a picked vendor survives view recreation. A null
     * vendCode means no vendor has been chosen yet.
     */
    private val complainInfo = ComplainInfo()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = DialogAssignNewComplaintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors stop with the view, and the binding is dropped with it.
        _binding = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment was opened without arguments.
        val bundle = requireArguments()
        // A missing entry gives null, and then the list, listeners and user observer are all
        // skipped. The user request and post observer below still run.
        val complain: ComplaintDetails? = bundle.getSerializable("com.pelvanix.jskrmtloc") as ComplaintDetails?

        if (complain != null) {
            // Adds to a copy, so the complaint's own list is left unchanged. The `!!` throws if
            // the complaint number is null. Row clicks do nothing.
            val adapter = KeyValueAdapter(complain.keyValueList.toMutableList().apply {
                add(0, KeyValueModel("Complaint No", complain.reqCompNo!!))
            }) { _, _ -> }
            binding.rvCompDetails.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(this@AssignJobFragment.requireContext())
            }

            // Position indexes the same list handed to the ArrayAdapter in observeVendors. For
            // example, picking the third entry gives position 2, which needs at least three
            // vendors. The size check skips a click that no longer matches the current data.
            binding.spinVendor.setOnItemClickListener { _, _, position, _ ->
                when (val request = complaintViewModel.vendors.value) {
                    is RequestState.Success -> {
                        if (request.data.isNotEmpty() && request.data.size > position) {
                            complainInfo.vendCode = request.data[position].key
                            // Clears the error set by the Assign check or by a failed vendor load.
                            if (binding.layoutVendor.isErrorEnabled) {
                                binding.layoutVendor.isErrorEnabled = false
                            }
                        }
                    }
                    else -> {
                    }
                }
            }


            // The vendor path sends the complaint fields nested inside complainInfo. The other
            // path sets them directly on the request body. Both paths send the same status code.
            binding.btnAssign.setOnClickListener {
                val assignComplainBody = AcknowledgeComplain()
                assignComplainBody.zoneCode = complain.zoneCode

                // The field's visibility stands in for the role check, because observeUser makes
                // it visible only for the vendor-picking role.
                if (binding.layoutVendor.isVisible) {
                    if (complainInfo.vendCode != null) {
                        complainInfo.compNo = complain.reqCompNo
                        complainInfo.deptCd = complain.deptCode
                        complainInfo.statusCd = "7"
                        assignComplainBody.complainInfo = complainInfo

                        // Nothing is returned here; the outcome arrives through postAssignComplain
                        // in observePost.
                        complaintViewModel.requestAssignComplaint(assignComplainBody)
                    } else {
                        // Stays shown until a vendor is picked in the spinner listener.
                        binding.layoutVendor.error = "Please select vendor"
                        binding.layoutVendor.isErrorEnabled = true
                    }
                } else {
                    assignComplainBody.compNo = complain.reqCompNo
                    assignComplainBody.deptCd = complain.deptCode
                    assignComplainBody.statusCd = "7"

                    complaintViewModel.requestAssignComplaint(assignComplainBody)
                }

            }

            // Started only when a complaint is present, because vendor loading needs its zone and
            // department codes.
            observeUser(complain.zoneCode, complain.deptCode)
        }

        // Always issued, even without a complaint, though only observeUser reacts to the result.
        complaintViewModel.requestCurrentUser()

        observePost()
    }

    private fun observeUser(zoneCode: String?, deptCode: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            complaintViewModel.currentUser.collect { request ->
                when (request) {
                    is RequestState.Success -> {
                        val user = request.data
                        // Logs the whole user object.
                        Log.d(TAG, "currentUser: $user")
                        // Only this role picks a vendor before assigning
                        if (user.userRole == "JAMADOBA USER") {
                            binding.layoutVendor.isVisible = true
                            // Both requests the vendors and starts collecting them. It runs again
                            // each time a matching Success arrives.
                            observeVendors(zoneCode, deptCode)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun observePost() {
        viewLifecycleOwner.lifecycleScope.launch {
            complaintViewModel.postAssignComplain.collect { request ->
                binding.btnAssign.isEnabled = request != RequestState.Loading
                when (request) {
                    is RequestState.Loading -> {
                        binding.progressSubmit.isVisible = true
                    }
                    is RequestState.Success -> {
                        binding.progressSubmit.isVisible = false
                        Toast.makeText(requireContext(), "Complain Assigned", Toast.LENGTH_SHORT)
                            .show()
                        // Closing the sheet on success also cancels these collectors along with
                        // the view's lifecycle.
                        findNavController().navigateUp()
                    }
                    is RequestState.Error -> {
                        binding.progressSubmit.isVisible = false
                        Toast.makeText(
                            requireContext(),
                            request.error?.message ?: "Failed, Something went wrong.",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    else -> {
                        // Any state other than Loading, Success or Error only hides the progress
                        // bar.
                        binding.progressSubmit.isVisible = false
                    }
                }
            }
        }
    }

    private fun observeVendors(zoneCode: String?, deptCode: String?) {
        // The request is issued before collection starts, so the first state seen may already be
        // Loading or a result.
        complaintViewModel.requestVendors(zoneCode, deptCode)
        // The collector runs on the view's lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            complaintViewModel.vendors.collect { request ->
                binding.spinVendor.isEnabled = request != RequestState.Loading
                when (request) {
                    is RequestState.Loading -> {
                        binding.progressVendor.isVisible = true
                        binding.layoutVendor.isErrorEnabled = false
                        // Drops the previous vendor list, so an old entry can't be picked during a
                        // reload.
                        binding.spinVendor.setAdapter(null)
                    }
                    is RequestState.Success -> {
                        binding.progressVendor.isVisible = false
                        // ArrayAdapter shows each vendor's toString() text. The spinner listener
                        // reads the key from the same position in request.data.
                        val adapter = ArrayAdapter(
                            requireContext(),
                            R.layout.spin_layout,
                            request.data
                        )
                        binding.spinVendor.setAdapter(adapter)
                    }
                    is RequestState.Error -> {
                        binding.progressVendor.isVisible = false
                        // The error text comes from the failure, with a fixed fallback when it has
                        // none.
                        binding.layoutVendor.error = request.error?.message ?: "No Data Found"
                        binding.layoutVendor.isErrorEnabled = true
                    }
                    else -> {
                        binding.progressVendor.isVisible = false
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_COMPLAIN = "KEY_COMPLAIN"
        /**
         * Log tag used for the current-user debug line.
         */
        private const val TAG = "AssignJobFragment"
    }
}
