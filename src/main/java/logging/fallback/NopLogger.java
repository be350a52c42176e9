package logging.fallback;

/**
 * A logger that does not output messages. Messages are discarded and nothing is written anywhere.
 */
public class NopLogger extends SerializableLogger {
    /**
     * Changing this value stops instances serialized with the old value from being read back.
     */
    private static final long serialVersionUID = -517220405410904473L;

    /** Shared instance. */
    public static final NopLogger NOP = new NopLogger();

    /**
     * Discards the message.
     */
    @Override
    public final void log(final String message, final Object first, final Object second) {
    }

    /**
     * A name for this no-op logger.
     * @return <code>NOP</code>
     */
    @Override
    public String getName() {
        // Constant name, so every instance reports the same identity.
        return "NOP";
    }
}
