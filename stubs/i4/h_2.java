// Stand-in for an obfuscated class (i4.h_2) that no served package holds under this name. Its callers use it two
// ways: an instance is the Aztec writer of barcode.writer.WriterFactory, handed on to ZXing's AztecWriter (the int
// picks nothing there); the static g and f are Kotlin's null checks of a parameter and of an expression's value.
package i4;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 extends writers.ZxingWriter {

  public h_2(int mode) {
    super(new com.google.zxing.aztec.AztecWriter());
  }

  public static void g(Object value, String name) {
    Intrinsics.checkNotNullParameter(value, name);
  }

  public static void f(Object value, String expression) {
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

}
