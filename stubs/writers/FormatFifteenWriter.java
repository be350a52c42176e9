// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's UPCEWriter.
package writers;

public final class FormatFifteenWriter extends writers.ZxingWriter {

  public FormatFifteenWriter() {
    super(new com.google.zxing.oned.UPCEWriter());
  }

}
