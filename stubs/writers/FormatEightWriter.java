// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's ITFWriter.
package writers;

public final class FormatEightWriter extends writers.ZxingWriter {

  public FormatEightWriter() {
    super(new com.google.zxing.oned.ITFWriter());
  }

}
