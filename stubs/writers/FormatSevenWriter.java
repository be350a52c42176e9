// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's EAN13Writer.
package writers;

public final class FormatSevenWriter extends writers.ZxingWriter {

  public FormatSevenWriter() {
    super(new com.google.zxing.oned.EAN13Writer());
  }

}
