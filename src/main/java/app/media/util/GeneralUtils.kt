/*
 * Gathers small standalone helpers: permission and string-resource lookups through
 * ApplicationHolder, ASCII-only case conversion and header-name matching, a SHA-256 hex digest,
 * integer clamping and range building, and an error-code-to-name table. It also holds coroutine
 * plumbing that builds and intercepts continuations and that wraps or rethrows failures as
 * Result.Failure. The functions share no state, and throwOnFailure rethrows exactly the failures
 * that createFailure builds. The file-level suppression lets the file reach the internal coroutine
 * and Result classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media.util

import app.holder.ApplicationHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import android.util.Log
import com.dravavel.browser.light.util.showLog

/**
 * Checks both the calling process and the app itself, using the application context from
 * ApplicationHolder.
 */
fun isPermissionGranted(s: String): Boolean {
    // 0 is PackageManager.PERMISSION_GRANTED.
    return ApplicationHolder.appContext.checkCallingOrSelfPermission(s) == 0
}



/**
 * Example: 15.clampInt(0, 10) gives 10, -3 gives 0 and 5 gives 5; an inverted range such as (10,
 * 0) throws before any comparison.
 */
public inline fun Int.clampInt(minimumValue: Int, maximumValue: Int): Int {
    if (maximumValue < minimumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * 创建一个未经拦截的协程，首次恢复时以receiver调用该挂起函数
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    // A compiled suspend lambda already has create, which builds its state machine directly with
    // the receiver and completion.
    if (this is BaseContinuationImpl) {
        return create(receiver, completion)
    }
    val context = completion.context
    // With an empty context a RestrictedContinuationImpl is used, which carries no context of its
    // own; any other context goes to ContinuationImpl so it can later be intercepted.
    return if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            /**
             * 0 means not started, 1 means the block is running or suspended, and 2 means
             * finished.
             */
            var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        // Rethrows any exception the coroutine was resumed with before the block
                        // starts. The block then runs with this object as its continuation, so if
                        // it suspends, its later result arrives at label 1.
                        result.getOrThrow()
                        (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                    }
                    1 -> {
                        label = 2
                        // Resumed after the block suspended: the result becomes the coroutine's
                        // value, or its exception is rethrown.
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
        }
    } else {
        // Same state machine as above, but keeping the completion's context.
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
        }
    }
}

/**
 * 把异常包装成失败的结果值
 */
public fun createFailure(exception: Throwable): Any = Result.Failure(exception)



/**
 * 获取sha256加密后的字符串
 *
 * @param password 需要加密的字符串
 * @return sha256加密后的字符串
 */
fun sha256Hex(password: String?): String {
    try {
        val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
        // A null input updates nothing, so the digest covers zero bytes; toByteArray encodes as
        // UTF-8.
        password?.let { messageDigest.update(it.toByteArray()) }
        val resultByteArray: ByteArray = messageDigest.digest()
        val sb = StringBuilder()
        for (b in resultByteArray) {
            // Masking with 0xff turns signed bytes into 0..255, e.g. -1 becomes 255 and prints ff,
            // while 5 prints 5 and is padded to 05. The 32-byte digest therefore always gives 64
            // hex characters.
            var hex: String = Integer.toHexString(b.toInt() and 0xff)
            while (hex.length < 2) {
                hex = "0$hex"
            }
            sb.append(hex)
        }
        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        Log.e("SecurityUtils", "NoSuchAlgorithmException: ", e)
    }
    // Reached only when SHA-256 is unavailable, after logging.
    return ""
}





public fun getAppString(resId: Int) : String {
    // Throws Resources.NotFoundException for an unknown id.
    return ApplicationHolder.instance.getContext().getResources().getString(resId)
}

/**
 * 获取经过拦截器拦截后的续体，无法拦截时返回自身
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Continuation<T>.intercept(): Continuation<T> {
    return ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
}

public fun Any?.throwOnFailure() {
    // Any value that is not a Result.Failure, including null, passes without effect.
    if (this is Result.Failure) throw this.exception
}

public inline infix fun Int.until(to: Int): IntRange {
    // For Int.MIN_VALUE, to - 1 would overflow to Int.MAX_VALUE, so an empty range is returned
    // instead; otherwise 3 until 5 gives 3..4.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

public inline fun String.toLowerCaseAscii(): String {
    // Returns the receiver itself when it has no A-Z. Otherwise it copies once at the first
    // uppercase letter and converts from there on.
    for (i in indices) {
        val c: Char = this[i]
        if (c in 'A'..'Z') {
            val chars = toCharArray()
            for (j in i until chars.size) {
                val c = chars[j]
                if (c !in 'A'..'Z') continue
                // Flipping bit 0x20 maps 'A' (0x41) to 'a' (0x61); non-ASCII letters are left
                // unchanged.
                chars[j] = c.code.xor(0x20).toChar()
            }
            return String(chars)
        }
    }
    return this
}

public fun String.logDebug() {
    // Hands the receiver to showLog.
    showLog()
}

/**
 * 把字符串中a-z这26个字符都改成大写
 */
public inline fun String.toUpperCaseAscii(): String {
    for (i in indices) {
        // Same single-copy approach as toLowerCaseAscii; 'a' (0x61) xor 0x20 gives 'A' (0x41).
        if (get(i) in 'a'..'z') {
            val chars = toCharArray()
            for (j in i until chars.size) {
                val c = chars[j]
                if (c in 'a'..'z') {
                    chars[j] = c.code.xor(0x20).toChar()
                }
            }
            return String(chars)
        }
    }
    return this
}

/**
 * 忽略ASCII字母大小写，判断other是否为"content-length"
 */
public inline infix fun CharSequence.equalsContentLength(other: CharSequence): Boolean {
    // Identity shortcut for the literal itself; any length other than 14 cannot match.
    if (other === "content-length") return true
    if (14 != other.length) return false
    for (i in 0 until 14) {
        val c1: Char = "content-length"[i]
        val c2 = other[i]
        if (c1 == c2) continue
        // OR 0x20 folds ASCII uppercase into lowercase, and subtracting 97 gives a letter index,
        // e.g. 'C' becomes 99 - 97 = 2. Characters match when c1 is a letter (index below 26) and
        // both fold to the same index, so "CONTENT-LENGTH" matches while the hyphen must match
        // exactly.
        if (((c1.code or 0x20) - 97).toChar() < '\u001a' && ((c1.code or 0x20) - 97).toChar() == ((c2.code or 0x20) - 97).toChar()) continue
        return false
    }
    return true
}

/**
 * 获取两个数中较小的那个数
 *
 * @param baseLong1 数1
 * @param baseLong2 数2
 */
public inline fun min(baseLong1: Long, baseLong2: Long): Long = if (baseLong1 > baseLong2) baseLong2 else baseLong1

/**
 * 获取状态代码对应的名称
 *
 * @param error 状态代码
 * @return 名称字符串
 */
fun getErrorName(error: Int): String {
    // Codes 1 to 8 have names; 0, negatives and anything above 8 fall to WRONG_EXP_SETUP.
    return when (error) {
        1 -> "PLATFORM_VERSION_TOO_LOW"
        2 -> "CONTEXT_NOT_AN_ACTIVITY"
        3 -> "CONTEXT_NULL"
        4 -> "CCT_NOT_SUPPORTED"
        5 -> "CCT_READY_TO_OPEN"
        6 -> "ACTIVITY_NOT_FOUND"
        7 -> "EMPTY_URL"
        8 -> "UNKNOWN"
        else -> "WRONG_EXP_SETUP"
    }
}
