// Stand-in for the Data Matrix writer that barcode.writer.WriterFactory builds as shared.MultiModeHelper(14)
// (no served package holds this name): hands on to ZXing's DataMatrixWriter; the int picks nothing there.
package shared;

public final class MultiModeHelper extends writers.ZxingWriter {

  public MultiModeHelper(int mode) {
    super(new com.google.zxing.datamatrix.DataMatrixWriter());
  }

}
