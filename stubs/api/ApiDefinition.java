// Stand-in for play-services-base's description of a Google Play services API (api.ApiDefinition), with the
// types the copied gms.apiclient code names: an API is known by its name, with the options type O and a
// builder type for its client.
package api;

public final class ApiDefinition<O extends ApiDefinition.Options> {
    public final String name;

    public ApiDefinition(String name) {
        this.name = name;
    }

    /** The options a caller gives with an API. */
    public interface Options {
    }

    /** Builds the client T of an API from options O. */
    public static class ClientBuilder<T, O> {
    }
}
