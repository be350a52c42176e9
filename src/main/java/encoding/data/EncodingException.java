package encoding.data;

import androidx.annotation.NonNull;

/**
 * Thrown when there was an error encoding some data.
 */
public final class EncodingException extends RuntimeException {

    /**
     * Unchecked, so encoders can throw it without declaring it.
     */
    public EncodingException(@NonNull String message) {
        super(message);
    }

    public EncodingException(@NonNull String message, @NonNull Exception base) {
        super(message, base);
    }
}
