// Stand-in for play-services-base's sign-in options (signin.SignInOptions). Sign-in is a service not
// rebuilt here; no options are read.
package signin;

import api.ApiDefinition;

public final class SignInOptions implements ApiDefinition.Options {
}
