package barcode.writer;

/**
 * Thrown when contents can't be encoded in the requested format and size.
 */
public final class EncodeException extends Exception {

  public EncodeException(Throwable cause) {
    super(cause);
  }

}
