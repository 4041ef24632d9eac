/*
 * Builder for ClientInfo. Every setter runs copyOnWrite and then delegates to the ClientInfo
 * static setter of the same name on the held instance. setSignal takes a SignalBuilder rather than
 * a built message, and the ClientInfo setter decides how that builder is used.
 */
package app.ads.proto;

import com.google.protobuf.a0_2;
import com.google.protobuf.f0_2;
import com.google.protobuf.i_2;
import com.google.protobuf.l1_2;

public final class ClientInfoBuilder
    extends a0_2 implements l1_2 {

  public final void setSignal(SignalBuilder value) {
    copyOnWrite();
    ClientInfo.setSignal((ClientInfo) instance, value);
  }

  public final void setRegion(String value) {
    copyOnWrite();
    ClientInfo.setRegion((ClientInfo) instance, value);
  }

  public final void setData(i_2 value) {
    copyOnWrite();
    ClientInfo.setData((ClientInfo) instance, value);
  }

  public final void setScore(double value) {
    copyOnWrite();
    ClientInfo.setScore((ClientInfo) instance, value);
  }

  public final void setId(String value) {
    copyOnWrite();
    ClientInfo.setId((ClientInfo) instance, value);
  }

  public final void setVersion(String value) {
    copyOnWrite();
    ClientInfo.setVersion((ClientInfo) instance, value);
  }

  public final void setLabel(String value) {
    copyOnWrite();
    ClientInfo.setLabel((ClientInfo) instance, value);
  }

  /**
   * The superclass makes the given instance the builder's starting point.
   */
  public ClientInfoBuilder(f0_2 defaultInstance) {
    super(defaultInstance);
  }
}
