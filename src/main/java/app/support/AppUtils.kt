@file:JvmName("AppUtils")

package app.support

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Build
import java.io.FileDescriptor
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.InetAddress
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Referencia FileDescriptor.getInt$().
 */
val getIntMethod: Method  = FileDescriptor::class.java.getDeclaredMethod("getInt$")

/**
 * Referencia Method InetAddress.parseNumericAddress(String numericAddress).
 */
val parseNumericAddressMethod: Lazy<Method> = lazy {
    // The lookup is deferred until first access, and accessibility is forced so the reflective
    // call is permitted.
    InetAddress::class.java.getDeclaredMethod("parseNumericAddress", String::class.java).apply {
        isAccessible = true
    }
}

/**
 * Retorna um objeto BroadcastReceiver para receber as transmissões da intenção.
 *
 * @param action delegado a ser executado ao receber a intenção de transmissão.
 *
 * @return BroadcastReceiver instance.
 */
fun createReceiver(action: (Context, Intent) -> Unit): BroadcastReceiver = object : BroadcastReceiver() {
    // Forwards every broadcast to action; registering and unregistering stay with the caller.
    override fun onReceive(context: Context, intent: Intent) = action(context, intent)
}

/**
 * Retorna a descrição localizada desta exceção.
 *
 * @return a descrição localizada desta exceção.
 */
fun Throwable.messageOf() = localizedMessage ?: javaClass.name

/**
 * Obter assinaturas do status das informações do pacote.
 *
 * @return a matriz de assinaturas para assinaturas vinculadas ou assinaturas digitadas APK.
 */
fun PackageInfo.signaturesOf() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) signingInfo.apkContentsSigners else signatures

/** signaturesOf under the name the plugin code reads. */
val PackageInfo.signaturesCompat get() = signaturesOf()

/**
 * Registra um BroadcastReceiver no Context para ouvir as intenções PACKAGE_ADDED e PACKAGE_REMOVED.
 *
 * @param context Context a ser usado para registrar o BroadcastReceiver.
 * @param unregisterAfterReceive `true` se a transmissão se cancelar após receber a transmissão.
 * Usar `true` para usar uma vez e `false` para uso contínuo.
 * @param action delegado a ser executado ao receber uma transmissão.
 *
 * @see unregisterReceiver
 *
 * @return BroadcastReceiver instance.
 */
fun registerPackageReceiver(context: Context, unregisterAfterReceive: Boolean = true, action: () -> Unit): BroadcastReceiver =
        PackageChangeReceiver(action, unregisterAfterReceive).also {
    // The package scheme is required because these broadcasts carry a package URI as data, and
    // without it the filter never matches.
    context.registerReceiver(
            it,
            IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addDataScheme("package")
            }
    )
}

/**
 * Conexão HttpURLConnection de uso, desconectada ao cancelar a corrotina.
 *
 * @param block ação a ser executada.
 */
suspend inline fun <T> HttpURLConnection.useCancellable(crossinline block: suspend (HttpURLConnection) -> T): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        // From API 26 disconnect runs on the cancelling thread; older versions hand it to the IO
        // dispatcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disconnect()
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                disconnect()
            }
        }
    }

    // block runs on the IO dispatcher, not on the caller's context.
    GlobalScope.launch(Dispatchers.IO) {
        try {
            // If the coroutine was already cancelled, this resume is ignored; disconnecting
            // usually makes block fail soon after.
            continuation.resume(block(this@useCancellable))
        } catch (cause: Throwable) {
            // Any Throwable, errors included, is passed back to the suspended caller.
            continuation.resumeWithException(cause)
        }
    }
}
