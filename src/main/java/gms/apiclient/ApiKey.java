/*
 * Key pairing an API definition with its options, with equality on both parts and a hash computed
 * once in the constructor.
 */
package gms.apiclient;

import java.util.Arrays;

import api.ApiDefinition;
import com.google.android.gms.common.internal.Objects;

/**
 * A class representing an API/options pair and used as a key into maps.
 *
 */
public final class ApiKey<O extends ApiDefinition.Options> {

  public final ApiDefinition<O> api;
  public final O options;
  public final int hash;

  public ApiKey(ApiDefinition<O> api, O options) {
    this.api = api;
    this.options = options;
    // The hash is fixed here, so the options must not change their own hash while this key is
    // stored in a map.
    hash = Arrays.hashCode(new Object[] {api, options}) ;
  }

  @Override
  public final boolean equals(final Object otherObj) {
    if (otherObj == this) {
      return true;
    }
    if (!(otherObj instanceof ApiKey)) {
      return false;
    }
    ApiKey<?> rhs = (ApiKey<?>) otherObj;
    return Objects.equal(api, rhs.api) && Objects.equal(options, rhs.options);
  }

  @Override
  public final int hashCode() {
    return hash;
  }

}
