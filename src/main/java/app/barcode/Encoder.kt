package app.barcode

/**
 * One Data Matrix encodation mode: consumes characters of the context's message and writes codewords.
 */
interface Encoder {
    fun encode(encoderContext: EncoderContext)
}
