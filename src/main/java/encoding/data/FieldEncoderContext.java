package encoding.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * FieldEncoderContext encodes fields inside of objects.
 *
 */
public interface FieldEncoderContext {

    /**
     * Encodes a 32 bit int field.
     */
    @NonNull
    FieldEncoderContext addInt(@NonNull FieldDescriptor field, int value)
            throws IOException;

    /**
     * Encodes a 64 bit int field.
     */
    @NonNull
    FieldEncoderContext addLong(@NonNull FieldDescriptor field, long value)
            throws IOException;

    /**
     * Encodes a boolean field.
     */
    @NonNull
    FieldEncoderContext addBoolean(@NonNull FieldDescriptor field, boolean value)
            throws IOException;

    /**
     * Encodes an object field.
     */
    @NonNull
    FieldEncoderContext addObject(@NonNull FieldDescriptor field, @Nullable Object value)
            throws IOException;
}
