// Stand-in for the logging facade's logger type (SLF4J's Logger, copied in under logapi), with the members
// the copied fallback loggers (logging.fallback) implement and call.
package logapi;

public interface LogTarget {
    String getName();

    void log(String message, Object first, Object second);
}
