/*
 * Hosts the dashboard screen, which has a navigation drawer rebuilt from complaint counts and a
 * toolbar submenu for choosing a financial year. onCreate connects the Navigation controller to
 * the toolbar and drawer. It then asks SharedViewModel to load the year, the user data and the
 * counts, and starts collectors for them. User data fills the drawer header, and count results
 * rebuild the drawer through setList or setMenuWhenEmptyList. Drawer picks go home, show a toast,
 * log out, or pass the item id as a status code to the complaints destination. The year flow sets
 * the options-menu title and checked entry, and a picked year goes back through setFinYear.
 */
package com.pelvanix.jskrmtloc.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.ComplaintCount
import com.pelvanix.jskrmtloc.databinding.ActivityMainDashboardBinding
import com.pelvanix.jskrmtloc.ui.viewmodels.SharedViewModel
import com.pelvanix.jskrmtloc.ui.welcome.ActivitySplash
import com.pelvanix.jskrmtloc.utils.Constants
import com.pelvanix.jskrmtloc.utils.RequestState
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity() {

    /**
     * Built in onCreate and read in onSupportNavigateUp, so up navigation depends on onCreate
     * having run first.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainDashboardBinding
    private val sharedViewModel by viewModels<SharedViewModel>()
    var toolbar: Toolbar? = null
    /**
     * Holds the collector started in onCreateOptionsMenu, so a rebuilt menu can cancel the old one
     * instead of stacking collectors on finYear.
     */
    private var finYearMenu: Job? = null
    /**
     * Holds the collector started in onPrepareOptionsMenu, and is replaced on each call for the
     * same reason.
     */
    private var finYearCheck: Job? = null

    companion object {
        /**
         * Tags the year submenu and its entries so onOptionsItemSelected can tell year picks from
         * other items. The submenu itself uses item id 98.
         */
        private const val GROUP_FIN_YEAR = 99
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = binding.appBarDashboard.toolbar
        setSupportActionBar(binding.appBarDashboard.toolbar)

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_content_dashboard)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_home, R.id.nav_complains
            )
        ).setOpenableLayout(drawerLayout).setFallbackOnNavigateUpListener {
            // Returning false means that when there is nothing to go up to, onSupportNavigateUp
            // falls through to super.
            return@setFallbackOnNavigateUpListener false
        }.build()
        setupActionBarWithNavController(
            navController, appBarConfiguration
        )
        navView.setupWithNavController(navController)

        // drawer ids: home, app detail and logout, anything else is a status code
        navView.setNavigationItemSelectedListener { menuItem ->
            drawerLayout.closeDrawers()
            // This listener replaces the one installed by setupWithNavController, so every drawer
            // item is handled here. Returning true keeps the item shown as selected, and false
            // leaves the selection unchanged.
            when (menuItem.itemId) {
                Constants.MenuActionId.HOME -> {
                    menuItem.isChecked = true
                    navController.navigate(R.id.nav_home)
                    true
                }
                Constants.MenuActionId.DETAIL -> {
                    Toast.makeText(applicationContext, "Version : 2.1", Toast.LENGTH_SHORT).show()
                    false
                }
                Constants.MenuActionId.LOGOUT -> {
                    logout()
                    false
                }
                else -> {
                    // The value is the status code, since setList uses statusCode as the item id.
                    // For example, an item with id 3 sends 3 to nav_complains under this key.
                    val bundle = bundleOf("com.pelvanix.jskrmtloc" to menuItem.itemId)
                    menuItem.isChecked = true

                    val currentDestination = navController.currentDestination

                    // Home is compared against the current destination and used as the pop-up-to
                    // target, so switching between status lists keeps one entry above home on the
                    // back stack.
                    if (currentDestination?.id == R.id.nav_home) {
                        navController.navigate(R.id.nav_complains, bundle)
                    } else {
                        val options =
                            NavOptions.Builder().setPopUpTo(R.id.nav_home, false).build()
                        navController.navigate(R.id.nav_complains, bundle, options)
                    }

                    true
                }
            }


        }

        // get selected year
        sharedViewModel.getFinYear()

        // load user details for the navigation drawer header
        sharedViewModel.getUserData()

        // Collects for the whole lifecycle of the activity. Only Success emissions touch the
        // header, so loading and error states leave the old text in place.
        lifecycleScope.launch {
            sharedViewModel.userData.collect {
                if (it is RequestState.Success) {
                    val user = it.data
                    navView.getHeaderView(0).apply {
                        findViewById<TextView>(R.id.tv_user_name).text = user.userName
                        findViewById<TextView>(R.id.tv_user_id).text = user.userId
                        findViewById<TextView>(R.id.tv_user_department).text = user.deptName
                    }
                }
            }
        }

        // get count
        sharedViewModel.getComplaintCounts()

        observeCounts()
    }

    private fun observeCounts() {

        // Collection is suspended while the activity is not resumed. States other than Success and
        // Error keep the current drawer menu.
        lifecycleScope.launchWhenResumed {
            sharedViewModel.complaintCounts.collect {
                if (it is RequestState.Success) {
                    Log.d("SharedRepository", "observeCounts: ${it.data}")
                    setList(it.data)
                } else if (it is RequestState.Error) {
                    setMenuWhenEmptyList()
                }
            }
        }
    }

    /**
     * The error path clears the drawer first, so each error emission leaves one Home, App Detail
     * and Logout set.
     */
    private fun setMenuWhenEmptyList() {
        val navView: NavigationView = binding.navView
        val menu = navView.menu
        menu.clear()
        menu.add(Menu.NONE, Constants.MenuActionId.HOME, 1, "Home")
            .setIcon(R.drawable.ic_baseline_home_24)
        menu.add(Menu.NONE, Constants.MenuActionId.DETAIL, 2, "App Detail")
            .setIcon(R.drawable.ic_baseline_info_24)
        menu.add(Menu.NONE, Constants.MenuActionId.LOGOUT, 3, "Logout")
            .setIcon(R.drawable.ic_baseline_logout_24)
    }


    /**
     * Rebuilds the drawer with Home, one checkable entry per ComplaintCount, then App Detail and
     * Logout. Each status entry uses statusCode as its id, so it reaches the else branch of the
     * drawer listener. The entry's order is its list index. For two counts, Home gets order 0 and
     * i ends the loop at 3, so App Detail gets 3 and Logout gets 4.
     */
    private fun setList(list: List<ComplaintCount>) {
        val navView: NavigationView = binding.navView
        val menu = navView.menu
        menu.clear()

        var i = 0
        menu.add(Menu.NONE, Constants.MenuActionId.HOME, i++, "Home")
            .setIcon(R.drawable.ic_baseline_home_24)

        list.forEachIndexed { index, complaintCount ->
            i++
            val item =
                menu.add(Menu.NONE, complaintCount.statusCode, index, complaintCount.statusDesc)
            item.setIcon(R.drawable.ic_baseline_drawer_menu)
            item.isCheckable = true
        }

        menu.add(Menu.NONE, Constants.MenuActionId.DETAIL, i++, "App Detail")
            .setIcon(R.drawable.ic_baseline_info_24)
        menu.add(Menu.NONE, Constants.MenuActionId.LOGOUT, i, "Logout")
            .setIcon(R.drawable.ic_baseline_logout_24)
    }

    private fun logout() {
        // The logout runs in a new IO scope that is not tied to this activity. The splash screen
        // is started and the activity finished without waiting for the logout to complete.
        CoroutineScope(Dispatchers.IO).launch {
            sharedViewModel.logout()
        }
        startActivity(Intent(this@DashboardActivity, ActivitySplash::class.java))
        finish()
    }

    // ----------------------- Option item of menu ------------------------- //

    private fun setMenu(menu: Menu, title: String) {
        // Each year entry uses its index in Utility.financialYears as both id and order, which
        // onOptionsItemSelected maps back to the year.
        val subMenu = menu.addSubMenu(GROUP_FIN_YEAR, 98, Menu.NONE, title)
        val financialYears = Utility.financialYears
        financialYears.forEachIndexed { index, it ->
            subMenu.add(GROUP_FIN_YEAR, index, index, it).apply {
                isCheckable = true
            }
        }
        // With exclusive set to true the group behaves like radio buttons, so checking one year
        // unchecks the others.
        subMenu.setGroupCheckable(GROUP_FIN_YEAR, true, true)
        // Keeps the year submenu visible on the toolbar instead of moving it into the overflow.
        subMenu.item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Every finYear emission clears the options menu and rebuilds it, so the title shows the
        // latest year or "Fin Year" when it is empty. A menu created again replaces the collector.
        finYearMenu?.cancel()
        finYearMenu = lifecycleScope.launchWhenCreated {
            sharedViewModel.finYear.collect {
                // Clearing first stops each emission from adding a second year submenu.
                menu.clear()
                if (it.isEmpty()) {
                    setMenu(menu,"Fin Year")
                } else {
                    setMenu(menu,"FY : $it")
                }
            }
        }

        // Returning true tells the framework to show the menu.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        // Each call replaces the previous collector, which re-checks the selected year on every
        // emission.
        finYearCheck?.cancel()
        finYearCheck = lifecycleScope.launch {
            sharedViewModel.finYear.collect { year ->
                if (year.isNotEmpty()) {
                    // A year that is not in the list gives -1. getItem then throws into the catch
                    // below, and no entry gets checked.
                    val pos = Utility.financialYears.indexOf(year)
                    try {
                        // The submenu is taken as the first menu item, which holds because setMenu
                        // clears the menu and adds only that submenu.
                        val subMenu = menu.getItem(0).subMenu!!
                        val item = subMenu.getItem(pos)
                        item.isChecked = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val finYearList = Utility.financialYears
        if (item.groupId == GROUP_FIN_YEAR) {
            // Year ids are list indices, so an id outside the list size is ignored. For example,
            // picking the third entry (id 2) stores financialYears[2].
            if (item.itemId < finYearList.size) {
                val year = finYearList[item.itemId]
                sharedViewModel.setFinYear(year)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // ----------------------- Option item of menu ------------------------- //

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_dashboard)
        // On the top-level destinations nav_home and nav_complains this opens the drawer.
        // Elsewhere it pops the back stack, and if neither applies it falls back to super.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
