/*
 * Lists store types with fixed integers in value. getNumber returns those integers, except for
 * UNRECOGNIZED (-1), which calls Checks.illegalArgument, which throws.
 */
package app.ads.proto;

import com.google.protobuf.Internal;
import v4.Checks;

public enum StoreType
    implements Internal.EnumLite {
  STORE_TYPE_UNSPECIFIED(0),
  STORE_TYPE_CUSTOM(1),
  STORE_TYPE_APPLE_APP_STORE(2),
  STORE_TYPE_GOOGLE_PLAY(3),

  UNRECOGNIZED(-1),
  ;

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      Checks.illegalArgument(
          "Can't get the number of an unknown enum value.");
      return 0;
    }
    return value;
  }

  private StoreType(int value) {
    this.value = value;
  }

  public final int value;
}
