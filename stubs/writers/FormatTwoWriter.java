// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's Code39Writer.
package writers;

public final class FormatTwoWriter extends writers.ZxingWriter {

  public FormatTwoWriter() {
    super(new com.google.zxing.oned.Code39Writer());
  }

}
