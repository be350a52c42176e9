// Stand-in for the encoded-barcode type that barcode.writer returns (no served package holds this name):
// it holds the module matrix that ZXing's writer made.
package encoded;

import com.google.zxing.common.BitMatrix;

public final class EncodedBarcode {

  private final BitMatrix matrix;

  public EncodedBarcode(BitMatrix matrix) {
    this.matrix = matrix;
  }

  public int getWidth() {
    return matrix.getWidth();
  }

  public int getHeight() {
    return matrix.getHeight();
  }

  /** True where the module at (x, y) is dark. */
  public boolean get(int x, int y) {
    return matrix.get(x, y);
  }

}
