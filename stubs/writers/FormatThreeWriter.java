// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's Code93Writer.
package writers;

public final class FormatThreeWriter extends writers.ZxingWriter {

  public FormatThreeWriter() {
    super(new com.google.zxing.oned.Code93Writer());
  }

}
