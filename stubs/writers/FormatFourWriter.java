// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's Code128Writer.
package writers;

public final class FormatFourWriter extends writers.ZxingWriter {

  public FormatFourWriter() {
    super(new com.google.zxing.oned.Code128Writer());
  }

}
