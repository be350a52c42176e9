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
}
