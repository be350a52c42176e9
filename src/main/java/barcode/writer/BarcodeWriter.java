package barcode.writer;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import encoded.EncodedBarcode;

/**
 * Implementations produce one encoded barcode per call; WriterFactory dispatches to them by format
 * ordinal.
 */
public interface BarcodeWriter {

  /**
   * Encode contents to generate barcode with desired width, height and format.
   *
   * @param contents content to generate barcode
   * @param format barcode format
   * @param width image width
   * @param height image height
   * @param hints encoding configuration
   * @return the encoded barcode
   * @throws EncodeException when there are errors during the encoding
   */
  EncodedBarcode encode(String contents,
                         BarcodeFormat format,
                         int width,
                         int height,
                         Map<EncodeHintType, ?> hints) throws EncodeException;

}
