/*
 * Runs the splash and login screens under Robolectric against the stub server. Robolectric records
 * each Intent an activity starts without opening it, so every test takes nextStartedActivity and
 * launches the next screen itself. The checks cover the splash messages and its JSK button with
 * and without a stored login, the login field errors and the server's rejection, and the drawer
 * each seed role gets after signing in.
 */
package com.pelvanix.jskrmtloc

import android.view.View
import com.pelvanix.jskrmtloc.ui.dashboard.DashboardActivity
import com.pelvanix.jskrmtloc.ui.welcome.ActivitySplash
import com.pelvanix.jskrmtloc.ui.welcome.LoginActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J1 and J2; the first test doubles as the app's start command (README), so it prints the screens
 * it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest : StubTest() {

    @Test
    fun splashShowsMessagesThenLoginOpensDashboard() {
        val splash = launch(Robolectric.buildActivity(ActivitySplash::class.java))
        // These println lines are the screen trace the start command shows.
        println("Screen: ActivitySplash, ${splash.binding.appVersion.text}")
        waitUntil("messages") { splash.binding.messageView.visibility == View.VISIBLE }
        assertEquals(2, splash.binding.messageView.adapter!!.itemCount)

        splash.binding.btnJSK.performClick()
        // With no stored login, the JSK button finishes the splash and starts LoginActivity.
        waitUntil("login screen") { splash.isFinishing }
        val toLogin = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)

        // Built from the recorded Intent, so the login screen receives whatever the splash put in
        // it.
        val login = launch(Robolectric.buildActivity(LoginActivity::class.java, toLogin))
        println("Screen: LoginActivity")
        login.binding.etUsername.setText("dept441")
        login.binding.etPassword.setText("dept@441")
        login.binding.btnSignIn.performClick()
        waitUntil("dashboard") { login.isFinishing }
        val toDashboard = shadowOf(login).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)
        // The login status is polled, as it may be saved after the activity finishes.
        waitUntil("saved user") { runBlocking { app.dataStoreRepository.getLoginStatus.first() } }
        assertEquals("Ravi Kumar", runBlocking { app.dataStoreRepository.getCurrentUser.first() }.userName)
        println("Screen: DashboardActivity")
    }

    @Test
    fun splashOpensTheDashboardWhenAlreadyLoggedIn() {
        loginAs("vend01")
        val splash = launch(Robolectric.buildActivity(ActivitySplash::class.java))
        // The stored status is read alongside the messages; the tap is answered from it.
        waitUntil("messages") { splash.binding.messageView.visibility == View.VISIBLE }
        splash.binding.btnJSK.performClick()
        splash.binding.btnJSK.performClick()
        waitUntil("dashboard") { splash.isFinishing }
        assertEquals(DashboardActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // A quick second tap opens nothing more.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun loginShowsEmptyFieldErrorsAndTheServersRejection() {
        val login = launch(Robolectric.buildActivity(LoginActivity::class.java))
        login.binding.btnSignIn.performClick()
        assertEquals("Please enter username", login.binding.tlUserName.error)
        // Both errors show synchronously on one tap, without waiting for the server.
        assertEquals("Please enter password", login.binding.tlPassword.error)

        login.binding.etUsername.setText("dept441")
        login.binding.etPassword.setText("wrong")
        // Typing into the field turns its error off again.
        assertFalse(login.binding.tlUserName.isErrorEnabled)
        login.binding.btnSignIn.performClick()
        // The stub answers a wrong password with a failure envelope, whose Message the login
        // screen shows as a toast.
        waitUntil("rejection") { ShadowToast.getTextOfLatestToast() == "Invalid username or password" }
        assertFalse(login.isFinishing)
        assertFalse(runBlocking { app.dataStoreRepository.getLoginStatus.first() })
    }

    @Test
    fun eachRoleLogsInToTheStatusesItMaySee() {
        val expected = mapOf(
            "dept441" to listOf(0, 7, 9, 8, 10, 11, 2, 4),
            "vend01" to listOf(7, 9, 8, 10, 11),
            "elec553" to listOf(0, 7),
        )
        val passwords = mapOf("dept441" to "dept@441", "vend01" to "vend@01", "elec553" to "elec@553")
        expected.forEach { (user, statuses) ->
            runBlocking { app.dataStoreRepository.clearAll() }
            val login = launch(Robolectric.buildActivity(LoginActivity::class.java))
            login.binding.etUsername.setText(user)
            login.binding.etPassword.setText(passwords.getValue(user))
            login.binding.btnSignIn.performClick()
            waitUntil("$user logged in") { login.isFinishing }
            // Polled until the stored user is this one, since saving is asynchronous.
            waitUntil("$user saved") { runBlocking { app.dataStoreRepository.getCurrentUser.first() }.userId == user }
            val menu = openDashboard().navMenu()
            // Item 0 is Home, so items 1 to n must carry the role's status codes as ids, in order.
            assertEquals(statuses, (1..statuses.size).map { menu.getItem(it).itemId })
        }
    }
}
