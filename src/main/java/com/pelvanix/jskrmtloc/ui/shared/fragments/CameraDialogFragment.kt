package com.pelvanix.jskrmtloc.ui.shared.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.pelvanix.jskrmtloc.databinding.CameraBinding
import com.pelvanix.jskrmtloc.utils.BitmapUtils
import com.pelvanix.jskrmtloc.utils.Utility
import java.util.Date

/**
 * Asks the device's camera app for a picture, shows it and hands it back to the listener with
 * its file name, content type and Base64 JPEG text.
 */
class CameraDialogFragment(
    private val listener: OnPictureClick,
    private val compNo: String?
) : DialogFragment() {

    interface OnPictureClick {
        fun onClick(fileName: String?, mimeType: String?, capturedImage: Bitmap?, image: String?)
    }

    private var _binding: CameraBinding? = null
    private val binding get() = _binding!!

    /**
     * Registered as a property so it happens before the fragment is created, which
     * registerForActivityResult requires.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val bitmap = result.data?.extras?.get("data") as? Bitmap
        // On cancel or a missing bitmap, nothing is shown and the listener is not called.
        if (result.resultCode == Activity.RESULT_OK && bitmap != null) {
            binding.ivImage.setImageBitmap(bitmap)
            // Dots become underscores, so compNo "12.3" gives "JSK_RL_12_3.jpg". Without a compNo,
            // the name is a millisecond timestamp.
            val fileName = if (compNo != null) "JSK_RL_" + compNo.replace('.', '_') + ".jpg"
            else Utility.getFormattedDate(Date(), "yyyy-MM-dd-HH-mm-ss-SSS") + ".jpg"
            listener.onClick(fileName, "image/jpg", bitmap, BitmapUtils.encodeImage(bitmap))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CameraBinding.inflate(inflater, container, false)
        binding.btnSelectPhoto.setOnClickListener {
            cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
