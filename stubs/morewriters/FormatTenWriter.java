// Stand-in for the writer of one barcode format that barcode.writer.WriterFactory names: hands on to ZXing's PDF417Writer.
package morewriters;

public final class FormatTenWriter extends writers.ZxingWriter {

  public FormatTenWriter() {
    super(new com.google.zxing.pdf417.PDF417Writer());
  }

}
