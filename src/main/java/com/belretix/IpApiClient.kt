package com.belretix

import ipinfo.IpInfoService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class IpApiClient {
    // Lazily built service for the ip-api.com lookup
    val api: Lazy<IpInfoService> = lazy {
        // Nothing is built until api.value is first read, and later reads reuse the same service.
        val okClientBuilder = OkHttpClient.Builder()
        val retrofitBuilder = Retrofit.Builder()
        // The setting ipapi.base.url (a system property) points the lookup at another host.
        retrofitBuilder.baseUrl(System.getProperty("ipapi.base.url", "http://ip-api.com"))
        retrofitBuilder.client(okClientBuilder.build())
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        retrofitBuilder.build().create(IpInfoService::class.java)
    }
}
