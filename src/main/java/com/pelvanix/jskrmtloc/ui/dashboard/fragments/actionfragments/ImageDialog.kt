package com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvanix.jskrmtloc.databinding.DialogImageViewBinding
import com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel
import com.pelvanix.jskrmtloc.utils.RequestState
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the after-job image that a close stored for the complaint.
 */
@AndroidEntryPoint
class ImageDialog : Hilt_ImageDialog() {

    private var _binding: DialogImageViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws.
     */
    private val binding get() = _binding!!
    private val complainViewModel by viewModels<ComplainViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogImageViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog must be built through newInstance, or requireArguments throws. The complaint
        // number inside may be null.
        complainViewModel.requestJobImage(requireArguments().getString(KEY_COMP_NO))
        // Collection runs only while the fragment is at least STARTED and pauses otherwise.
        lifecycleScope.launchWhenStarted {
            complainViewModel.postJobImage.collect {
                // The spinner shows only during Loading; Success, Error and any other state hide
                // it.
                binding.progressImage.isVisible = it == RequestState.Loading
                when (it) {
                    is RequestState.Success -> {
                        // A null image becomes an empty string and so zero bytes. The bitmap
                        // decode then gives null and the "no image" toast shows.
                        val bytes = Base64.decode(it.data.AFTER_JOB_IMG.orEmpty(), Base64.DEFAULT)
                        // Gives null when the bytes are not a decodable image.
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        if (bitmap != null) binding.ivCompPic.setImageBitmap(bitmap)
                        else showMessage(NO_IMAGE)
                    }
                    is RequestState.Error -> showMessage(it.error.message ?: NO_IMAGE)
                    else -> {}
                }
            }
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not kept; the binding getter throws from
        // here on.
        _binding = null
    }

    companion object {
        private const val KEY_COMP_NO = "REQ_COMP_NO"
        private const val KEY_FIN_YEAR = "REQ_FIN_YR"
        private const val NO_IMAGE = "No image attached"

        fun newInstance(reqCompNo: String?, reqFinYear: String?) = ImageDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_COMP_NO, reqCompNo)
                putString(KEY_FIN_YEAR, reqFinYear)
            }
        }
    }
}
