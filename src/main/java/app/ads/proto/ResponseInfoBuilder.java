/*
 * Builder for ResponseInfo. Each setter first calls copyOnWrite and then hands the value to the
 * ResponseInfo static setter of the same name, applied to the instance the builder holds. Source
 * takes an EnumValue, token an i_2 and timestamp an e2; the remaining fields take plain strings.
 */
package app.ads.proto;

import com.google.protobuf.a0_2;
import com.google.protobuf.e2;
import com.google.protobuf.f0_2;
import com.google.protobuf.i_2;
import com.google.protobuf.l1_2;

public final class ResponseInfoBuilder
    extends a0_2 implements l1_2 {

  public final void setSource(EnumValue value) {
    // Must come before the static setter so the held instance can be copied before it is written.
    copyOnWrite();
    ResponseInfo.setSource((ResponseInfo) instance, value);
  }

  public final void setToken(i_2 value) {
    copyOnWrite();
    ResponseInfo.setToken((ResponseInfo) instance, value);
  }

  public final void setUrl(String value) {
    copyOnWrite();
    ResponseInfo.setUrl((ResponseInfo) instance, value);
  }

  public final void setAgent(String value) {
    copyOnWrite();
    ResponseInfo.setAgent((ResponseInfo) instance, value);
  }

  public final void setPayload(String value) {
    copyOnWrite();
    ResponseInfo.setPayload((ResponseInfo) instance, value);
  }

  public final void setPath(String value) {
    copyOnWrite();
    ResponseInfo.setPath((ResponseInfo) instance, value);
  }

  public final void setHost(String value) {
    copyOnWrite();
    ResponseInfo.setHost((ResponseInfo) instance, value);
  }

  public final void setTimestamp(e2 value) {
    copyOnWrite();
    ResponseInfo.setTimestamp((ResponseInfo) instance, value);
  }

  public ResponseInfoBuilder(f0_2 defaultInstance) {
    super(defaultInstance);
  }
}
