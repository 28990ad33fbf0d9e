/*
 * Builds one shared Retrofit API on a single OkHttp client. Each request first goes through an
 * interceptor that adds a JSON Accept header and, if SessionStore holds a non-blank token, a
 * Bearer Authorization header. It then goes through a body-level logger. The token is read on
 * every request, so a token stored later applies to the next call.
 */
package com.pridatia.app

import android.util.Log
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PublicApiClient {
    /**
     * It is added after the auth interceptor, so it sees the Authorization header, and redaction
     * hides that header's value in the body-level log.
     */
    private val logging = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
        redactHeader("Authorization")
    }
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val token = SessionStore.authToken
                Log.d("PublicApiClient", "Token disponible: ${!token.isNullOrBlank()}")
                val requestBuilder = chain.request().newBuilder()
                    .addHeader("Accept", "application/json")
                
                if (!token.isNullOrBlank()) {
                    // header() replaces any existing Authorization value rather than adding a
                    // second one.
                    requestBuilder.header("Authorization", "Bearer $token")
                    Log.d("PublicApiClient", "Header Authorization agregado")
                } else {
                    Log.w("PublicApiClient", "Token es nulo o vacío")
                }
                
                val request = requestBuilder.build()
                // Only header names are logged so the bearer token never reaches the log
                Log.d("PublicApiClient", "URL: ${request.url}, Headers: ${request.headers.names()}")
                return chain.proceed(request)
            }
        })
        .addInterceptor(logging)
        .build()
    /**
     * It is built on first access, so the base URL property is read at that moment.
     */
    val api: MvPublicApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("pridatia.api.url") ?: "https://reader-public.example/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MvPublicApi::class.java)
    }
}
