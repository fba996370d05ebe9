/*
 * Drives each close, not-feasible and return screen from login to submit, and answers the camera,
 * gallery and signature prompts from the test through Robolectric shadows. open logs in, stores
 * the activity in dashboard and returns the action screen. takePhoto and the gallery steps read
 * started activities from that field, so open must run before them. Most tests submit empty to
 * check a validation error, then fill fields and dropdowns, submit, and call closed to check the
 * success toast and the new status. sent and image read what the stub stored under the complaint's
 * _CLOSE and _IMAGES objects. The last test drives the signature dialog by itself, with a listener
 * that counts results.
 */
package com.pelvanix.jskrmtloc

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.pelvanix.jskrmtloc.ui.dashboard.DashboardActivity
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.home.HomeAdapter
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.home.HomeFragments
import com.pelvanix.jskrmtloc.ui.shared.adapters.KeyValueAdapter
import com.pelvanix.jskrmtloc.ui.shared.fragments.CameraDialogFragment
import com.pelvanix.jskrmtloc.ui.shared.fragments.SignatureDialogFragment
import com.pelvanix.jskrmtloc.ui.viewmodels.CloseComplainViewModel
import com.pelvanix.jskrmtloc.utils.Constants.MenuActionId
import com.pelvanix.jskrmtloc.views.SignatureView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * J13-J19 close, not-feasible and return screens, with J20 camera, J21 gallery and J22 signature
 * answered by the test in place of the device.
 */
@RunWith(RobolectricTestRunner::class)
class CloseActionsTest : StubTest() {

    /**
     * lateinit: open sets it, or a test sets it directly, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dashboard: DashboardActivity

    private fun Fragment.text(id: Int, value: String) = requireView().findViewById<EditText>(id).setText(value)
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    /**
     * Returns the layout error as a String, or null when none is set, so assertions compare plain
     * text.
     */
    private fun Fragment.error(id: Int) = requireView().findViewById<TextInputLayout>(id).error?.toString()
    private fun Fragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Besides returning the screen, this stores the activity in dashboard for later
     * leaveAndReturn, result and navigation calls.
     */
    private fun open(user: String, status: Int, compNo: String, action: Int): Fragment {
        loginAs(user)
        dashboard = openDashboard()
        return dashboard.openAction(status, compNo, action)
    }

    /**
     * Inside the body, status(compNo) still calls the inherited function and not the Int parameter
     * of the same name, because Int has no invoke.
     */
    private fun closed(compNo: String, status: Int) {
        waitUntil("closed") { ShadowToast.getTextOfLatestToast() == "Complain Closed Successfully" }
        assertEquals(status, status(compNo))
    }

    /**
     * There is no safe call after getAsJsonObject, so a complaint with no _CLOSE object throws
     * here, and a missing key inside it gives null.
     */
    private fun sent(compNo: String, key: String) = stub.complaint(compNo).getAsJsonObject("_CLOSE").get(key)?.asString

    /**
     * The safe calls make this null both when _IMAGES is missing and when the key is missing.
     */
    private fun image(compNo: String, key: String) = stub.complaint(compNo).getAsJsonObject("_IMAGES")?.get(key)?.asString

    /** Taps the image frame and picks Camera (0) or Gallery (1) from the chooser. */
    private fun Fragment.chooseImageSource(index: Int) {
        click(R.id.image_view)
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks the chooser list row at index, passing the index again as the row id.
        chooser.listView.performItemClick(null, index, index.toLong())
    }

    /** J20: the camera dialog asks the camera app, which answers with a picture. */
    private fun Fragment.takePhoto(): Bitmap {
        // The camera dialog is a child fragment tagged "Camera", and its button exists only after
        // its view is created.
        waitUntil("camera dialog") { childFragmentManager.findFragmentByTag("Camera")?.view != null }
        val camera = childFragmentManager.findFragmentByTag("Camera") as CameraDialogFragment
        camera.requireView().findViewById<Button>(R.id.btnSelectPhoto).performClick()
        // The capture request is taken from the startActivityForResult calls recorded on the
        // dashboard activity.
        val asked = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.action)
        // A 40 by 30 blue bitmap goes back in the "data" extra, which is where
        // ACTION_IMAGE_CAPTURE returns its thumbnail when no output file is given.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        shadowOf(dashboard).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // The picture first shows in the dialog's own ivImage. The screen's preview is checked
        // separately by the callers.
        waitUntil("photo") { camera.requireView().findViewById<ImageView>(R.id.ivImage).drawable != null }
        return photo
    }

    /** J22: signs with one stroke on the pad and confirms. */
    private fun Fragment.sign() {
        click(R.id.signatureView)
        waitUntil("signature dialog") { childFragmentManager.findFragmentByTag("Sign")?.view != null }
        val dialog = childFragmentManager.findFragmentByTag("Sign") as SignatureDialogFragment
        val pad = dialog.requireView().findViewById<SignatureView>(R.id.signatureView)
        // Touches sent before layout would land on a pad with no size, so the test waits for a
        // nonzero width.
        waitUntil("pad laid out") { pad.width > 0 }
        stroke(pad)
        assertFalse(pad.isEmpty)
        dialog.requireView().findViewById<Button>(R.id.buttonOk).performClick()
    }

    /**
     * Sends one stroke: DOWN at the first point, MOVE at the three middle points and UP at the
     * last, 16 ms apart with a shared downTime. For example, i = 4 gives UP at (120, 60) at start
     * + 64.
     */
    private fun stroke(pad: View) {
        val start = SystemClock.uptimeMillis()
        val points = listOf(10f to 10f, 30f to 40f, 60f to 50f, 90f to 30f, 120f to 60f)
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            pad.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16L, action, x, y, 0))
        }
    }

    @Test
    fun deptCloseAttendedSendsRemarksWorkmenAndAmount() {
        val screen = open("dept441", 10, "C441.06", MenuActionId.DeptCloseAttended)
        // The vendor field is filled from the complaint, and the test waits until it shows the
        // assigned vendor.
        waitUntil("vendor") { screen.requireView().findViewById<EditText>(R.id.spin_vendor).text.toString() == "Sharma Constructions" }
        screen.click(R.id.btn_close_complain)
        // With nothing entered, department remarks is the error reported.
        assertEquals("Department Remarks is required.", screen.error(R.id.layout_remark))
        screen.text(R.id.et_remark, "Road patched")
        screen.text(R.id.et_workmen, "Mohan")
        screen.text(R.id.et_amount, "1500")
        // The root-cause, repeat and repeat-remark layouts appear one after another, each after
        // the pick before it, so each one needs its own wait.
        waitUntil("root causes") { screen.visible(R.id.layout_root_cause) }
        pick(screen.dropdown(R.id.spin_root_cause), "Poor surface")
        waitUntil("repeat question") { screen.visible(R.id.layout_is_repeat) }
        pick(screen.dropdown(R.id.spin_is_repeat), "Yes")
        waitUntil("repeat remarks") { screen.visible(R.id.layout_repeat_remark) }
        pick(screen.dropdown(R.id.spin_repeat_remark), "Earlier work failed")
        screen.click(R.id.btn_close_complain)
        // A department close of an attended complaint leaves it at status 2.
        closed("C441.06", 2)
        assertEquals("Road patched", sent("C441.06", "DeptRemarks"))
        assertEquals("Mohan", sent("C441.06", "VendWorkMan"))
        assertEquals("1500", sent("C441.06", "ApproxAmount"))
        assertEquals("Earlier work failed", sent("C441.06", "RepeatRemarks"))
    }

    @Test
    fun deptCloseNotFeasibleSendsThePickedRemarkAndTheReason() {
        val screen = open("dept441", 11, "C441.07", MenuActionId.DeptCloseNotFeasible)
        // Made anew, the screen's view has the only collector of the close result.
        dashboard.leaveAndReturn()
        // One collector on requestCloseComplain after the view is remade, so the close result is
        // handled once.
        assertEquals(1, subscribers(ViewModelProvider(screen)[CloseComplainViewModel::class.java].requestCloseComplain))
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.rv_comp_details)
        waitUntil("details") { rows.adapter != null }
        // Exactly one "Exp Comp Date" row, which checks that the detail rows are not added twice.
        assertEquals(1, (rows.adapter as KeyValueAdapter).list.count { it.key == "Exp Comp Date" })
        screen.click(R.id.btn_submit)
        assertEquals("Please select Not Feasible Remark.", screen.error(R.id.layout_not_fs_remark))
        pick(screen.dropdown(R.id.spin_not_fs_remark), "Needs major work")
        screen.text(R.id.et_reason, "Whole road to be relaid")
        // A picked close time is sent as it is shown.
        screen.requireView().findViewById<View>(R.id.layout_close_time).findViewById<View>(R.id.text_input_end_icon).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Nine o'clock and seven minutes must come back zero-padded as 09:07:00. Only the shape of
        // the date part is checked because its value is not fixed.
        picker.updateTime(9, 7)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.click(R.id.btn_submit)
        closed("C441.07", 4)
        // NF2 is the code of the remark picked, and the typed reason is sent as NFRemark.
        assertEquals("NF2", sent("C441.07", "NFReason"))
        assertEquals("Whole road to be relaid", sent("C441.07", "NFRemark"))
        // The value itself is the failure message, so a mismatch prints what was sent.
        assertTrue(sent("C441.07", "closingTime")!!, sent("C441.07", "closingTime")!!.matches(Regex("\\d{2}/\\d{2}/\\d{4} 09:07:00")))
    }

    @Test
    fun vendorCloseAttendedSendsFeedbackRootCauseRepeatPhotoAndSignature() {
        val screen = open("vend01", 7, "C441.03", MenuActionId.VendorCloseAttended)
        pick(screen.dropdown(R.id.spin_customer_feedback), "Good")
        screen.click(R.id.btn_close_complain)
        // With only feedback picked, the first missing field reported is workmen.
        assertEquals("Vendor Workman is required.", screen.error(R.id.layout_workmen))
        screen.text(R.id.et_workmen, "Mohan, Suresh")

        waitUntil("root causes") { screen.visible(R.id.layout_root_cause) }
        pick(screen.dropdown(R.id.spin_root_cause), "Heavy rain")
        waitUntil("repeat question") { screen.visible(R.id.layout_is_repeat) }
        screen.click(R.id.btn_close_complain)
        // Once the repeat question is shown it is required, so submitting without it fails.
        assertEquals("Select Is It a Repeat Remark?", screen.error(R.id.layout_is_repeat))
        pick(screen.dropdown(R.id.spin_is_repeat), "Yes")
        waitUntil("repeat remarks") { screen.visible(R.id.layout_repeat_remark) }
        pick(screen.dropdown(R.id.spin_repeat_remark), "Same fault again")

        screen.chooseImageSource(0)
        screen.takePhoto()
        // The screen's own imageView preview fills only after the camera dialog hands back the
        // photo.
        waitUntil("preview") { screen.requireView().findViewById<ImageView>(R.id.imageView).drawable != null }
        screen.sign()
        waitUntil("signature preview") { screen.requireView().findViewById<ImageView>(R.id.signatureView).drawable != null }

        screen.click(R.id.btn_close_complain)
        // A vendor close of an attended complaint moves it from 7 to 10, and feedback is sent as
        // its code, "2".
        closed("C441.03", 10)
        assertEquals("2", sent("C441.03", "OnSiteFeedCd"))
        assertEquals("Same fault again", sent("C441.03", "RepeatRemarks"))
        // File names are built from the complaint number with the dot turned into an underscore,
        // so C441.03 gives C441_03, and the signature name adds SIGN.
        assertEquals("JSK_RL_C441_03.jpg", image("C441.03", "AFTER_JOB_IMG_FILENAME"))
        assertEquals("JSK_RL_SIGN_C441_03.jpg", image("C441.03", "SIGNATURE_FILENAME"))
        assertNotNull(image("C441.03", "SIGNATURE"))
    }

    @Test
    fun vendorNotFeasibleSendsRemarkReasonAndSignature() {
        val screen = open("vend01", 9, "C441.04", MenuActionId.VendorCloseNotFeasible)
        pick(screen.dropdown(R.id.spin_not_fs_remark), "Private property")
        screen.text(R.id.et_reason, "Gate locked")
        screen.sign()
        screen.click(R.id.btn_submit)
        closed("C441.04", 11)
        // The run block navigates to home, waits for HomeFragments and returns it as home.
        val home = dashboard.run { navHost().navController.navigate(R.id.nav_home); waitUntil("home") { current() is HomeFragments }; current() }
        val tiles = home.requireView().findViewById<RecyclerView>(R.id.rv_home)
        // Tiles list status code and count in this order. After this close moved C441.04 from 9 to
        // 11, status 9 holds none and status 11 holds two.
        waitUntil("counts") { (tiles.adapter as? HomeAdapter)?.list?.map { it.statusCode to it.count } ==
            listOf(7 to 1, 9 to 0, 8 to 1, 10 to 1, 11 to 2) }
        assertEquals("NF1", sent("C441.04", "NFReason"))
        assertEquals("Gate locked", sent("C441.04", "NFRemark"))
        // The signature is sent with the JPEG content type stored under its own key.
        assertEquals("image/jpg", image("C441.04", "SIGNATURE_CONTENT_TYPE"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun vendorJobReturnSendsReasonRemarksAndTheGalleryImage() {
        // The NATIVE graphics mode set above lets the gallery JPEG written below be compressed and
        // decoded as real pixels.
        val screen = open("vend01", 7, "C441.03", MenuActionId.VendorReturn)
        screen.click(R.id.btn_submit)
        assertEquals("Please select reason", screen.error(R.id.layout_return_reason))
        // Typing filters the reasons; the one picked from those left is the one sent.
        val reasons = screen.dropdown(R.id.spin_return_reason)
        // Two reasons are loaded at first, and typing "Address" leaves one.
        waitUntil("reasons") { reasons.adapter?.count == 2 }
        reasons.setText("Address")
        waitUntil("filtered") { reasons.adapter.count == 1 }
        pick(reasons, "Address not found")
        screen.text(R.id.et_remarks, "No such house number")

        // J21: the gallery answers with a picture file.
        val file = File(app.cacheDir, "picked.jpg")
        // Writes a 64 by 48 bitmap as JPEG at quality 90 into the app cache, which the gallery
        // reply points to.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        screen.chooseImageSource(1)
        val asked = shadowOf(dashboard).nextStartedActivityForResult
        // Index 1 of the chooser asks for a file with ACTION_GET_CONTENT, and the reply carries
        // the file Uri as its data.
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
        shadowOf(dashboard).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil("preview") { screen.requireView().findViewById<ImageView>(R.id.imageView).drawable != null }

        screen.click(R.id.btn_submit)
        // A vendor return moves the complaint from 7 to 8.
        closed("C441.03", 8)
        // RT2 shows that the picked reason's own code is sent, not the code at its row in the
        // unfiltered list.
        assertEquals("RT2", sent("C441.03", "JobReturnCode"))
        assertEquals("No such house number", sent("C441.03", "JobReturnRemarks"))
        assertEquals("JSK_RL_C441_03.jpg", image("C441.03", "AFTER_JOB_IMG_FILENAME"))
        // The return also stamps REQ_RETURN_DT on the stored complaint.
        assertNotNull(stub.complaint("C441.03").get("REQ_RETURN_DT"))
    }

    @Test
    fun closeAttendedOfAnotherRoleSendsCustomerVendorPhotoAndSignature() {
        val screen = open("elec553", 7, "C553.02", MenuActionId.CloseAttended)
        // For this role the customer phone is filled from the complaint and cannot be edited.
        assertFalse(screen.requireView().findViewById<EditText>(R.id.et_customer_phone).isEnabled)
        assertEquals("9876500102", screen.requireView().findViewById<EditText>(R.id.et_customer_phone).text.toString())
        screen.click(R.id.btn_close_complain)
        assertEquals("Customer Name is required.", screen.error(R.id.layout_customer_name))
        screen.text(R.id.et_customer_name, "Geeta Mahto")
        screen.text(R.id.et_remark, "Lamp replaced")
        screen.text(R.id.et_workmen, "Ramesh")
        pick(screen.dropdown(R.id.spin_vendor), "Bright Electricals")
        pick(screen.dropdown(R.id.spin_customer_feedback), "Very Good")
        waitUntil("root causes") { screen.visible(R.id.layout_root_cause) }
        pick(screen.dropdown(R.id.spin_root_cause), "Lamp fused")
        // After this root-cause pick the repeat question stays hidden, so the submit needs no
        // repeat answer.
        assertFalse(screen.visible(R.id.layout_is_repeat))

        // Here the image frame opens the camera dialog directly, without the chooser used in the
        // vendor tests.
        screen.click(R.id.image_view)
        screen.takePhoto()
        screen.sign()
        screen.click(R.id.btn_close_complain)
        closed("C553.02", 2)
        assertEquals("Lamp replaced", sent("C553.02", "CustRemarks"))
        // V03 is the code of the vendor picked, and "3" is the code of the feedback picked.
        assertEquals("V03", sent("C553.02", "VendCode"))
        assertEquals("3", sent("C553.02", "OnSiteFeedCd"))
        // For this role the image data is stored under AFTER_JOB_IMG, and the signature under
        // SIGNATURE.
        assertNotNull(image("C553.02", "AFTER_JOB_IMG"))
        assertNotNull(image("C553.02", "SIGNATURE"))
    }

    @Test
    fun closeNotFeasibleOfAnotherRoleSendsThePickedRemarkAsReason() {
        val screen = open("elec553", 7, "C553.02", MenuActionId.CloseNotFeasible)
        // Address, the fourth detail row, has four words and so takes the whole width.
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.rv_comp_details)
        assertEquals("Address", (rows.adapter as KeyValueAdapter).list[3].key)
        // A span size of 2 means the Address row fills both columns of the grid.
        assertEquals(2, (rows.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(3))
        screen.text(R.id.et_reason, "Pole belongs to the power company")
        screen.click(R.id.btn_submit)
        // A typed reason alone is not enough, because the not-feasible remark dropdown is still
        // required.
        assertEquals("Please select Not Feasible Remark.", screen.error(R.id.layout_not_fs_remark))
        pick(screen.dropdown(R.id.spin_not_fs_remark), "Needs major work")
        screen.click(R.id.btn_submit)
        closed("C553.02", 4)
        assertEquals("NF2", sent("C553.02", "NFReason"))
        assertEquals("Pole belongs to the power company", sent("C553.02", "NFRemark"))
    }

    @Test
    fun signatureDialogGivesNothingUntilSignedAndClearEmptiesThePad() {
        // Counts every onSignatureCaptured call, so the test can prove the empty pad reports
        // nothing.
        var results = 0
        val listener = object : SignatureDialogFragment.OnSignedCaptureListener {
            override fun onSignatureCaptured(fileName: String?, mimeType: String?, signedImage: Bitmap?, signature: String?) {
                results++
            }
        }
        loginAs("vend01")
        dashboard = openDashboard()
        // Built directly with the counting listener and null, then shown on the activity's
        // fragment manager under "Sign".
        val dialog = SignatureDialogFragment(listener, null)
        dialog.show(dashboard.supportFragmentManager, "Sign")
        waitUntil("pad") { dialog.view?.findViewById<View>(R.id.signatureView)?.width ?: 0 > 0 }
        val pad = dialog.requireView().findViewById<SignatureView>(R.id.signatureView)
        stroke(pad)
        // Clear must empty the pad, and OK on an empty pad must leave results at 0 and still
        // dismiss the dialog.
        dialog.requireView().findViewById<Button>(R.id.buttonClear).performClick()
        assertTrue(pad.isEmpty)
        dialog.requireView().findViewById<Button>(R.id.buttonOk).performClick()
        assertEquals(0, results)
        waitUntil("dismissed") { !dialog.isAdded }
    }
}
