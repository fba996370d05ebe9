/*
 * Plain JUnit with no runner, as these lookups in Constants and Utility run without Robolectric;
 * each test compares a lookup with a fixed expected list.
 */
package com.pelvanix.jskrmtloc

import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.utils.Constants
import com.pelvanix.jskrmtloc.utils.Constants.MenuActionId
import com.pelvanix.jskrmtloc.utils.Constants.USER_ROLE
import com.pelvanix.jskrmtloc.utils.Utility
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

/** The role, status and year rules that the drawer, the lists and the popups rest on. */
class RulesTest {

    /**
     * Keeps the role's actions allowed at the status and returns their ids in list order, so the
     * expectations below check order as well.
     */
    private fun actions(role: String, status: Int) =
        Constants.getActionList(role).filter { status in it.accessStatusCode }.map { it.id }

    @Test
    fun eachRoleSeesItsOwnStatuses() {
        assertEquals(listOf(0, 2, 4, 7, 8, 9, 10, 11), Constants.statusCodeByRole(USER_ROLE.JamadobaDept))
        assertEquals(listOf(7, 8, 9, 10, 11), Constants.statusCodeByRole(USER_ROLE.JamadobaVendor))
        // TOWN ENGINEER, which is neither Jamadoba role, gets only statuses 0 and 7.
        assertEquals(listOf(0, 7), Constants.statusCodeByRole("TOWN ENGINEER"))
    }

    @Test
    fun actionsDependOnRoleAndStatus() {
        val dept = USER_ROLE.JamadobaDept
        assertEquals(listOf(MenuActionId.AssignJob, MenuActionId.ChangeJob), actions(dept, 0))
        assertEquals(listOf(MenuActionId.TransferVendor), actions(dept, 7))
        assertEquals(listOf(MenuActionId.ChangeJob, MenuActionId.ComplainReAssign), actions(dept, 8))
        assertEquals(listOf(MenuActionId.ComplainReAssign, MenuActionId.DeptCloseNotFeasible, MenuActionId.DeptCloseAttended), actions(dept, 11))
        assertEquals(emptyList<Int>(), actions(dept, 2))
        assertEquals(listOf(MenuActionId.VendorCloseAttended, MenuActionId.VendorCloseNotFeasible, MenuActionId.VendorReturn),
            actions(USER_ROLE.JamadobaVendor, 9))
        assertEquals(emptyList<Int>(), actions(USER_ROLE.JamadobaVendor, 8))
        assertEquals(listOf(MenuActionId.CloseNotFeasible, MenuActionId.CloseAttended), actions("TOWN ENGINEER", 7))
    }

    @Test
    fun statusesAreOrderedAndTitled() {
        val codes = listOf(4, 2, 11, 10, 8, 9, 7, 0, 23, 5)
        // Status 5 (JSK) sorts ahead of New Complain(s), and 23 sorts behind every other code
        // here.
        assertEquals(listOf(5, 0, 7, 9, 8, 10, 11, 2, 4, 23), codes.sortedBy { Utility.getStatusOrder(it) })
        assertEquals("Re-Assigned", Utility.getStatusTitle(9))
        assertEquals("Vendor Not Feasible", Utility.getStatusTitle(11))
        assertEquals("JSK", Utility.getStatusTitle(5))
    }

    @Test
    fun financialYearsStartInApril() {
        val today = LocalDate.now()
        // For example, with the two-digit year 25, a day in March gives start 24 and the years
        // 24-25, 23-24, 22-23; any day from April gives 25-26, 24-25, 23-24.
        val start = today.year % 100 - if (today.monthValue >= 4) 0 else 1
        assertEquals((0..2).map { "${start - it}-${start + 1 - it}" }, Utility.financialYears)
    }

    @Test
    fun vendorsAskForTheirOwnCodeAndOthersForAll() {
        val user = UserDetails().apply { userPNO = "V01" }
        user.userRole = USER_ROLE.JamadobaVendor
        // A vendor asks for its own PNO, which the stub's visible() matches against the
        // complaint's VENDOR_CODE; ALL lifts that filter.
        assertEquals("V01", Utility.getVendorCode(user))
        user.userRole = USER_ROLE.JamadobaDept
        assertEquals("ALL", Utility.getVendorCode(user))
    }
}
