/*
 * Provides one shared writer exception instance, given an empty stack trace at class load.
 */
package barcode.writer;

public final class StacklessWriterException extends WriterException {

  public static final StacklessWriterException INSTANCE = new StacklessWriterException();

  static {
    INSTANCE.setStackTrace(WriterException.EMPTY_STACK_TRACE);
  }

}
