// Stand-in base for the format writers that barcode.writer.WriterFactory picks (no served package holds their
// names): each hands the encoding on to the ZXing writer it is built with.
package writers;

import java.util.Map;

import barcode.writer.BarcodeWriter;
import barcode.writer.EncodeException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import encoded.EncodedBarcode;

public class ZxingWriter implements BarcodeWriter {

  private final Writer writer;

  protected ZxingWriter(Writer writer) {
    this.writer = writer;
  }

  @Override
  public EncodedBarcode encode(String contents, BarcodeFormat format, int width, int height,
                               Map<EncodeHintType, ?> hints) throws EncodeException {
    try {
      return new EncodedBarcode(writer.encode(contents, format, width, height, hints));
    } catch (WriterException | IllegalArgumentException e) {
      throw new EncodeException(e);
    }
  }

}
