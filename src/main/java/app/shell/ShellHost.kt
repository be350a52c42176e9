/*
 * Declares what a host must supply to the shell: boolean flag storage, the application and its
 * identity and config values, a dialog and message display, event logging, error reporting, and an
 * item load that returns results through a callback.
 */
package app.shell

import android.app.Application
import android.content.Context
import androidx.fragment.app.DialogFragment
import app.model.value.StringValue
import app.model.value.Value

interface ShellHost {

    fun getFlag(key: String, defaultValue: Boolean): Boolean

    fun putFlag(key: String, value: Boolean)

    val application: Application

    fun getName(): String

    fun getDescription(): String

    fun getUrl(): String

    fun getDialogFragment(): DialogFragment

    fun showMessage(context: Context, message: String)

    fun logEvent(eventName: String?, value: String?)

    fun getVersion(): Int

    fun getConfig(): StringValue?

    fun loadItems(callback: (ArrayList<Value>) -> Unit)

    fun onError(error: Exception)
}
