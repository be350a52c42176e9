// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's EAN8Writer.
package writers;

public final class FormatSixWriter extends writers.ZxingWriter {

  public FormatSixWriter() {
    super(new com.google.zxing.oned.EAN8Writer());
  }

}
