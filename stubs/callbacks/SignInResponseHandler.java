// Stand-in for play-services-base's sign-in response callback base (callbacks.SignInResponseHandler) that
// the copied gms.apiclient.SignInCallbacks extends. Sign-in is a service not rebuilt here: it has no
// members and answers nothing.
package callbacks;

public abstract class SignInResponseHandler {
}
