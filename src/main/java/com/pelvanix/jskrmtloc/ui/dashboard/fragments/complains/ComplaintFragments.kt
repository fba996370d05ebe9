/*
 * Shows the complaints for one status code, read from the fragment arguments, as a searchable list
 * whose rows open an action menu or an image dialog. When the view is created, the fragment asks
 * the view model for complaints, actions and the current user. Once a user arrives,
 * observeComplaint collects the complaint flow, turns each complaint into labelled key-value rows
 * and hands them to setList. setList stores the full list in complainList and, for each
 * action-list emission, builds a fresh ComplaintAdapter; the search box then filters that adapter
 * through its setList. The row callback sends the option button to showMenu, which navigates with
 * the complaint in a bundle, and the details view to showImage, while every collector runs in the
 * view lifecycle scope and checks _binding, which onDestroyView clears.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.complains

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.data.models.PopUpMenuItem
import com.pelvanix.jskrmtloc.databinding.FragmentComplainsBinding
import com.pelvanix.jskrmtloc.ui.dashboard.DashboardActivity
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.ImageDialog
import com.pelvanix.jskrmtloc.ui.shared.adapters.ComplaintAdapter
import com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel
import com.pelvanix.jskrmtloc.utils.Constants
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ComplaintFragments : Hilt_ComplaintFragments() {

    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView; outside
     * that window the !! throws, which is why the coroutine code checks _binding before touching
     * it.
     */
    val binding get() = _binding!!
    var _binding: FragmentComplainsBinding? = null
    private val complaintViewModel: ComplainViewModel by viewModels()
    /**
     * Stays null until the first jobActionList emission reaches setList, so search input typed
     * before then changes nothing through the safe calls.
     */
    var complaintAdapter: ComplaintAdapter? = null
    /**
     * Holds the last full list handed to setList. Search always filters from this list, not from
     * the previous filtered result, so deleting characters widens the match again.
     */
    private var complainList = arrayListOf<ComplaintDetails>()
    /**
     * Each collector job is kept so the next call can cancel it instead of stacking a second
     * collector on the same flow.
     */
    private var complaintsJob: Job? = null
    private var actionListJob: Job? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentComplainsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument yields -1, which skips the toolbar title and both data requests; the
        // user request and collector below still run, and "-1" is passed on as the status string.
        val statusCode = requireArguments().getInt("com.pelvanix.jskrmtloc", -1)
        if (statusCode >= 0) {
            (requireActivity() as DashboardActivity).toolbar?.title =
                Utility.getStatusTitle(statusCode)
            // The status goes to the complaint request as text but to the action-list request as
            // an Int.
            complaintViewModel.requestNewComplaint(statusCode.toString())
            complaintViewModel.requestActionList(statusCode)
        }

        // The request is sent before currentUser starts collecting its result.
        complaintViewModel.requestCurrentUser()
        currentUser(statusCode.toString())

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each keystroke refreshes the search icon from the current text, then filters
            // complainList again and swaps the result into the adapter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.btnSearch.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null, Utility.searchIcon(requireContext(), s), null
                )
                Log.d("TEST", "onViewCreated: $s")
                try {
                    if (s == null) return
                    // The complaint number must start with the query, while description, code,
                    // address and expected date only need to contain it, all ignoring case and
                    // surrounding spaces. Example: the query "12" keeps number "1234" but not
                    // "3412" unless another field contains "12". An empty query matches every item
                    // whose number is non-null.
                    val list = complainList.filter {
                        (it.reqCompNo?.trim()
                            ?.startsWith(s, ignoreCase = true) == true
                                ||
                                it.jobDesc?.trim()
                                    ?.contains(s, ignoreCase = true) == true
                                || it.reqCompCd?.trim()?.contains(s, ignoreCase = true) == true ||
                                it.reqAddress?.trim()?.contains(s, ignoreCase = true) == true ||
                                it.reqExpCompDate?.trim()?.contains(s, ignoreCase = true) == true
                                )
                    }
                    // No match falls back to the full list
                    if (list.isEmpty()) {
                        complaintAdapter?.setList(complainList)
                    } else {
                        complaintAdapter?.setList(list)
                    }
                } catch (e: Exception) {
                    // Any failure while filtering restores the unfiltered list.
                    complaintAdapter?.setList(complainList)
                    e.printStackTrace()
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Clearing a non-empty query restores the full list directly and also fires onTextChanged
        // with empty text; focus and keyboard are dismissed in every case.
        binding.btnSearch.setOnClickListener {
            if (binding.etSearch.text.toString().isNotEmpty()) {
                complaintAdapter?.setList(complainList)
                binding.etSearch.setText("")
            }
            binding.etSearch.clearFocus()
            Utility.closeKeyBoard(requireContext(), it)
        }


    }

    /**
     * Collects user states for the life of the view; only Success acts, and any other state is
     * ignored.
     */
    private fun currentUser(statusCode: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            complaintViewModel.currentUser.collect { state ->
                if (state is RequestState.Success) {
                    val userDetails = state.data
                    // Each successful user emission replaces the collector of complains.
                    observeComplaint(statusCode, userDetails.userRole)
                }
            }
        }
    }

    /**
     * Maps each Success list into ComplaintDetails whose keyValueList holds labelled rows in a
     * fixed order, added only for non-empty fields. Loading and Error both empty the list through
     * setList, and only Success passes the user role on.
     */
    internal fun observeComplaint(statusCode: String, userRole: String) {
        complaintsJob?.cancel()
        // Cancelling first keeps a single complaint collector when the user flow emits more than
        // once.
        complaintsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            complaintViewModel.complains.collect { state ->
                if (_binding == null) {
                    return@collect
                }
                when (state) {
                    RequestState.Loading -> {
                        // The list is emptied while loading so stale rows are not shown under the
                        // spinner; this also restarts the action-list collector with an empty
                        // adapter.
                        setList(arrayListOf(), "")
                        binding.progressLoading.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.progressLoading.visibility = View.GONE
                        if (state is RequestState.Success) {
                            if (_binding == null) {
                                return@collect
                            }
                            // Items are changed in place: keyValueList is set on each received
                            // object and that same object is returned.
                            val list = state.data.map {
                                val keyValueModels: ArrayList<KeyValueModel> =
                                    arrayListOf()
                                if (!it.reqCompDate.isNullOrEmpty()) {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Complain Date",
                                            it.reqCompDate
                                        )
                                    )
                                }
                                if (!it.reqAssignBy.isNullOrEmpty()) {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Assigned By",
                                            it.reqAssignBy
                                        )
                                    )
                                }
                                // The vendor row appears only for the exact role string "JAMADOBA
                                // USER"; every other role never sees it.
                                if (!it.vendorName.isNullOrEmpty() && userRole == "JAMADOBA USER") {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Assigned To",
                                            it.vendorName
                                        )
                                    )
                                }
                                if (!it.reqExpCompDate.isNullOrEmpty()) {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Expected Compliance Date",
                                            it.reqExpCompDate
                                        )
                                    )
                                }
                                if (!it.reqRepeat.isNullOrEmpty()) {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Repeat Complaint",
                                            it.reqRepeat
                                        )
                                    )
                                }
                                if (!it.jobDesc.isNullOrEmpty()) {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Job Description",
                                            it.jobDesc
                                        )
                                    )
                                }
                                if (!it.reqAddress.isNullOrEmpty()) {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Address",
                                            it.reqAddress
                                        )
                                    )
                                }
                                // A missing contact is left out, for example "12345".
                                if (!it.reqContactOff.isNullOrEmpty() || !it.reqContactRes.isNullOrEmpty()) {
                                    // With both numbers present, the value is office then
                                    // residence joined by one space; a null number is dropped by
                                    // listOfNotNull.
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Customer No",
                                            listOfNotNull(it.reqContactOff, it.reqContactRes).joinToString(" ")
                                        )
                                    )
                                }
                                if (!it.reqCustomerRemark.isNullOrEmpty()) {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Customer Remark",
                                            it.reqCustomerRemark
                                        )
                                    )
                                }
                                if (!it.reqQty.isNullOrEmpty()) {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Required Quantity",
                                            it.reqQty
                                        )
                                    )
                                }
                                if (statusCode == "10" || statusCode != "11") {
                                    keyValueModels.add(
                                        KeyValueModel(
                                            "Attached Image",
                                            "View",
                                            true
                                        )
                                    )
                                }
                                it.keyValueList = keyValueModels
                                it
                            }
                            // The user role reaches the adapter only on this path.
                            setList(list, userRole)
                        } else if (state is RequestState.Error) {
                            setList(arrayListOf(), "")
                        }
                    }
                }
            }
        }
    }

    /**
     * role defaults to empty, which the Loading and Error paths rely on. complainList is replaced
     * before the collector starts, so search sees the new data at once, even before an adapter is
     * rebuilt.
     */
    internal fun setList(complainsList: List<ComplaintDetails>, role: String = "") {
        this.complainList = complainsList as ArrayList<ComplaintDetails>
        actionListJob?.cancel()
        actionListJob = viewLifecycleOwner.lifecycleScope.launch {
            // Each emission of the action list rebuilds the adapter and replaces it on the
            // RecyclerView, so the list shown always pairs with the latest actions. Each setList
            // call replaces the previous collector, and it stops with the view.
            complaintViewModel.jobActionList.collect {
                if (_binding == null) return@collect
                // Each adapter gets its own mutable copy of complainsList, so changes the adapter
                // makes to its list leave complainsList untouched.
                complaintAdapter = ComplaintAdapter(
                    role,
                    complainsList.toMutableList(),
                    it,
                    requireContext()
                ) { _, view, mComp ->
                    Log.d("ComplaintFrag", "setList: ${(view.id == R.id.rv_details)}")

                    // Clicks are routed by view id: the option button opens the menu with this
                    // emission's actions, the details view opens the image dialog, and any other
                    // id does nothing.
                    if (view.id == R.id.btn_option) {
                        showMenu(mComp, view, it)
                    } else if (view.id == R.id.rv_details) {
                        showImage(mComp)
                    }

                }
                // A new LinearLayoutManager is set together with each new adapter.
                val layoutManager = LinearLayoutManager(requireContext())
                binding.recyclerViewComplains.apply {
                    adapter = complaintAdapter
                    setLayoutManager(layoutManager)
                }
            }
        }

    }

    /**
     * Opens the image dialog for one complaint, identified by its number and financial year, in
     * the child fragment manager so the dialog belongs to this fragment.
     */
    internal fun showImage(mComp: ComplaintDetails) {
        val newFragment = ImageDialog.newInstance(mComp.reqCompNo, mComp.reqFinYear)

        newFragment.show(childFragmentManager, "ImageDialog")
    }

    internal fun showMenu(
        complaintDetails: ComplaintDetails,
        view: View,
        actionList: List<PopUpMenuItem>
    ) {
        // Every destination receives the same bundle, holding the whole complaint under the
        // package-name key; bundleOf throws IllegalArgumentException if ComplaintDetails is not a
        // type a Bundle can hold.
        val argument = bundleOf(Pair("com.pelvanix.jskrmtloc", complaintDetails))
        val popup = PopupMenu(requireContext(), view)
        val menu = popup.menu
        Log.d("ShowMan", "showMenu: $actionList")
        // Item ids come from PopUpMenuItem.id and the order from the list position, all in group
        // 0; the when below matches on those ids.
        actionList.mapIndexed { index, popUpMenuItem ->
            menu.add(0, popUpMenuItem.id, index, popUpMenuItem.title)
        }

        popup.setOnMenuItemClickListener { menuItem ->
            Log.d("ShowMan", "showMenu: ${menuItem.itemId}")
            // An id with no branch, including ChangeJobReAssign, closes the menu without
            // navigating, since the listener still returns true.
            when (menuItem.itemId) {
                Constants.MenuActionId.AssignJob -> {
                    findNavController().navigate(R.id.nav_assign_complain, argument)
                }
                Constants.MenuActionId.DeptCloseAttended -> {
                    findNavController().navigate(R.id.nav_close_by_dept_complain, argument)

                }
                Constants.MenuActionId.DeptCloseNotFeasible -> {
                    findNavController().navigate(
                        R.id.nav_close_by_dept_complain_not_feasible,
                        argument
                    )
                }
                Constants.MenuActionId.ChangeJob -> {
                    findNavController().navigate(R.id.nav_job_change, argument)

                }
                Constants.MenuActionId.VendorCloseAttended -> {
                    findNavController().navigate(R.id.nav_close_by_vendor_complain, argument)
                }
                Constants.MenuActionId.VendorCloseNotFeasible -> {
                    findNavController().navigate(
                        R.id.nav_close_by_vendor_complain_not_feasible,
                        argument
                    )

                }
                Constants.MenuActionId.VendorReturn -> {
                    findNavController().navigate(R.id.nav_vendor_job_return, argument)

                }
                Constants.MenuActionId.TransferVendor -> {
                    findNavController().navigate(R.id.nav_transfer_vendor, argument)

                }

                Constants.MenuActionId.CloseAttended -> {
                    findNavController().navigate(R.id.nav_close_complain, argument)

                }
                Constants.MenuActionId.CloseNotFeasible -> {
                    findNavController().navigate(R.id.nav_close_complain_not_feasible, argument)

                }
                Constants.MenuActionId.ComplainReAssign -> {
                    findNavController().navigate(R.id.nav_re_assign_complain, argument)
                }
            }
            // Returning true marks every click as handled.
            true
        }
        popup.show()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view, and the _binding checks in the collectors
        // depend on this null.
        _binding = null
    }


}
