/*
 * Runs a thread that binds a filesystem-path local socket and accepts connections until stopped.
 * Each connection goes through handleSocket, which by default closes it after onConnection.
 * shutdown clears the running flag and shuts down the bound socket so the blocked accept returns.
 * When run exits, it posts to a one-slot channel. The coroutine launched by shutdown waits on that
 * channel, so the caller can observe the end of run.
 */
package net.sytelix

import android.annotation.SuppressLint
import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

abstract class LocalSocketListener(name: String, socketFile: File) : Thread(name) {
    private val socket = LocalSocket()
    private val serverSocket: LocalServerSocket
    private val channel = Channel<Unit>(1)

    init {
        // Removes any file left at the path, because binding to an existing path fails.
        socketFile.delete()
        socket.bind(LocalSocketAddress(socketFile.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM))
        serverSocket = LocalServerSocket(socket.fileDescriptor)
    }

    abstract fun onConnection(socket: LocalSocket)

    open fun handleSocket(socket: LocalSocket) {
        // use closes the connection whether onConnection returns normally or throws.
        socket.use { onConnection(it) }
    }

    /**
     * Volatile so the accept thread sees the false written by the thread calling shutdown.
     */
    @Volatile
    var running = true

    @SuppressLint("NewApi")
    open fun shutdown(scope: CoroutineScope) {
        running = false

        val sec = socket.fileDescriptor
        // An invalid or missing descriptor means there is nothing to shut down.
        if (sec != null && sec.valid()) {
            try {
                Os.shutdown(sec, OsConstants.SHUT_RDWR)
            } catch (e: ErrnoException) {
                when (e.errno) {
                    // 已释放或未连接时忽略
                    OsConstants.EBADF,
                    OsConstants.ENOTCONN -> {
                    }

                    else -> throw e.rethrowAsSocketException()
                }
            }
        }

        // 等待 run() 结束
        scope.launch {
            // shutdown itself returns immediately, and only this coroutine suspends until run
            // finishes.
            channel.receive()
        }
    }

    final override fun run() {
        socket.use {
            // The flag is rechecked after each accept, so a connection accepted during shutdown is
            // still handled once.
            while (running) {
                try {
                    handleSocket(serverSocket.accept())
                } catch (e: IOException) {
                    // 关闭后 accept 抛出的异常不记录
                    if (running) {
                        jg.a_2.a.k(e)
                    }
                }
            }
        }
        // The channel has capacity 1, so this send completes even if shutdown's receiver has not
        // started yet.
        channel.trySendBlocking(Unit).onFailure { throw it!! }
    }

}
