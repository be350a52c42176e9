package app.barcode

import com.google.zxing.datamatrix.encoder.SymbolInfo

/**
 * The state an Encoder works on: the message, the read position, the codewords written so far, the mode
 * to switch to next (-1 for none) and the smallest symbol that holds the codewords.
 */
class EncoderContext(val msg: String) {
    var pos = 0
    val codewords = StringBuilder(msg.length)
    var newEncoding = -1
    var symbolInfo: SymbolInfo? = null

    val hasMore: Boolean
        get() = pos < msg.length

    val currentChar: Char
        get() = msg[pos]

    val remainingCharacters: Int
        get() = msg.length - pos

    fun updateSymbolInfo(len: Int) {
        if (symbolInfo == null || len > symbolInfo!!.dataCapacity) {
            symbolInfo = SymbolInfo.lookup(len)
        }
    }
}
