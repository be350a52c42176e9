package com.zalreren.viewmodel

import com.zalreren.base.BaseViewModel

/**
 * 不需要请求网络的ViewModel
 */
class EmptyViewModel : BaseViewModel()
