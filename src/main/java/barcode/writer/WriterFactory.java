/*
 * Picks a concrete barcode writer from the requested format and hands the whole encode call to it,
 * with the contents, size and hints unchanged. A new writer is created on every call, so no writer
 * state carries over between calls. Formats without a case are rejected before any encoding
 * starts.
 */
package barcode.writer;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import encoded.EncodedBarcode;
import writers.FormatEightWriter;
import writers.FormatFifteenWriter;
import writers.FormatFourWriter;
import writers.FormatFourteenWriter;
import writers.FormatOneWriter;
import writers.FormatSevenWriter;
import writers.FormatSixWriter;
import writers.FormatThreeWriter;
import writers.FormatTwoWriter;

public final class WriterFactory implements BarcodeWriter {

  @Override
  public EncodedBarcode encode(String contents,
                               BarcodeFormat format,
                               int width,
                               int height,
                               Map<EncodeHintType,?> hints) throws EncodeException {

    // Each non-default case assigns this and the default case throws, so it is always set by the
    // time of the delegate call.
    BarcodeWriter writer;
    // Writers are picked by the format's ordinal.
    switch (format.ordinal()) {
      case 0:
        writer = new i4.h_2(4);
        break;
      case 1:
        writer = new FormatOneWriter();
        break;
      case 2:
        writer = new FormatTwoWriter();
        break;
      case 3:
        writer = new FormatThreeWriter();
        break;
      case 4:
        writer = new FormatFourWriter();
        break;
      case 5:
        writer = new shared.MultiModeHelper(14);
        break;
      case 6:
        writer = new FormatSixWriter();
        break;
      case 7:
        writer = new FormatSevenWriter();
        break;
      case 8:
        writer = new FormatEightWriter();
        break;
      case 10:
        writer = new morewriters.FormatTenWriter();
        break;
      case 11:
        writer = new otherwriters.FormatElevenWriter();
        break;
      case 14:
        writer = new FormatFourteenWriter();
        break;
      case 15:
        writer = new FormatFifteenWriter();
        break;
      // Ordinals 9, 12 and 13, and any ordinal above 15, end here. IllegalArgumentException is
      // unchecked, so callers catching only EncodeException will not catch it.
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }

    // The delegate receives the same format value that chose it.
    return writer.encode(contents, format, width, height, hints);
  }

}
