/*
 * Checks the complaint list: its title and rows per status, each row's details and picture, the
 * search box, the action popup per role and status, and the image dialog. Each test logs in, opens
 * the dashboard and calls openList with a status code. Rows are read through row and through the
 * adapter's list. The search checks read the adapter's list after each setText, and the search
 * button clears the text and restores both rows. The first test also remakes the view with
 * leaveAndReturn and counts collectors on the ComplainViewModel's complains and jobActionList.
 */
package com.pelvanix.jskrmtloc

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.actionfragments.ImageDialog
import com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** J6 complaint list and search, J7 action popup, J8 image dialog. */
@RunWith(RobolectricTestRunner::class)
class ComplaintListTest : StubTest() {

    @Test
    fun listShowsTheStatusRowsWithDetailsPictureAndSearch() {
        loginAs("dept441")
        val dashboard = openDashboard()
        val list = dashboard.openList(0)
        // Status 0 shows the new-complaints title and that status's two complaints.
        assertEquals("New Complain(s)", dashboard.toolbar!!.title)
        assertEquals(2, list.complaintAdapter!!.itemCount)

        val row = list.row("C441.01")
        val details = (row.findViewById<RecyclerView>(R.id.rv_details))
        waitUntil("details") { details.childCount > 0 }
        val texts = (row as android.view.ViewGroup).texts()
        listOf("Complain Date", "02/05/2026", "Job Description", "Pothole repair", "Address", "12 Station Road",
            "Customer No", "9876500001 0651200001", "Attached Image", "View").forEach { assert(it in texts) { "$it not in $texts" } }
        waitUntil("picture") { row.findViewById<ImageView>(R.id.image_complain).visibility == View.VISIBLE }

        val search = list.requireView().findViewById<TextInputEditText>(R.id.et_search)
        // Search matches address text and complaint number without regard to case, so "station"
        // and "c441.02" each leave one row.
        search.setText("station")
        assertEquals(listOf("C441.01"), list.complaintAdapter!!.list.map { it.reqCompNo })
        search.setText("c441.02")
        assertEquals(listOf("C441.02"), list.complaintAdapter!!.list.map { it.reqCompNo })
        // A complaint with one contact number shows just that one.
        val other = list.row("C441.02") as android.view.ViewGroup
        waitUntil("contact") { "Customer No" in other.texts() }
        assert("9876500002" in other.texts()) { other.texts().toString() }
        search.setText("441.02")
        assertEquals(2, list.complaintAdapter!!.itemCount)
        // The search button empties the box, and the list returns to both rows.
        list.requireView().findViewById<View>(R.id.btn_search).performClick()
        assertEquals("", search.text.toString())
        assertEquals(2, list.complaintAdapter!!.itemCount)
        // Made anew, the list's view has one collector of the complaints and one of the actions.
        dashboard.leaveAndReturn()
        // row is called again on the remade view before the collectors on its model are counted.
        list.row("C441.01")
        val model = ViewModelProvider(list)[ComplainViewModel::class.java]
        assertEquals(1, subscribers(model.complains))
        assertEquals(1, subscribers(model.jobActionList))
    }

    @Test
    fun popupOffersTheActionsOfTheRoleAndStatus() {
        loginAs("vend01")
        val dashboard = openDashboard()
        // At status 7 a vendor's popup lists exactly these three actions, in this order.
        dashboard.openList(7).row("C441.03").findViewById<View>(R.id.btn_option).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Vendor Attended", "Vendor Not Feasible", "Job Return"),
            (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() })

        val list = dashboard.openList(2)
        // At status 2 the row hides its option button, so no actions are offered.
        assertEquals(View.GONE, list.row("C441.08").findViewById<View>(R.id.btn_option).visibility)
    }

    @Test
    fun attachedImageRowShowsTheStoredAfterJobImage() {
        loginAs("dept441")
        val dashboard = openDashboard()
        val list = dashboard.openList(10)
        val details = list.row("C441.06").findViewById<RecyclerView>(R.id.rv_details)
        waitUntil("details") { details.childCount > 0 }
        val attached = (0 until details.childCount).map { details.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_key).text == "Attached Image" }
        // Clicking the Attached Image detail row opens an ImageDialog in the list's child fragment
        // manager.
        attached.performClick()
        waitUntil("dialog") { list.childFragmentManager.findFragmentByTag("ImageDialog") != null }
        val dialog = list.childFragmentManager.findFragmentByTag("ImageDialog") as ImageDialog
        waitUntil("image") { dialog.view?.findViewById<ImageView>(R.id.ivCompPic)?.drawable != null }
        val bitmap = (dialog.requireView().findViewById<ImageView>(R.id.ivCompPic).drawable as BitmapDrawable).bitmap
        // A width of 8 shows that the dialog decoded and shows the stored image, and the hidden
        // progress bar shows that loading finished.
        assertEquals(8, bitmap.width)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.progress_image).visibility)
    }

    @Test
    fun imageDialogSaysSoWhenTheComplaintHasNoImage() {
        loginAs("dept441")
        val dashboard = openDashboard()
        val list = dashboard.openList(0)
        // showImage is called directly for C441.02, which has no image. The toast reports that no
        // image was found, yet the dialog is still added.
        list.showImage(list.complaintAdapter!!.list.first { it.reqCompNo == "C441.02" })
        waitUntil("message") { ShadowToast.getTextOfLatestToast()?.startsWith("No image found") == true }
        assertNotNull(list.childFragmentManager.findFragmentByTag("ImageDialog"))
    }
}
