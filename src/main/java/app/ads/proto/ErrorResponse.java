package app.ads.proto;

import ads_mobile_sdk.AdsLog;
import com.google.protobuf.b0_2;
import com.google.protobuf.e0_2;
import com.google.protobuf.f0_2;
import com.google.protobuf.i_2;
import com.google.protobuf.l1_2;
import com.google.protobuf.r1;

public final class ErrorResponse extends f0_2
    implements l1_2 {
  public static final int ERROR_TEXT_FIELD_NUMBER = 2;
  private String errorText_;
  public static final int ERROR_CODE_FIELD_NUMBER = 3;
  private int errorCode_;
  public static final int ERROR_TOKEN_FIELD_NUMBER = 4;
  private i_2 errorToken_;

  public ErrorResponse() {
    this.errorText_ = "";
    this.errorToken_ = i_2.b;
  }

  public final String getErrorText() {
    return errorText_;
  }

  public static void setDefaultErrorText(ErrorResponse message) {
        message.errorText_ = "ERROR: Could not parse response from gateway service";
  }

  public final ErrorCode getErrorCode() {
    ErrorCode result = ErrorCode.forNumber(errorCode_);
    return result == null ? ErrorCode.UNRECOGNIZED : result;
  }

  public final i_2 getErrorToken() {
    return errorToken_;
  }

  @Override
  public final Object dynamicMethod(

      e0_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 3:
      return new ErrorResponse();
      case 4:
      return new ErrorResponseBuilder(
          DEFAULT_INSTANCE);
      case 0:
      return (byte) 1;
      case 1:
      return null;
      case 2:
      {
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\0\u0003\0\0\u0002\u0004\u0003\0\0\0"
                + "\u0002\u0208\u0003\f\u0004\n",
            new Object[] {
              "errorText_",
              "errorCode_",
              "errorToken_",
            });
      }
      case 5:
      return DEFAULT_INSTANCE;
      case 6:
        r1 parser = PARSER;
        if (parser == null) {
          synchronized (ErrorResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new b0_2();
              PARSER = parser;
            }
          }
        }
      return parser;
      default:
        break;
    }
    AdsLog.unsupportedOperation();
    return null;
  }

  private static final ErrorResponse DEFAULT_INSTANCE;
  static {
    ErrorResponse defaultInstance = new ErrorResponse();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(ErrorResponse.class,
        defaultInstance);
  }

  public static ErrorResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ErrorResponseBuilder newBuilder() {
    return (ErrorResponseBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private static volatile r1 PARSER;

}
