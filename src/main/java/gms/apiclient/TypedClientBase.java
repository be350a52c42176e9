/*
 * Adds no members; it only fixes an options type parameter on ClientBase.
 */
package gms.apiclient;

import api.ApiDefinition;

public final class TypedClientBase<O extends ApiDefinition.Options>
    extends ClientBase {
}
