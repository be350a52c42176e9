/*
 * Sizes under 1024 print as whole bytes. Larger ones are divided by 1024 until below 1024 or at
 * TB, then shown with one decimal, so 1536 gives 1.5 KB.
 */
package fileutils

import java.util.Locale

/**
 * Sizes as people read them: 512 B, 1.5 KB, 20.0 MB, 1.2 GB.
 */
object FileSizeFormatter {
    @JvmStatic
    fun format(size: Long): CharSequence {
        if (size < 1024) return "$size B"
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit])
    }

    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")
}
