/*
 * Common parent that every view model here extends; it adds no members.
 */
package com.zalreren.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {


}
