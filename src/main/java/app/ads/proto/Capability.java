/*
 * Lists capability constants, each holding a fixed integer in value that getNumber returns.
 * UNRECOGNIZED holds -1, but getNumber never hands that back: it calls Checks.illegalArgument, which
 * throws.
 */
package app.ads.proto;

import com.google.protobuf.Internal;
import v4.Checks;

public enum Capability
    implements Internal.EnumLite {
  CAPABILITY_UNSPECIFIED(0),
  CAPABILITY_WORK_MANAGER(1),
  CAPABILITY_WORK_MANAGER_DATABASE_IMPL(2),
  CAPABILITY_ANDROIDX_STARTUP_PROVIDER(3),
  CAPABILITY_CRONET(4),
  CAPABILITY_CRONET_FALLBACK_PROVIDER(5),
  CAPABILITY_OKHTTP3(6),
  CAPABILITY_PLAY_SERVICES_BASE(7),
  CAPABILITY_OMID(8),
  CAPABILITY_INSTALL_REFERRER(9),
  CAPABILITY_APP_SET_ID(10),
  CAPABILITY_FIREBASE_INSTALLATIONS(11),
  CAPABILITY_BILLING_CLIENT(12),
  CAPABILITY_AD_QUALITY(13),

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

  private Capability(int value) {
    this.value = value;
  }

  /**
   * Set once by the constructor. For UNRECOGNIZED it is -1, and reading this field directly still
   * gives -1 even though getNumber does not.
   */
  public final int value;
}
