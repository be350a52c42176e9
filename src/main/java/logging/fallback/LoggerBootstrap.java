/*
 * Static fallback logging helpers: a flag and a CallerResolver slot for shared state, printInfo
 * writing one prefixed line to standard error, and printException writing the message, a header
 * line, and then the Throwable's stack trace there too.
 */
package logging.fallback;

public final class LoggerBootstrap {
    public static boolean initialized = false;
    public static CallerResolver callerResolver;
    public static final void printInfo(final String msg) {
        System.err.println("SLF4J: " + msg);
    }
    public static final void printException(final String msg, final Throwable t) {
        System.err.println(msg);
        System.err.println("Reported exception:");
        t.printStackTrace();
    }
    // Exposes the protected call stack of SecurityManager.
    public static final class CallerResolver extends SecurityManager {
        public CallerResolver() {
            super();
        }
        @Override
        public Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }
}
