package logging.fallback;

import java.io.ObjectStreamException;
import java.io.Serializable;

import logapi.LogTarget;
import logapi.LogTargetRegistry;

public abstract class SerializableLogger implements LogTarget, Serializable {
    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * Replace this instance with another instance based on the logger's name.
     */
    public Object readResolve() throws ObjectStreamException {
        // On deserialization, the copy read from the stream is replaced by whatever the registry
        // returns for this name.
        return LogTargetRegistry.lookup(getName());
    }

    /**
     * The name of this instance; none by default.
     */
    @Override
    public String getName() {
        return null;
    }

}
