package com.pelvanix.jskrmtloc.ui.shared.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelvanix.jskrmtloc.databinding.DialogSignatureBinding
import com.pelvanix.jskrmtloc.utils.BitmapUtils
import com.pelvanix.jskrmtloc.utils.Utility
import java.util.Date

/**
 * Takes the customer's signature on a SignatureView. OK hands it back with its file name,
 * content type and Base64 JPEG text; nothing signed gives no result.
 */
class SignatureDialogFragment(
    private val listener: OnSignedCaptureListener,
    private val compNo: String?
) : DialogFragment() {

    interface OnSignedCaptureListener {
        fun onSignatureCaptured(fileName: String?, mimeType: String?, signedImage: Bitmap?, signature: String?)
    }

    private var _binding: DialogSignatureBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSignatureBinding.inflate(inflater, container, false)
        binding.buttonCancel.setOnClickListener { dismiss() }
        binding.buttonClear.setOnClickListener { binding.signatureView.clear() }
        binding.buttonOk.setOnClickListener {
            // An untouched pad gives no callback, but the dialog still closes.
            if (!binding.signatureView.isEmpty) {
                val bitmap = binding.signatureView.getSignatureBitmap()
                // compNo "4.2" gives "JSK_RL_SIGN_4_2.jpg". Without one, "SIGN_" plus a
                // millisecond timestamp is used.
                val fileName = if (compNo != null) "JSK_RL_SIGN_" + compNo.replace('.', '_') + ".jpg"
                else "SIGN_" + Utility.getFormattedDate(Date(), "yyyy-MM-dd-HH-mm-ss-SSS") + ".jpg"
                // The bitmap is drawn on white, so the JPEG, which has no alpha, does not turn the
                // background black.
                listener.onSignatureCaptured(fileName, "image/jpg", bitmap, BitmapUtils.encodeImage(bitmap))
            }
            dismiss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
