/*
 * Hilt module that supplies one app-wide DataStoreRepository built from the application Context;
 * @Singleton makes every injection site share that instance.
 */
package com.pelvanix.jskrmtloc.di

import android.content.Context

import com.pelvanix.jskrmtloc.data.repositories.DataStoreRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object AppModule {

    @Provides
    @Singleton
    fun dataStoreManager(@ApplicationContext appContext: Context) = DataStoreRepository(appContext)
}
