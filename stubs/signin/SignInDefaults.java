// Stand-in for play-services-base's default sign-in client builder (signin.SignInDefaults). Sign-in is a
// service not rebuilt here: the builder makes no client.
package signin;

import api.ApiDefinition;

public final class SignInDefaults {
    public static final ApiDefinition.ClientBuilder<SignInSession, SignInOptions> CLIENT_BUILDER =
            new ApiDefinition.ClientBuilder<>();
}
