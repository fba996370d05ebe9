/*
 * Provides one shared OkHttpClient and two Retrofit service interfaces built on it, all as
 * singletons. Both services get the same base URL from Utility.getBaseURL(true) and a default Gson
 * converter, so they differ only in the interface Retrofit implements.
 */
package com.pelvanix.jskrmtloc.di

import com.google.gson.GsonBuilder
import com.pelvanix.jskrmtloc.network.ApiService
import com.pelvanix.jskrmtloc.network.ApiServiceJamadoba
import com.pelvanix.jskrmtloc.utils.Utility

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@InstallIn(SingletonComponent::class)
@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        val client = OkHttpClient.Builder()

        // BASIC logging records only the request and response lines, not headers or bodies; as a
        // network interceptor it sees each request as sent on the wire.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        client.networkInterceptors().add(interceptor)
        // CLEARTEXT in the list permits plain HTTP connections besides TLS ones; the five-minute
        // connect and two-minute read and write timeouts let very slow calls run long before
        // failing.
        client.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)

        return client.build()
    }

    @Provides
    @Singleton
    fun provideApiService(okHttpClient: OkHttpClient): ApiService{
        return Retrofit.Builder()
            .baseUrl(Utility.getBaseURL(true))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(ApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideJamaDobaApiService(okHttpClient: OkHttpClient): ApiServiceJamadoba{
        return Retrofit.Builder()
            .baseUrl(Utility.getBaseURL(true))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(ApiServiceJamadoba::class.java)
    }
}
