/*
 * Drives DashboardActivity under Robolectric against the stub server, with a seed user stored
 * through loginAs before each launch. Most checks poll with waitUntil, which idles the main looper
 * in 20 ms steps, because the drawer, the year menu and the home lists fill asynchronously. The
 * tests follow drawer items and tiles into ComplaintFragments, a year choice into the DataStore
 * and the counts, and logout into ActivitySplash. StateFlow subscriber counts show that remade
 * menus and views leave no extra collectors.
 */
package com.pelvanix.jskrmtloc

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelvanix.jskrmtloc.ui.dashboard.DashboardActivity
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.complains.ComplaintFragments
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.home.HomeAdapter
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.home.HomeFragments
import com.pelvanix.jskrmtloc.ui.viewmodels.SharedViewModel
import com.pelvanix.jskrmtloc.ui.welcome.ActivitySplash
import com.pelvanix.jskrmtloc.utils.Utility
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J3 drawer, J4 financial year, J5 home, J23 logout. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest : StubTest() {

    @Test
    fun drawerShowsUserAndOneItemPerStatusThatOpensItsList() {
        // openDashboard returns once the drawer holds more than three items, which means the
        // counts have loaded.
        loginAs("dept441")
        val dashboard = openDashboard()
        val header = dashboard.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).getHeaderView(0)
        // Polled, as the header is not filled at launch; the id and department are checked once
        // the name is there.
        waitUntil("header") { header.findViewById<TextView>(R.id.tv_user_name).text == "Ravi Kumar" }
        assertEquals("dept441", header.findViewById<TextView>(R.id.tv_user_id).text)
        assertEquals("Civil", header.findViewById<TextView>(R.id.tv_user_department).text)

        val menu = dashboard.navMenu()
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        // Home comes first, then this role's statuses in Utility.getStatusOrder order (ids 0, 7,
        // 9, 8, 10, 11, 2, 4, as WelcomeTest checks), then App Detail and Logout.
        assertEquals(listOf("Home", "New Complain(s)", "Assigned Complain(s)", "Re-Assigned", "Job Return",
            "Vendor Attended", "Vendor Not Feasible", "Attended Complain(s)", "Not Feasible", "App Detail", "Logout"), titles)

        menu.performIdentifierAction(99, 0)
        assertEquals("Version : 2.1", ShadowToast.getTextOfLatestToast())

        // A status item opens its list; a second one replaces it above home on the back stack.
        menu.performIdentifierAction(7, 0)
        waitUntil("list of 7") { dashboard.current() is ComplaintFragments }
        menu.performIdentifierAction(9, 0)
        val nav = dashboard.navHost().navController
        // Both lists are ComplaintFragments, so only the status argument tells the second list
        // from the first.
        waitUntil("list of 9") { nav.currentBackStackEntry?.arguments?.getInt("com.pelvanix.jskrmtloc") == 9 }
        assertEquals(R.id.nav_home, nav.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun pickingAFinancialYearStoresItAndReloadsTheCounts() {
        loginAs("dept441")
        val dashboard = openDashboard()
        val menu = dashboard.toolbar!!.menu
        waitUntil("year menu") { menu.size() > 0 && menu.getItem(0).title.startsWith("FY : ") }
        val years = menu.getItem(0).subMenu!!
        // The current year comes first, so index 1 below is the year before.
        assertEquals(Utility.financialYears, (0 until years.size()).map { years.getItem(it).title.toString() })
        // A menu made and prepared again keeps one collector for each.
        repeat(2) { dashboard.invalidateOptionsMenu() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Two rebuilds must still leave 2, so collectors of a replaced menu must not linger.
        assertEquals(2, subscribers(ViewModelProvider(dashboard)[SharedViewModel::class.java].finYear))

        val home = dashboard.current() as HomeFragments
        val tiles = home.requireView().findViewById<RecyclerView>(R.id.rv_home)
        // Gives null until the adapter is set, so waitUntil keeps polling; first throws at once if
        // no tile has status 0.
        fun newCount() = (tiles.adapter as? HomeAdapter)?.list?.first { it.statusCode == 0 }?.count
        // The stub counts only complaints of the FinYr asked for, which gives 2 here for this year
        // and 1 below for the year before.
        waitUntil("this year's counts") { newCount() == 2 }

        dashboard.onOptionsItemSelected(years.getItem(1))
        waitUntil("stored year") { runBlocking { app.dataStoreRepository.getFinYear.first() } == Utility.financialYears[1] }
        waitUntil("last year's counts") { newCount() == 1 }
        waitUntil("title") { menu.getItem(0).title == "FY : ${Utility.financialYears[1]}" }
    }

    @Test
    fun homeWelcomesTheUserWithMessagesAndATilePerStatus() {
        loginAs("vend01")
        val dashboard = openDashboard()
        val home = dashboard.current() as HomeFragments
        val view = home.requireView()
        waitUntil("welcome") { view.findViewById<TextView>(R.id.tv_welcome).text == "Welcome, Sharma Constructions" }
        val messages = view.findViewById<RecyclerView>(R.id.message_view)
        waitUntil("messages") { messages.adapter?.itemCount == 2 }

        val tiles = view.findViewById<RecyclerView>(R.id.rv_home)
        // There is one tile per vendor-role status, ordered 7, 9, 8, 10, 11 by
        // Utility.getStatusOrder.
        waitUntil("tiles") { tiles.adapter?.itemCount == 5 }
        val shown = (tiles.adapter as HomeAdapter).list.map { it.statusDesc to it.count.toString() }
        assertEquals(listOf("Assigned Complain(s)" to "1", "Re-Assigned" to "1", "Job Return" to "1",
            "Vendor Attended" to "1", "Vendor Not Feasible" to "1"), shown)

        assertTrue(tiles.hasFixedSize())
        // The third tile is Job Return, status 8, whose list has one row; the toolbar takes its
        // title.
        tiles.getChildAt(2).performClick()
        waitUntil("job return list") { (dashboard.current() as? ComplaintFragments)?.complaintAdapter?.itemCount == 1 }
        assertEquals("Job Return", dashboard.toolbar!!.title)

        // Back home, the new view has the only collector of the messages.
        dashboard.onBackPressed()
        // The same HomeFragments instance returns with a new view, so the test waits for both the
        // identity and isResumed.
        waitUntil("home again") { dashboard.current() === home && home.isResumed }
        assertEquals(1, subscribers(ViewModelProvider(dashboard)[SharedViewModel::class.java].messages))
    }

    @Test
    fun logoutClearsTheUserAndReturnsToTheSplash() {
        loginAs("dept441")
        val dashboard = openDashboard()
        // A list left under Home must not throw when the cleared user (default role) rebuilds its actions.
        waitUntil("drawer") { dashboard.navMenu().findItem(7) != null }
        dashboard.navMenu().performIdentifierAction(7, 0)
        waitUntil("list") { (dashboard.current() as? ComplaintFragments)?.complaintAdapter != null }
        dashboard.navMenu().performIdentifierAction(98, 0)
        waitUntil("home") { dashboard.current() is HomeFragments }
        // Uncaught exceptions on this thread are gathered instead of ending the run, and are
        // asserted empty after the handler is put back.
        val thrown = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            dashboard.navMenu().performIdentifierAction(100, 0)
            // Logout finishes the activity at once; the DataStore is cleared asynchronously, so
            // that is polled below.
            assertTrue(dashboard.isFinishing)
            assertEquals(ActivitySplash::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
            waitUntil("cleared") { !runBlocking { app.dataStoreRepository.getLoginStatus.first() } }
            assertFalse(runBlocking { app.dataStoreRepository.getCurrentUser.first() }.userId.isNotEmpty())
            // The extra second lets the list left under Home rebuild its actions for the cleared
            // user, so an exception there would land in thrown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(listOf<Throwable>(), thrown)
    }

    @Test
    fun drawerKeepsOneHomeDetailLogoutSetWhenCountsFail() {
        loginAs("dept441")
        stub.stop()
        // This uses launch rather than openDashboard, which waits for more than three drawer items
        // that never come with the server stopped.
        val dashboard = launch(Robolectric.buildActivity(DashboardActivity::class.java))
        val menu = dashboard.navMenu()
        waitUntil("fallback drawer") { menu.size() == 3 }
        // Coming back to home fetches the counts again, which fail again.
        val nav = dashboard.navHost().navController
        nav.navigate(R.id.nav_complains, bundleOf("com.pelvanix.jskrmtloc" to 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        nav.popBackStack()
        waitUntil("home again") { dashboard.current() is HomeFragments && dashboard.current().isResumed }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The drawer still has three items after the second failure, so the fallback items are not
        // added twice.
        assertEquals(listOf("Home", "App Detail", "Logout"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }
}
