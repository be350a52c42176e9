/*
 * Fills an Android MediaFormat: buildOpusCodecConfig makes three arrays that setCodecBuffers
 * writes in list order, so each entry's index becomes part of its key; integers are set only when
 * given.
 */
package app.media.util;

import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaFormatUtils {

    public static final boolean isYoutubeHost(String hostname) {

        // Null, empty and whitespace-only names give false; others are lower-cased with an English
        // locale and matched on four substrings.
        if (hostname == null || isBlank(hostname)) {
            return false;
        }
        hostname = hostname.toLowerCase(Locale.ENGLISH);

        return hostname.toLowerCase(Locale.ENGLISH).contains("youtu") ||
            hostname.toLowerCase(Locale.ENGLISH).contains("google")||
            hostname.toLowerCase(Locale.ENGLISH).contains("gstatic")||
            hostname.toLowerCase(Locale.ENGLISH).contains("ytimg");
    }

    public static List<byte[]> buildOpusCodecConfig(byte[] header) {
        // Bytes 10 and 11 form a little-endian count at 48 kHz, turned into nanoseconds, so 312
        // gives 6,500,000; the header needs at least 12 bytes.
        long codecDelay = ((header[11] & 0xff) << 8 | (header[10] & 0xff)) * 1_000_000_000L / 48000L;
        ArrayList<byte[]> result = new ArrayList<>(3);
        result.add(header);
        result.add(longToBytes(codecDelay));
        result.add(longToBytes(80 * 1000000));
        return result;
    }

    public static void setCodecBuffers(MediaFormat format, List<byte[]> codecConfig) {
        for (int i = 0; i < codecConfig.size(); i++) {
            format.setByteBuffer(StringUtils.buildString(15, "csd-", i), ByteBuffer.wrap(codecConfig.get(i)));
        }
    }

    public static void logError(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }

    public static byte[] longToBytes(long value) {
        // Bytes come out in the device's native order.
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }

    public static void setIntegerIfValid(MediaFormat format, String key, int value) {
        // -1 marks an unset value and leaves the key absent.
        if (value != -1) {
            format.setInteger(key, value);
        }
    }

    // True when the text is empty or holds only whitespace or space characters
    private static boolean isBlank(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }
}
