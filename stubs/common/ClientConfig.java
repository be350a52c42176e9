// Stand-in for play-services-base's client settings (common.ClientConfig): the scopes a client asks for.
package common;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientConfig {
    public final Set<Scope> scopes;

    public ClientConfig(Set<Scope> scopes) {
        this.scopes = scopes;
    }
}
