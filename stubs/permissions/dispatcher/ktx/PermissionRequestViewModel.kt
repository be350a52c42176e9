package permissions.dispatcher.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Stand-in for PermissionsDispatcher-ktx's request view model, under the member names the app
 * calls (a, b): the library's class is internal to it. Request fragments post each answer under
 * its key; the callbacks registered for that key take it once.
 */
class PermissionRequestViewModel : ViewModel() {
    private val results = MutableLiveData<MutableMap<String, Int>>(mutableMapOf())

    fun a(): LiveData<MutableMap<String, Int>> = results

    fun b(owner: LifecycleOwner, key: String, onGranted: () -> Unit, onDenied: () -> Unit, onNeverAskAgain: (() -> Unit)?) {
        results.observe(owner) { answers ->
            when (answers.remove(key)) {
                GRANTED -> onGranted()
                DENIED -> onDenied()
                DENIED_AND_DISABLED -> onNeverAskAgain?.invoke()
            }
        }
    }

    fun post(key: String, result: Int) {
        results.value = results.value!!.apply { put(key, result) }
    }

    companion object {
        const val GRANTED = 0
        const val DENIED = 1
        const val DENIED_AND_DISABLED = 2
    }
}
