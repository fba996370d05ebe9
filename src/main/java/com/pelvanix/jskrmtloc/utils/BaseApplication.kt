package com.pelvanix.jskrmtloc.utils

import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication() {

    /**
     * Set in Hilt_BaseApplication.onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataStoreRepository: DataStoreRepository
}
