package com.pelvanix.jskrmtloc

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.ui.dashboard.DashboardActivity
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.complains.ComplaintFragments
import com.pelvanix.jskrmtloc.ui.dashboard.fragments.home.HomeFragments
import com.pelvanix.jskrmtloc.utils.BaseApplication
import com.squareup.picasso.PicassoProvider
import jskstub.JskStubServer
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Starts a fresh stand-in backend for each test and points the app at it through jsk.api.path;
 * the app's own DataStore is emptied first, as it outlives a single test in this JVM.
 */
abstract class StubTest {
    lateinit var stub: JskStubServer
    private val screens = ArrayList<ActivityController<*>>()
    val app: BaseApplication get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun startStub() {
        // A new stub per test, so complaints changed by one test's POSTs are reset for the next.
        stub = JskStubServer.start()
        // Set before any app service is built, because the services read the path when they are
        // made.
        System.setProperty("jsk.api.path", stub.apiPath())
        runBlocking { app.dataStoreRepository.clearAll() }
        // Android starts the providers of the manifest with the app; Robolectric leaves that to us.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Starts an activity that is destroyed after the test, so its collectors stop with it. */
    fun <T : Activity> launch(controller: ActivityController<T>): T = controller.also { screens.add(it) }.setup().get()

    @After
    fun stopStub() {
        // Activities go first, so their collectors have stopped before the stub does.
        screens.forEach { it.close() }
        stub.stop()
        System.clearProperty("jsk.api.path")
    }

    /** Stores a seed user as logged in, as LoginActivity does after ValidateUser. */
    fun loginAs(userId: String) {
        // The same seed.json the stub loads. first throws when the user id is not in it.
        val seed = JsonParser.parseReader(javaClass.getResourceAsStream("/jskstub/seed.json")!!.reader()).asJsonObject
        val user = seed.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("UserId").asString == userId }
        runBlocking { app.dataStoreRepository.saveUser(Gson().fromJson(user, UserDetails::class.java)) }
    }

    /** Runs the main looper until the condition holds, while the app's IO work and the stub run. */
    fun waitUntil(what: String = "condition", seconds: Int = 20, condition: () -> Boolean) {
        // Real time, 20 seconds by default. Each round moves the looper's clock on 20 ms, then
        // sleeps 20 ms so the IO threads and the stub can answer.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Checked after idling. An exception thrown by the condition fails the test at once.
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    /**
     * Reads the hidden _STATUS from the stub's copy of the complaint.
     */
    fun status(compNo: String): Int = stub.complaint(compNo).get("_STATUS").asInt

    fun openDashboard(): DashboardActivity {
        val dashboard = launch(Robolectric.buildActivity(DashboardActivity::class.java))
        // More than three items means the counts arrived. Without them the drawer holds only Home,
        // App Detail and Logout.
        waitUntil("drawer counts") { dashboard.navMenu().size() > 3 }
        return dashboard
    }

    fun DashboardActivity.navMenu() = findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu

    fun DashboardActivity.navHost() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_dashboard) as NavHostFragment

    /**
     * The last fragment added is the one on top of the nav host.
     */
    fun DashboardActivity.current(): Fragment = navHost().childFragmentManager.fragments.last()

    /** Opens a status's complaint list as the drawer and the home tiles do, and waits for its rows. */
    fun DashboardActivity.openList(status: Int): ComplaintFragments {
        navHost().navController.navigate(R.id.nav_complains, bundleOf("com.pelvanix.jskrmtloc" to status))
        // Parses as (count ?: 0) > 0, because ?: binds tighter than >, so a list with no adapter
        // yet counts as empty.
        waitUntil("complaints of $status") { (current() as? ComplaintFragments)?.complaintAdapter?.itemCount ?: 0 > 0 }
        return current() as ComplaintFragments
    }

    fun ComplaintFragments.row(compNo: String): View {
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView_complains)
        var row: View? = null
        waitUntil("row $compNo") {
            // Only laid-out rows are children, so the complaint must be within the first
            // screenful.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_complaint_no).text == compNo }
            row != null
        }
        return row!!
    }

    /** Taps a complaint's option button and picks the action from its popup menu. */
    fun DashboardActivity.openAction(status: Int, compNo: String, actionId: Int): Fragment {
        val list = openList(status)
        list.row(compNo).findViewById<View>(R.id.btn_option).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(actionId))
        // Done once a different fragment is on top and has its view.
        waitUntil("action $actionId") { current() !== list && current().view != null }
        return current()
    }

    /** How many collectors watch a view model's state. */
    fun subscribers(state: StateFlow<*>): Int = (state as MutableStateFlow<*>).subscriptionCount.value

    /** Goes Home from the drawer over the current screen, then Back to it, which makes its view anew. */
    fun DashboardActivity.leaveAndReturn() {
        val screen = current()
        navMenu().performIdentifierAction(98, 0)
        waitUntil("home on top") { current() is HomeFragments }
        onBackPressed()
        waitUntil("back again") { current() === screen && screen.view != null }
        // Lets the collectors of the new view start before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    fun Fragment.dropdown(id: Int): AutoCompleteTextView = requireView().findViewById(id)

    /** Picks a dropdown entry the way a tap on the list does. */
    fun pick(dropdown: AutoCompleteTextView, text: String) {
        waitUntil("choice $text") { dropdown.adapter != null && dropdown.adapter.count > 0 }
        val position = (0 until dropdown.adapter.count).first { dropdown.adapter.getItem(it).toString() == text }
        // false sets the text without filtering or opening the popup.
        dropdown.setText(text, false)
        // The parent passed is null, so this suits only listeners that use the position or the
        // view.
        dropdown.onItemClickListener.onItemClick(null, dropdown, position, position.toLong())
    }

    /**
     * Depth-first, in child order. EditTexts count too, being TextViews.
     */
    fun ViewGroup.texts(): List<String> = (0 until childCount).flatMap {
        when (val child = getChildAt(it)) {
            is ViewGroup -> child.texts()
            is TextView -> listOf(child.text.toString())
            else -> emptyList()
        }
    }
}
