/*
 * Dashboard home screen that greets the user, shows messages, and lays out complaint counts as a
 * two-column grid whose tiles open the complaints screen for one status code. When the view is
 * created, it asks the activity-scoped view model for user data and messages and starts three
 * collectors on the view's lifecycle scope. Complaint counts are requested on every resume. Each
 * collector writes through the view binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.ComplaintCount
import com.pelvanix.jskrmtloc.databinding.FragmentHomeBinding
import com.pelvanix.jskrmtloc.ui.viewmodels.SharedViewModel
import com.pelvanix.jskrmtloc.utils.RequestState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragments : Hilt_HomeFragments() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the hosting activity, so other fragments of that activity see the same flows and
     * loaded data.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        sharedViewModel.getUserData()
        sharedViewModel.getMessages()
        requestRecyclerData()

        observeCurrentUser()
        observeMessages()
    }

    override fun onResume() {
        // Runs on each resume, so coming back from the complaints screen reloads the grid.
        sharedViewModel.getComplaintCounts()
        super.onResume()
    }

    private fun observeCurrentUser() {
        // This collector stops with the view, so each new view has exactly one.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.userData.collect { user ->
                if (user is RequestState.Success) {
                    if (_binding != null) {
                        binding.tvWelcome.text = "Welcome, ${user.data.userName}"
                    }

                }
            }
        }
    }

    private fun observeMessages() {

        // The coroutine is held while the fragment is below the resumed state, so updates are
        // applied only while it is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            sharedViewModel.messages.collect { response ->
                if (response is RequestState.Success) {
                    binding.messageView.visibility = View.VISIBLE
                    binding.messageView.setList(response.data)
                } else if (response is RequestState.Error) {
                    binding.messageView.visibility = View.GONE
                    print(response.error)
                }

            }
        }

    }

    private fun requestRecyclerData() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            sharedViewModel.complaintCounts.collect { response ->
                if (response != RequestState.Idle) {
                    if (response is RequestState.Loading) {
                        binding.progressHome.visibility = View.VISIBLE

                    } else if (response is RequestState.Success) {
                        binding.progressHome.visibility = View.GONE
                        if (_binding != null)
                            setList(response.data)
                    } else if (response is RequestState.Error) {
                        binding.progressHome.visibility = View.GONE
                        // Shows a generic text when the error or its message is null.
                        Toast.makeText(
                            requireContext(), response.error?.message
                                ?: "something went wrong", Toast.LENGTH_SHORT
                        ).show()

                    }
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setList(list: List<ComplaintCount>) {

        // Each Success builds a new adapter, which replaces the whole grid instead of updating the
        // old one.
        val adapter = HomeAdapter(list, object : HomeAdapter.OnItemClick {
            override fun onClick(position: Int, view: View, complaintCount: ComplaintCount) {
                // Passes the tapped tile's status code to the complaints destination under a key
                // equal to the package name.
                val options = bundleOf("com.pelvanix.jskrmtloc" to complaintCount.statusCode)
                findNavController().navigate(R.id.nav_complains, options)
            }
        })

        // Two columns. setHasFixedSize tells RecyclerView that changes to the items won't resize
        // the list view itself.
        val manager = GridLayoutManager(requireContext(), 2)

        binding.rvHome.apply {
            this.adapter = adapter
            this.layoutManager = manager
            this.setHasFixedSize(true)
        }

    }

}
