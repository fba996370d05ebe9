package com.pelvanix.jskrmtloc

import android.os.Looper
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.utils.BaseApplication
import jskstub.JskStubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts a fresh stand-in backend for each test and points the app at it through jsk.api.path;
 * the app's own DataStore is emptied first, as it outlives a single test in this JVM.
 */
abstract class StubTest {
    lateinit var stub: JskStubServer
    val app: BaseApplication get() = RuntimeEnvironment.getApplication() as BaseApplication

    @Before
    fun startStub() {
        stub = JskStubServer.start()
        System.setProperty("jsk.api.path", stub.apiPath())
        runBlocking { app.dataStoreRepository.clearAll() }
    }

    @After
    fun stopStub() {
        stub.stop()
        System.clearProperty("jsk.api.path")
    }

    /** Stores a seed user as logged in, as LoginActivity does after ValidateUser. */
    fun loginAs(userId: String, role: String, pno: String, dept: String, deptName: String) {
        val user = UserDetails(userId, role, userId, pno, dept, deptName, "Z1", "SZ1", "", "", "", "")
        runBlocking { app.dataStoreRepository.saveUser(user) }
    }

    fun loginDept() = loginAs("dept441", "JAMADOBA USER", "P1001", "441", "Civil")
    fun loginVendor() = loginAs("vend01", "JAMADOBA VEND", "V01", "441", "Civil")
    fun loginOther() = loginAs("elec553", "TOWN ENGINEER", "P2001", "553", "Electrical")

    /** Runs the main looper until the condition holds, while the app's IO work and the stub run. */
    fun waitUntil(what: String = "condition", seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    fun status(compNo: String): Int = stub.complaint(compNo).get("_STATUS").asInt
}
