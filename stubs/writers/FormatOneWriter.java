// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's CodaBarWriter.
package writers;

public final class FormatOneWriter extends writers.ZxingWriter {

  public FormatOneWriter() {
    super(new com.google.zxing.oned.CodaBarWriter());
  }

}
