// Stand-in for the logging facade's event type (SLF4J's LoggingEvent, copied in under logevent).
package logevent;

public interface LogEvent {
}
