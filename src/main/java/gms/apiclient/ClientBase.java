/*
 * Adds no members to ApiConnection; TypedClientBase extends it.
 */
package gms.apiclient;

import api.ApiConnection;

public class ClientBase extends ApiConnection {
}
