// Stand-in for play-services-base's sign-in client (signin.SignInSession), with the two calls the copied
// gms.apiclient.SignInCallbacks makes.
package signin;

import callbacks.SignInResponseHandler;

public interface SignInSession {
    void signIn(SignInResponseHandler callbacks);

    void disconnect();
}
