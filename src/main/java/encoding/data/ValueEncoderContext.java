package encoding.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * ValueEncoderContext encodes single values.
 *
 */
public interface ValueEncoderContext {

    /**
     * Encodes a string value.
     */
    @NonNull
    ValueEncoderContext addString(@Nullable String value) throws IOException;

    /**
     * Encodes a boolean value.
     */
    @NonNull
    ValueEncoderContext addBool(boolean value) throws IOException;
}
