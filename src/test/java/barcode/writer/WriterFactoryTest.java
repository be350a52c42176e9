/*
 * Checks WriterFactory.encode in three cases. Text encoded as QR gives a matrix of the requested
 * 100x100 size with both dark and light cells. A format with no writer, MAXICODE, raises
 * IllegalArgumentException. Text that EAN-13 cannot hold raises EncodeException.
 */
package barcode.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import encoded.EncodedBarcode;
import org.junit.Test;

public class WriterFactoryTest {

  @Test
  public void encodesTextAsQrMatrix() throws EncodeException {
    EncodedBarcode qr = new WriterFactory().encode("https://example.org", BarcodeFormat.QR_CODE, 100, 100, null);
    assertEquals(100, qr.getWidth());
    assertEquals(100, qr.getHeight());
    int dark = 0;
    // Counts dark cells over all 10,000 positions; the bound below rules out an all-light or an
    // all-dark matrix.
    for (int y = 0; y < 100; y++) for (int x = 0; x < 100; x++) if (qr.get(x, y)) dark++;
    assertTrue(dark > 0 && dark < 100 * 100);
  }

  @Test(expected = IllegalArgumentException.class)
  public void formatWithoutWriterIsRefused() throws EncodeException {
    new WriterFactory().encode("x", BarcodeFormat.MAXICODE, 10, 10, null);
  }

  @Test(expected = EncodeException.class)
  public void contentsTheFormatCannotHoldFail() throws EncodeException {
    new WriterFactory().encode("not digits", BarcodeFormat.EAN_13, 100, 50, null);
  }
}
