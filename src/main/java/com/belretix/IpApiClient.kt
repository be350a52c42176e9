package com.belretix

import gg.a0_2
import hg.a_2
import ipinfo.IpInfoService
import mf.w_2

class IpApiClient {
    // Lazily built service for the ip-api.com lookup
    val api: Lazy<IpInfoService> = lazy {
        // Nothing is built until api.value is first read, and later reads reuse the same service.
        val okClientBuilder = w_2.b_2()
        val retrofitBuilder = a0_2.b_2()
        retrofitBuilder.a("http://ip-api.com")
        retrofitBuilder.c(w_2(okClientBuilder))
        retrofitBuilder.d.add(a_2.c())
        retrofitBuilder.b().b(IpInfoService::class.java)
    }
}
