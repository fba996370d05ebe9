/*
 * Holds app-wide settings and the role tables that decide what each user sees and can do with
 * complaints. The role strings in USER_ROLE are matched exactly, case included, by
 * statusCodeByRole and getActionList. statusCodeByRole picks the complaint status codes a role's
 * list shows. getActionList picks the popup actions offered, each tied to a MenuActionId and to
 * the status codes it applies to. Utility.getStatusOrder and getStatusTitle use the same status
 * numbering, so a new status code has to be added in all of these places together.
 */
package com.pelvanix.jskrmtloc.utils

import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.data.models.PopUpMenuItem

object Constants {

    object STAGE {
        const val isProduction: Boolean = true
        const val viewActionByStatusRole = true
    }

    const val PREFERENCE_NAME = "JSK_EXEC_RL_PREF"
    const val PREF_FY_KEY = "USER_PREF"
    const val REFERENCE_KEY: String = "com.pelvanix.jskrmtloc"
    private const val BASE_URL = "https://services.example/"
    /**
     * Built at compile time from BASE_URL; Utility.getBaseURL chooses between this path and
     * API_PATH_TEST.
     */
    const val API_PATH = "${BASE_URL}JSK_SERVICE_RL/"
    const val API_PATH_TEST = "${BASE_URL}JSK_SERVICE_RL_TEST/"

    object USER_ROLE {
        const val JamadobaDept = "JAMADOBA USER"
        const val JamadobaVendor = "JAMADOBA VEND"
    }

    object MenuActionId { //HOME MENU
        const val HOME = 98
        const val DETAIL = 99

        const val LOGOUT = 100
        const val AssignJob = 100
        const val DeptCloseAttended = 101
        const val DeptCloseNotFeasible = 102
        const val ChangeJob = 103

        const val VendorCloseAttended = 104
        const val VendorCloseNotFeasible = 105
        const val VendorReturn = 106
        const val TransferVendor = 107
        const val ChangeJobReAssign = 108

        const val CloseAttended = 109
        const val CloseNotFeasible = 110
        const val ComplainReAssign = 111
    }

    /**
     * Department users see eight codes (0, 2, 4, 7 to 11), vendors only the five from assignment
     * onward (7 to 11), and any other role string, including one that differs only in case, gets
     * just 0 and 7.
     */
    fun statusCodeByRole(role: String): List<Int> = buildList {
        when (role) {
            USER_ROLE.JamadobaDept ->
                addAll(
                    listOf(
                        0, //New Complains
                        2, // Complains Attended
                        4, // Not Feasible
                        7, // Assigned
                        8, // Job Return
                        9, // Re Assigned
                        10, // Vendor Attended
                        11, // Vendor Not Feasible
                    )
                )
            USER_ROLE.JamadobaVendor ->
                addAll(
                    listOf(
                        7, // Assigned
                        8, // Job Return
                        9, // Re Assigned
                        10, // Vendor Attended
                        11, // Vendor Not Feasible
                    )
                )
            else -> addAll(listOf(0, 7))
        }
    }


    /**
     * A getter rather than a stored list, so each read builds a fresh list; keys are the ratings
     * "0" to "3" as strings.
     */
    val feedbackList: List<KeyValueModel>
        get() = listOf(
            KeyValueModel("0", "Poor"),
            KeyValueModel("1", "Fair"),
            KeyValueModel("2", "Good"),
            KeyValueModel("3", "Very Good"),
        )

    /**
     * Keys are the single-letter codes Y and N, with their display labels as values.
     */
    val isRepeatList: List<KeyValueModel>
        get() = listOf(
            KeyValueModel("Y", "Yes"),
            KeyValueModel("N", "No"),
        )


    /**
     * The third argument of each PopUpMenuItem holds the status codes for which the action is
     * listed, in the same numbering as statusCodeByRole; the default empty role falls to the else
     * branch.
     */
    fun getActionList(role: String = ""): List<PopUpMenuItem> =
        when (role) {
            // For example, a complaint in status 8 matches both Change Job and Re-Assign, and one
            // in status 10 matches Re-Assign and both Dept Close actions.
            USER_ROLE.JamadobaDept ->
                listOf(
                    PopUpMenuItem(MenuActionId.AssignJob, "Assign Job", listOf(0)), //New Complains
                    PopUpMenuItem(MenuActionId.TransferVendor, "Transfer Vendor", listOf(7)), // Assigned Complains
                    PopUpMenuItem(MenuActionId.ChangeJob, "Change Job", listOf(0, 8)), // New Complains, Job Return
                    PopUpMenuItem(MenuActionId.ComplainReAssign, "Re-Assign", listOf(8, 10, 11)), // Job Return, Vendor Attended, Vendor Not Feasible
                    PopUpMenuItem(MenuActionId.DeptCloseNotFeasible, "Dept Close Not Feasible", listOf(10, 11)), // Vendor Not Feasible,Vendor Attended
                    PopUpMenuItem(MenuActionId.DeptCloseAttended, "Dept Close Attended", listOf(10, 11)) // Vendor Not Feasible,Vendor Attended
                )
            // All three vendor actions apply only to statuses 7 and 9, so a vendor gets no actions
            // on a complaint in 8, 10 or 11.
            USER_ROLE.JamadobaVendor ->
                listOf(
                    PopUpMenuItem(MenuActionId.VendorCloseAttended, "Vendor Attended", listOf(7, 9)), // Assigned, Re Assigned
                    PopUpMenuItem(MenuActionId.VendorCloseNotFeasible, "Vendor Not Feasible", listOf(7, 9)), // Assigned, Re Assigned
                    PopUpMenuItem(MenuActionId.VendorReturn, "Job Return", listOf(7, 9)), // Assigned, Re Assigned
                )
            else ->
                listOf(
                    PopUpMenuItem(MenuActionId.AssignJob, "Assign Job", listOf(0)), // New Complains
                    PopUpMenuItem(MenuActionId.ChangeJob, "Change Job", listOf(0)), // New Complains
                    PopUpMenuItem(MenuActionId.CloseNotFeasible, " Close Not Feasible", listOf(7)), // Assigned
                    PopUpMenuItem(MenuActionId.CloseAttended, "Close Attended", listOf(7)), // Assigned
                )
        }

}
