/*
 * Turns the message in an EncoderContext into C40 codewords. encode reads characters from pos,
 * maps each to one or more C40 values in a buffer, and re-checks symbol capacity after every
 * character. When input runs out it may backtrack trailing characters so the buffer ends on a
 * length that finish can pack. finish packs each group of three values into two codewords with
 * writeTriplet, may append 254, and sets newEncoding to 0.
 */
package app.ads

import app.barcode.Encoder
import app.barcode.EncoderContext
import app.media.util.LineBreakUtils

open class C40Encoder(i: Int) : Encoder {
    // C40 encodation mode
    open val flag: Int
        get() = 1

    /**
     * Each pass holds full triplets as (buffer.length / 3) * 2 codewords, so 7 values count as 4
     * and the leftover one is not counted yet. While input remains, the loop only leaves C40 on a
     * triplet boundary and only when computeBreakOffset at the new pos returns something other
     * than flag.
     */
    override fun encode(encoderContext: EncoderContext) {
        val stringBuilder = StringBuilder()
        var i = 0
        while (encoderContext.hasMore) {
            val currentChar = encoderContext.currentChar
            encoderContext.pos++
            i = encodeChar(currentChar, stringBuilder)
            val length = (stringBuilder.length / 3) * 2
            val codewordCount = encoderContext.codewords.length
            encoderContext.updateSymbolInfo(length + codewordCount)
            val dataCapacity = encoderContext.symbolInfo!!.dataCapacity - (length + codewordCount)
            if (encoderContext.hasMore) {
                if (stringBuilder.length % 3 == 0 && LineBreakUtils.computeBreakOffset(
                        encoderContext.msg, encoderContext.pos, flag
                    ) != flag
                ) {
                    encoderContext.newEncoding = 0
                    break
                }
            } else {
                val stringBuilder2 = StringBuilder()
                // The test is the same as dataCapacity != 2: a leftover of two values fits exactly
                // only when two codewords remain.
                if (stringBuilder.length % 3 == 2 && (dataCapacity < 2 || dataCapacity > 2)) {
                    i = backtrack(encoderContext, stringBuilder, stringBuilder2, i)
                }
                // A single leftover value is backtracked while the last character took more than
                // three values, or while it took three or fewer and exactly one codeword does not
                // remain.
                while (stringBuilder.length % 3 == 1 && (i <= 3 && dataCapacity != 1 || i > 3)) {
                    i = backtrack(encoderContext, stringBuilder, stringBuilder2, i)
                }
                break
            }
        }
        finish(encoderContext, stringBuilder)
    }

    // Drops the last encoded character from the buffer and re-encodes it into the spare builder
    open fun backtrack(
        encoderContext: EncoderContext, buffer: StringBuilder,
        stringBuilder: StringBuilder, i: Int        ): Int {
        // Removes the last i values, steps pos back to that character and encodes it into the
        // spare builder, returning its new size. Clearing symbolInfo makes the next
        // updateSymbolInfo choose the symbol again.
        val length = buffer.length
        buffer.delete(length - i, length)
        encoderContext.pos--
        val encodeChar = encodeChar(encoderContext.currentChar, stringBuilder)
        encoderContext.symbolInfo = null
        return encodeChar
    }

    /**
     * Returns how many values were appended. Example: '7' gives 7 + 4 - 48 = 11 (one value), and
     * ':' gives shift 1 then 15 (two values).
     */
    open fun encodeChar(c: Char, sb: StringBuilder): Int =
        when (c) {
            ' ' -> {
                sb.append('\u0003')
                1
            }

            in '0'..'9' -> {
                sb.append((c + 4 - 48))
                1
            }

            in 'A'..'Z' -> {
                sb.append((c + 14 - 65))
                1
            }

            in '\u0000'..'\u001F' -> {
                sb.append('\u0000')
                sb.append(c)
                2
            }

            in '!'..'/' -> {
                sb.append('\u0001')
                sb.append((c - 33))
                2
            }

            in ':'..'@' -> {
                sb.append('\u0001')
                sb.append((c + 15 - 58))
                2
            }

            in '['..'_' -> {
                sb.append('\u0001')
                sb.append((c + 22 - 91))
                2
            }

            in '`'..'\u007F' -> {
                sb.append('\u0002')
                sb.append((c - 96))
                2
            }

            else -> {
                // For characters above 127, the pair 1, 30 is written and c - 128 is encoded after
                // it. For example, char 233 becomes 1, 30, then 2, 9 from 105, and the method
                // returns 4.
                sb.append("\u0001\u001e")
                encodeChar(c - 128, sb) + 2
            }
        }

    open fun finish(encoderContext: EncoderContext, stringBuilder: StringBuilder) {
        val length = stringBuilder.length / 3 * 2
        val length2 = stringBuilder.length % 3
        val codewordCount = encoderContext.codewords.length
        encoderContext.updateSymbolInfo(length + codewordCount)
        val dataCapacity = encoderContext.symbolInfo!!.dataCapacity - (length + codewordCount)
        // A leftover of two values is padded with a zero to make a last triplet. A leftover of one
        // value fits only when one codeword is left: the full triplets are written, and pos steps
        // back so that character is read again. Any other leftover throws.
        if (length2 == 2) {
            stringBuilder.append('\u0000')
            while (stringBuilder.length >= 3) {
                writeTriplet(encoderContext, stringBuilder)
            }
            if (encoderContext.hasMore) {
                encoderContext.codewords.append('\u00fe')
            }
        } else if (dataCapacity == 1 && length2 == 1) {
            while (stringBuilder.length >= 3) {
                writeTriplet(encoderContext, stringBuilder)
            }
            if (encoderContext.hasMore) {
                encoderContext.codewords.append('\u00fe')
            }
            encoderContext.pos--
        } else if (length2 == 0) {
            while (stringBuilder.length >= 3) {
                writeTriplet(encoderContext, stringBuilder)
            }
            // With an exact fit and no more input, 254 is left out.
            if (dataCapacity > 0 || encoderContext.hasMore) {
                encoderContext.codewords.append('\u00fe')
            }
        } else {
            throw IllegalStateException("Unexpected case. Please report!")
        }
        encoderContext.newEncoding = 0
    }

    companion object {
        // Packs the first three values of the buffer into two codewords
        @JvmStatic
        fun writeTriplet(encoderContext: EncoderContext, stringBuilder: StringBuilder) {
            val charAt = stringBuilder[0]
            val charAt2 = stringBuilder[1]
            val charAt3 = stringBuilder[2]
            // Example: values 14, 15, 16 give 14*1600 + 15*40 + 16 + 1 = 23017, written as 89 and
            // 233. Values up to 39 keep n at 64000 or below, so two bytes are enough.
            val n = charAt.code * 1600 + charAt2.code * 40 + charAt3.code + 1
            val charArray = charArrayOf((n / 256).toChar(), (n % 256).toChar())
            encoderContext.codewords.append(String(charArray))
            stringBuilder.delete(0, 3)
        }
    }

}
