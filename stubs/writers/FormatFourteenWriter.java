// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's UPCAWriter.
package writers;

public final class FormatFourteenWriter extends writers.ZxingWriter {

  public FormatFourteenWriter() {
    super(new com.google.zxing.oned.UPCAWriter());
  }

}
