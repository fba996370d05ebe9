package com.pelvanix.jskrmtloc

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.pelvanix.jskrmtloc.ui.dashboard.DashboardActivity
import com.pelvanix.jskrmtloc.ui.welcome.ActivitySplash
import com.pelvanix.jskrmtloc.ui.welcome.LoginActivity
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

/**
 * J1 and J2; the first test doubles as the app's start command (README), so it prints the screens
 * it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest : StubTest() {

    @Test
    fun splashShowsMessagesThenLoginOpensDashboard() {
        val splash = launch(Robolectric.buildActivity(ActivitySplash::class.java))
        println("Screen: ActivitySplash, ${splash.binding.appVersion.text}")
        waitUntil("messages") { splash.binding.messageView.visibility == View.VISIBLE }
        assertEquals(2, splash.binding.messageView.adapter!!.itemCount)

        splash.binding.btnJSK.performClick()
        waitUntil("login screen") { splash.isFinishing }
        val toLogin = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)

        val login = launch(Robolectric.buildActivity(LoginActivity::class.java, toLogin))
        println("Screen: LoginActivity")
        login.binding.etUsername.setText("dept441")
        login.binding.etPassword.setText("dept@441")
        login.binding.btnSignIn.performClick()
        waitUntil("dashboard") { login.isFinishing }
        val toDashboard = shadowOf(login).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, toDashboard.component!!.className)
        waitUntil("saved user") { runBlocking { app.dataStoreRepository.getLoginStatus.first() } }
        assertEquals("Ravi Kumar", runBlocking { app.dataStoreRepository.getCurrentUser.first() }.userName)
        println("Screen: DashboardActivity")
    }
}
