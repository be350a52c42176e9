package com.dornelia.proxy.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.github.shadowsocks.bg.a_2

class SSViewModel : ViewModel() {
    /**
     * No value is set at construction, so both read null until first assigned.
     */
    val state = MutableLiveData<a_2>()
    val connected = MutableLiveData<Boolean>()

    // The same two values under the names their callers use: the service state, and whether the
    // proxy is open here.
    val iconState get() = state
    val stateLiveData get() = state
    val connectionState get() = connected
    val proxyOpenState get() = connected
    val ready get() = connected
}
