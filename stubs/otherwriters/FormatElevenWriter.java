// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's QRCodeWriter.
package otherwriters;

public final class FormatElevenWriter extends writers.ZxingWriter {

  public FormatElevenWriter() {
    super(new com.google.zxing.qrcode.QRCodeWriter());
  }

}
