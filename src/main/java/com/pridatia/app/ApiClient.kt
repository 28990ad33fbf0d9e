/*
 * Builds one shared OkHttp client and a Retrofit implementation of MvApi over it, created lazily.
 * Each request reads SessionStore.authToken at send time, so a token change applies without
 * rebuilding the client.
 */
package com.pridatia.app

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private val logging = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = SessionStore.authToken
            val request = chain.request().newBuilder().apply {
                // A null or blank token sends no Authorization header at all.
                if (!token.isNullOrBlank()) {
                    header("Authorization", "Bearer $token")
                }
            }.build()
            chain.proceed(request)
        }
        .addInterceptor(logging)
        .build()

    val api: MvApi by lazy {
        // The pridatia.api.url system property overrides the base URL when set, and it is read
        // only once, on first access to api.
        Retrofit.Builder()
            .baseUrl(System.getProperty("pridatia.api.url") ?: "https://backend.example/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MvApi::class.java)
    }
}
