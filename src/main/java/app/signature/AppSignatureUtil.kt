/*
 * Builds a SHA-1 digest of each signing certificate of the running package, Base64-encodes each
 * digest and joins them with colons. A failed package lookup or a missing digest algorithm gives
 * an empty string.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureUtil {

    /**
     * 获取一个App的签名。
     * @param ctx 上下文
     * @return 调用成功返回签名信息，失败返回空字符串。
     */
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        try {
            val signatures = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures

            val sb = StringBuilder()
            val mda = MessageDigest.getInstance("SHA1")

            for (signature in signatures) {
                mda.update(signature.toByteArray())
                // Calling digest() resets the MessageDigest, so each signature is hashed on its
                // own rather than added to the previous ones.
                sb.append(Base64.encodeToString(mda.digest(), Base64.DEFAULT)).append(":")
            }
            if (sb.isNotEmpty()) {
                // Drops the trailing colon; with no signatures the builder stays empty and an
                // empty string is returned.
                sb.setLength(sb.length - 1)
            }
            return sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        return ""
    }
}
