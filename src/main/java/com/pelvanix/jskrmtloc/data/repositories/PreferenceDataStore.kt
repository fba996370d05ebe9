/*
 * Adds a `dataStore` property to every `Context`, backed by one Preferences DataStore whose file
 * name comes from `Constants.PREFERENCE_NAME`.
 */
package com.pelvanix.jskrmtloc.data.repositories

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.pelvanix.jskrmtloc.utils.Constants

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = Constants.PREFERENCE_NAME)
