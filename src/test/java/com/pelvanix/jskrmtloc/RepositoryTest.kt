/*
 * Calls the repositories directly with Retrofit services built by NetworkModule against the stub
 * server, and checks the RequestState each returns. A service keeps the jsk.api.path in force when
 * it is built. So a service built after the property gains "missing/" gets only 404s, while
 * earlier ones still reach the stub.
 */
package com.pelvanix.jskrmtloc

import androidx.lifecycle.viewModelScope
import com.pelvanix.jskrmtloc.data.models.CloseComplain
import com.pelvanix.jskrmtloc.data.models.ComplainInfo
import com.pelvanix.jskrmtloc.data.models.LoginRequest
import com.pelvanix.jskrmtloc.data.repositories.CloseComplaintRepository
import com.pelvanix.jskrmtloc.data.repositories.ComplaintRepository
import com.pelvanix.jskrmtloc.data.repositories.LoginRepository
import com.pelvanix.jskrmtloc.di.NetworkModule
import com.pelvanix.jskrmtloc.ui.viewmodels.ComplainViewModel
import com.pelvanix.jskrmtloc.utils.Constants
import com.pelvanix.jskrmtloc.utils.RequestState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories' success, unsuccessful-envelope and HTTP-error branches. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest : StubTest() {

    private fun client() = NetworkModule.provideOkHttpClient()

    @Test
    fun loginRepositoryMapsTheThreeOutcomes() = runBlocking {
        val repository = LoginRepository(NetworkModule.provideApiService(client()))
        val ok = repository.validateUser(LoginRequest("elec553", "elec@553", "2.1"))
        // Success carries the user details from the envelope's Data; the stub drops the password
        // before replying.
        assertEquals("TOWN ENGINEER", (ok as RequestState.Success).data.userRole)
        val rejected = repository.validateUser(LoginRequest("elec553", "nope", "2.1"))
        // An envelope with IsSuccessful false becomes an Error holding its Message.
        assertEquals("Invalid username or password", (rejected as RequestState.Error).error.message)

        System.setProperty("jsk.api.path", stub.apiPath() + "missing/")
        val missing = LoginRepository(NetworkModule.provideApiService(client())).validateUser(LoginRequest("elec553", "elec@553", "2.1"))
        // On HTTP 404 the Error holds the status message, not the text body the stub sends.
        assertEquals("Not Found", (missing as RequestState.Error).error.message)
    }

    @Test
    fun jobStatusesComeFromTheRolesServiceIntoTheirOwnState() = runBlocking {
        val http = client()
        val main = NetworkModule.provideApiService(http)
        val jamadoba = NetworkModule.provideJamaDobaApiService(http)
        System.setProperty("jsk.api.path", stub.apiPath() + "missing/")
        // Only the Jamadoba service is reachable here, and only the main one on the next line.
        val routed = ComplaintRepository(NetworkModule.provideApiService(http), jamadoba)
        val mainOnly = ComplaintRepository(main, NetworkModule.provideJamaDobaApiService(http))
        loginAs("elec553")
        val other = app.dataStoreRepository.getCurrentUser.first()
        // elec553's role is not a Jamadoba role, and only the main service can answer mainOnly, so
        // statuses 7 and 9 come from it.
        assertEquals(listOf("7", "9"), (mainOnly.getJobStatus(other, "VENDOR") as RequestState.Success).data.map { it.key })
        loginAs("vend01")
        val vendor = app.dataStoreRepository.getCurrentUser.first()
        // The vendor's request can succeed only through the Jamadoba service, the one routed can
        // reach.
        assertEquals(listOf("0"), (routed.getJobStatus(vendor, "DEPT") as RequestState.Success).data.map { it.key })

        val model = ComplainViewModel(app.dataStoreRepository, ComplaintRepository(main, jamadoba), CloseComplaintRepository(main, jamadoba))
        model.requestJobStatus()
        waitUntil("job statuses") { model.jobStatus.value is RequestState.Success }
        // Loading job statuses leaves the vendors state untouched at Idle.
        assertEquals(RequestState.Idle, model.vendors.value)
        // The model is not held by any ViewModelStore, so its scope is cancelled here to stop its
        // work.
        model.viewModelScope.cancel()
    }

    @Test
    fun closeRepositoryReportsARejectedClose() = runBlocking {
        val http = client()
        val repository = CloseComplaintRepository(NetworkModule.provideApiService(http), NetworkModule.provideJamaDobaApiService(http))
        val vendors = repository.getVendors(Constants.USER_ROLE.JamadobaDept, "553", null)
        assertEquals(listOf("V03"), (vendors as RequestState.Success).data.map { it.key })
        val close = CloseComplain().apply {
            complainInfo = ComplainInfo().apply { compNo = "C999.99"; statusCd = "2"; finYr = "00-01" }
        }
        val result = repository.postJobClose("TOWN ENGINEER", close)
        // The stub's complaintOf throws for an unknown number and year. Its handler turns the
        // message into a failure envelope, which the repository reports as this Error.
        assertEquals("Complain C999.99 of 00-01 not found", (result as RequestState.Error).error.message)
    }
}
