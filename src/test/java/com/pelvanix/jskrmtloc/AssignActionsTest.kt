/*
 * Drives the assign, transfer-vendor, change-job and re-assign screens through Robolectric. Each
 * test logs in, calls openDashboard().openAction with a status, a complaint number and a menu
 * action, fills the dropdowns with pick, and presses the submit button. Most tests first submit
 * with fields empty and check the error on the text layout. Success is read from the latest toast,
 * and the outcome from status and the complaint JSON that stub stores. Two tests count collectors
 * on a ViewModel flow with subscribers, one after leaveAndReturn and one after re-ticking a box,
 * so repeated view creation or toggling must not add extra collectors.
 */
package com.pelvanix.jskrmtloc

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.AssignJobFragment
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.JobChangeFragment
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.ReAssignJobFragment
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.TransferZoneFragment
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.complains.ComplaintFragments
import com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel
import com.pelvanix.jskrmtloc.ui.viewmodels.JobChangeViewModel
import com.pelvanix.jskrmtloc.utils.Constants.MenuActionId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J9 assign, J10 transfer vendor, J11 change job, J12 re-assign. */
@RunWith(RobolectricTestRunner::class)
class AssignActionsTest : StubTest() {

    /**
     * requireView throws IllegalStateException while the fragment has no view, so call this only
     * after the screen is shown.
     */
    private fun Fragment.button(id: Int): Button = requireView().findViewById(id)

    @Test
    fun assignJobGivesANewComplaintToTheChosenVendor() {
        loginAs("dept441")
        // Status 0 with AssignJob: the next assertion fixes which fragment type openAction returns
        // for this pair.
        val sheet = openDashboard().openAction(0, "C441.01", MenuActionId.AssignJob)
        assertTrue(sheet is AssignJobFragment)
        // The empty-submit check below reads the error on this layout, so the test waits until the
        // layout is visible first.
        waitUntil("vendor field") { sheet.requireView().findViewById<View>(R.id.layout_vendor).visibility == View.VISIBLE }

        // Pressing assign with no vendor chosen must stop at validation and set this text as the
        // layout error.
        sheet.button(R.id.btn_assign).performClick()
        assertEquals("Please select vendor", sheet.requireView().findViewById<TextInputLayout>(R.id.layout_vendor).error)

        pick(sheet.dropdown(R.id.spin_vendor), "Gupta Builders")
        sheet.button(R.id.btn_assign).performClick()
        waitUntil("assigned") { ShadowToast.getTextOfLatestToast() == "Complain Assigned" }
        // The assign moves the complaint to status 7, stores the picked vendor's code V02, and
        // records the logged-in user as REQ_ASSIGN_BY.
        assertEquals(7, status("C441.01"))
        assertEquals("V02", stub.complaint("C441.01").get("VENDOR_CODE").asString)
        assertEquals("dept441", stub.complaint("C441.01").get("REQ_ASSIGN_BY").asString)
    }

    @Test
    fun assignJobOfAnotherRoleSendsNoVendor() {
        loginAs("elec553")
        val sheet = openDashboard().openAction(0, "C553.01", MenuActionId.AssignJob)
        waitUntil("user") { sheet.view != null }
        // For this user the vendor layout is GONE, so assign goes through with nothing picked.
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.layout_vendor).visibility)
        sheet.button(R.id.btn_assign).performClick()
        waitUntil("assigned") { ShadowToast.getTextOfLatestToast() == "Complain Assigned" }
        assertEquals(7, status("C553.01"))
        // Gson's JsonObject.get returns null for a missing member, so this proves no VENDOR_CODE
        // was stored.
        assertTrue(stub.complaint("C553.01").get("VENDOR_CODE") == null)
    }

    @Test
    fun transferVendorMovesAnAssignedComplaint() {
        loginAs("dept441")
        val dashboard = openDashboard()
        // Status 7 is where the first test leaves an assigned complaint, and TransferVendor on it
        // opens a TransferZoneFragment.
        val screen = dashboard.openAction(7, "C441.03", MenuActionId.TransferVendor)
        assertTrue(screen is TransferZoneFragment)
        // Made anew, the screen's view has the only collector of the result, so it goes back once.
        dashboard.leaveAndReturn()
        // After the view is remade, a count of two would mean the first view's collector on
        // postAssignComplain was still attached.
        assertEquals(1, subscribers(ViewModelProvider(screen)[ComplainViewModel::class.java].postAssignComplain))
        waitUntil("vendor field") { screen.requireView().findViewById<View>(R.id.layout_vendor).visibility == View.VISIBLE }
        pick(screen.dropdown(R.id.spin_vendor), "Gupta Builders")
        screen.button(R.id.btn_assign).performClick()
        waitUntil("transferred") { ShadowToast.getTextOfLatestToast() == "Success" }
        // On success the dashboard goes back to the complaint list, which is checked through the
        // current fragment's type.
        waitUntil("list") { dashboard.current() is ComplaintFragments }
        assertEquals("Gupta Builders", stub.complaint("C441.03").get("VENDOR_NAME").asString)
        assertEquals(7, status("C441.03"))
    }

    @Test
    fun changeJobPicksDepartmentSectionAndJobWithItsComplianceDate() {
        loginAs("elec553")
        val screen = openDashboard().openAction(0, "C553.01", MenuActionId.ChangeJob)
        assertTrue(screen is JobChangeFragment)
        screen.button(R.id.btn_change).performClick()
        // Department is validated first, so an empty submit reports it before section or job.
        assertEquals("Please select department", screen.requireView().findViewById<TextInputLayout>(R.id.layout_department).error)

        pick(screen.dropdown(R.id.spin_department), "Water")
        pick(screen.dropdown(R.id.spin_section), "Pipelines")
        pick(screen.dropdown(R.id.spin_job_desc), "Pipe leak")
        val date = screen.requireView().findViewById<EditText>(R.id.et_exp_comp)
        // The date field fills in only after a job is picked, so the test waits for it rather than
        // reading it at once.
        waitUntil("compliance date") { date.text.toString() == "04/05/2026" }
        // This user gets no vendor checkbox, so the change is sent without an assign.
        assertEquals(View.GONE, screen.requireView().findViewById<CheckBox>(R.id.check_vendor).visibility)

        // Another department needs its own section and job again.
        pick(screen.dropdown(R.id.spin_department), "Civil")
        // The wait until the section adapter holds the new department's two sections lets the
        // section error below prove that the earlier section was cleared.
        waitUntil("civil sections") { screen.dropdown(R.id.spin_section).adapter?.count == 2 }
        screen.button(R.id.btn_change).performClick()
        assertEquals("Please select section", screen.requireView().findViewById<TextInputLayout>(R.id.layout_section).error)
        // The earlier choices are picked again in order, and each pick fills the next dropdown.
        pick(screen.dropdown(R.id.spin_department), "Water")
        pick(screen.dropdown(R.id.spin_section), "Pipelines")
        pick(screen.dropdown(R.id.spin_job_desc), "Pipe leak")
        waitUntil("compliance date") { date.text.toString() == "04/05/2026" }

        screen.button(R.id.btn_change).performClick()
        waitUntil("changed") { ShadowToast.getTextOfLatestToast() == "Job Updated Successfully" }
        val complaint = stub.complaint("C553.01")
        // 559 and J401 are the stored codes of the department and job picked, and the date is sent
        // as the field shows it.
        assertEquals("559", complaint.get("DEPT_CODE").asString)
        assertEquals("J401", complaint.get("REQ_COMP_CD").asString)
        assertEquals("04/05/2026", complaint.get("REQ_EXP_COMP_DATE").asString)
    }

    @Test
    fun changeJobWithVendorAlsoReAssignsTheComplaint() {
        loginAs("dept441")
        val screen = openDashboard().openAction(8, "C441.05", MenuActionId.ChangeJob)
        val check = screen.requireView().findViewById<CheckBox>(R.id.check_vendor)
        // For this user the vendor checkbox appears only after loading, so the test waits for it
        // before using it.
        waitUntil("vendor option") { check.visibility == View.VISIBLE }
        pick(screen.dropdown(R.id.spin_department), "Civil")
        pick(screen.dropdown(R.id.spin_section), "Roads")
        pick(screen.dropdown(R.id.spin_job_desc), "Pothole repair")
        val date = screen.requireView().findViewById<EditText>(R.id.et_exp_comp)
        waitUntil("compliance date") { date.text.isNotEmpty() }
        // The date of the job picked before does not go with the next one.
        pick(screen.dropdown(R.id.spin_job_desc), "Road drain cleaning")
        screen.button(R.id.btn_change).performClick()
        // The submit comes before the second job's date has loaded, so it fails with this error,
        // and the wait after it lets the new date arrive.
        assertEquals("Compliance date is not available", screen.requireView().findViewById<TextInputLayout>(R.id.layout_exp_comp).error)
        waitUntil("compliance date") { date.text.isNotEmpty() }
        // Ticked again, the box keeps one collector of the vendors.
        check.isChecked = true
        check.isChecked = false
        check.isChecked = true
        // idle runs the main looper's queued work, so any collectors started by the three toggles
        // are in place before they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, subscribers(ViewModelProvider(screen)[JobChangeViewModel::class.java].vendors))
        pick(screen.dropdown(R.id.spin_vendor), "Sharma Constructions")
        screen.button(R.id.btn_change).performClick()
        waitUntil("re-assigned") { ShadowToast.getTextOfLatestToast() == "Job Changed & Complain Assigned" }
        // Status 9 and the combined toast text show that the job change and the assign both ran on
        // one submit.
        assertEquals(9, status("C441.05"))
        assertEquals("J102", stub.complaint("C441.05").get("REQ_COMP_CD").asString)
    }

    @Test
    fun reAssignSendsAReturnedJobToAVendorAgain() {
        loginAs("dept441")
        // Status 8 with ComplainReAssign opens the re-assign sheet for the same complaint used in
        // the change-with-vendor test.
        val sheet = openDashboard().openAction(8, "C441.05", MenuActionId.ComplainReAssign)
        assertTrue(sheet is ReAssignJobFragment)
        waitUntil("vendor field") { sheet.requireView().findViewById<View>(R.id.layout_vendor).visibility == View.VISIBLE }
        pick(sheet.dropdown(R.id.spin_vendor), "Gupta Builders")
        sheet.button(R.id.btn_assign).performClick()
        waitUntil("re-assigned") { ShadowToast.getTextOfLatestToast() == "Complain Assigned" }
        // The re-assign also leaves the complaint at status 9 and stores the new vendor's code.
        assertEquals(9, status("C441.05"))
        assertEquals("V02", stub.complaint("C441.05").get("VENDOR_CODE").asString)
    }
}
