package barcode.writer;

public abstract class WriterException extends Exception {

  /**
   * Shared empty array used to clear stack traces of stackless instances.
   */
  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  public static final boolean IS_TESTING = System.getProperty("surefire.test.class.path") != null;

  // Stack traces are never filled in, which keeps these exceptions cheap to create.
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

}
