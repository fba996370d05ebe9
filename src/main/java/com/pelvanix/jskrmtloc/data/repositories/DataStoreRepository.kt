/*
 * Keeps the signed-in user's profile, a login flag, the chosen financial year and an app-wide
 * unique id in one Preferences DataStore, and exposes each as a Flow that emits again whenever the
 * stored preferences change. Every read flow turns an IOException from the store into empty
 * preferences, so collectors get defaults; any other error still propagates. saveUser and
 * setFinYear write values, getLoginStatus reports whether saveUser has run, and clearAll wipes
 * every key. Missing values fall back to empty strings, false, or the first entry of
 * Utility.financialYears.
 */
package com.pelvanix.jskrmtloc.data.repositories

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelvanix.jskrmtloc.data.models.CurrentFinYear
import com.pelvanix.jskrmtloc.data.models.UserDetails
import com.pelvanix.jskrmtloc.utils.Utility
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DataStoreRepository @Inject constructor(@ApplicationContext val context: Context) {

    /**
     * Shared by every flow and writer below, so an edit from any method makes each collected flow
     * emit a fresh value.
     */
    internal val dataStore: DataStore<Preferences> = context.dataStore


    /**
     * The string names are the stored identifiers, so renaming one makes data already saved under
     * the old name read as missing.
     */
    private object PreferenceKey{
        // Keys for the Preferences
        val finYearKey = stringPreferencesKey("USER_PREF")

        // User Details Key
        val keyUserId = stringPreferencesKey("UserId")
        val keyUserRole = stringPreferencesKey("UserRole")
        val keyUserName = stringPreferencesKey("UserName")
        val keyUserPNO = stringPreferencesKey("UserPNO")
        val keyDeptCode = stringPreferencesKey("DeptCode")
        val keyZoneCode = stringPreferencesKey("ZoneCode")
        val keySubZoneCode = stringPreferencesKey("SubZoneCode")
        val keySecCode = stringPreferencesKey("SecCode")
        val keyJobType = stringPreferencesKey("JobType")
        val keyJobCode = stringPreferencesKey("JobCode")
        val keyJobRole = stringPreferencesKey("JobRole")
        val keyDeptName = stringPreferencesKey("DeptName")
        /**
         * Set to true only by saveUser and removed only by clearAll.
         */
        val keyLoginStatus = booleanPreferencesKey("LoginStatus")

        val keyAppUid = stringPreferencesKey("AppUid")
    }

    /**
     * Missing keys become empty strings, so a user who was never saved still yields a UserDetails
     * with every field empty.
     */
    val getCurrentUser = dataStore.data
        .catch {
            // This catch sits upstream of map, so after a read failure the flow emits one set of
            // defaults and then completes.
            if (it is IOException)
                emit(emptyPreferences())
            else
                throw it

        }.map { pref ->
            UserDetails().also {
                it.userId = pref[PreferenceKey.keyUserId].orEmpty()
                it.userRole = pref[PreferenceKey.keyUserRole].orEmpty()
                it.userName = pref[PreferenceKey.keyUserName].orEmpty()
                it.userPNO = pref[PreferenceKey.keyUserPNO].orEmpty()
                it.deptCode = pref[PreferenceKey.keyDeptCode].orEmpty()
                it.zoneCode = pref[PreferenceKey.keyZoneCode].orEmpty()
                it.subZoneCode = pref[PreferenceKey.keySubZoneCode].orEmpty()
                it.secCode = pref[PreferenceKey.keySecCode].orEmpty()
                it.jobType = pref[PreferenceKey.keyJobType].orEmpty()
                it.jobCode = pref[PreferenceKey.keyJobCode].orEmpty()
                it.jobRole = pref[PreferenceKey.keyJobRole].orEmpty()
                it.deptName = pref[PreferenceKey.keyDeptName].orEmpty()
            }
        }

    /**
     * Emits false until saveUser has run, and false again after clearAll removes the key.
     */
    val getLoginStatus = dataStore.data
        .catch {
            if (it is IOException)
                emit(emptyPreferences())
            else
                throw it
        }
        .map { pref ->
            pref[PreferenceKey.keyLoginStatus] ?: false
        }

    /**
     * Falls back to the first entry of Utility.financialYears whenever no year has been stored.
     */
    val getFinYear = dataStore.data
        .catch {
            if (it is IOException)
                emit(emptyPreferences())
            else
                throw it
        }
        .map { pref ->
            pref[PreferenceKey.finYearKey] ?: Utility.financialYears.first()
        }

    /**
     * Builds the year and the user from the same snapshot so they always match; its field mapping
     * repeats getCurrentUser and must be kept in step with it.
     */
    val getFinYearUserDetails = dataStore.data
        .catch {
            if (it is IOException)
                emit(emptyPreferences())
            else
                throw it
        }
        .map { pref ->
            val details = UserDetails().also {
                it.userId = pref[PreferenceKey.keyUserId].orEmpty()
                it.userRole = pref[PreferenceKey.keyUserRole].orEmpty()
                it.userName = pref[PreferenceKey.keyUserName].orEmpty()
                it.userPNO = pref[PreferenceKey.keyUserPNO].orEmpty()
                it.deptCode = pref[PreferenceKey.keyDeptCode].orEmpty()
                it.zoneCode = pref[PreferenceKey.keyZoneCode].orEmpty()
                it.subZoneCode = pref[PreferenceKey.keySubZoneCode].orEmpty()
                it.secCode = pref[PreferenceKey.keySecCode].orEmpty()
                it.jobType = pref[PreferenceKey.keyJobType].orEmpty()
                it.jobCode = pref[PreferenceKey.keyJobCode].orEmpty()
                it.jobRole = pref[PreferenceKey.keyJobRole].orEmpty()
                it.deptName = pref[PreferenceKey.keyDeptName].orEmpty()
            }
            CurrentFinYear(pref[PreferenceKey.finYearKey] ?: Utility.financialYears.first(), details)
        }

    // Generates and stores a new id the first time none is saved
    private val getAppUniqueId = dataStore.data
        .catch {
            if (it is IOException)
                emit(emptyPreferences())
            else
                throw it
        }
        .map { pref ->
            pref[PreferenceKey.keyAppUid] ?: UUID.randomUUID().toString().also {
                // Writing the new id makes dataStore.data emit again, and that emission finds the
                // stored id, so later values repeat this one. The catch above only covers the
                // upstream read, so an exception from this edit reaches the collector.
                dataStore.edit { preference ->
                    preference[PreferenceKey.keyAppUid] = it
                }
            }
        }

    /**
     * Writes every profile field and the login flag in one edit, so collectors never see half a
     * user; the financial year and app id are left as they are.
     */
    suspend fun saveUser (user: UserDetails){
        dataStore.edit { pref ->
            pref[PreferenceKey.keyUserId] = user.userId
            pref[PreferenceKey.keyUserRole] = user.userRole
            pref[PreferenceKey.keyUserName] = user.userName
            pref[PreferenceKey.keyUserPNO] = user.userPNO
            pref[PreferenceKey.keyDeptCode] = user.deptCode
            pref[PreferenceKey.keyZoneCode] = user.zoneCode
            pref[PreferenceKey.keySubZoneCode] = user.subZoneCode
            pref[PreferenceKey.keySecCode] = user.secCode
            pref[PreferenceKey.keyJobType] = user.jobType
            pref[PreferenceKey.keyJobCode] = user.jobCode
            pref[PreferenceKey.keyJobRole] = user.jobRole
            pref[PreferenceKey.keyDeptName] = user.deptName
            pref[PreferenceKey.keyLoginStatus] = true
        }

    }


    /**
     * Stores the string as given, with no check against Utility.financialYears.
     */
    suspend fun setFinYear(finYear: String) {
        dataStore.edit { pref ->
            pref[PreferenceKey.finYearKey] = finYear
        }
    }

    /**
     * Exposes the private flow; the id is generated only once something collects it.
     */
    fun getGetAppUniqueId() = getAppUniqueId

    /**
     * Also removes the financial year and the app id, so the next collection of getGetAppUniqueId
     * generates and stores a new id.
     */
    suspend fun clearAll() {
        dataStore.edit { pref ->
            pref.clear()
        }
    }

}
