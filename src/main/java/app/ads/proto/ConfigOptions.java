/*
 * Message holding one repeated field of ConfigOption entries under field number 1. It starts with
 * an empty list, and addAllOptions appends to it. dynamicMethod answers the protobuf runtime's
 * requests by ordinal: a new instance, a builder, the shared default, the message layout and a
 * lazily made parser.
 */
package app.ads.proto;

import ads_mobile_sdk.AdsLog;
import com.google.protobuf.b0_2;
import com.google.protobuf.b_2;
import com.google.protobuf.c_2;
import com.google.protobuf.e0_2;
import com.google.protobuf.f0_2;
import com.google.protobuf.l1_2;
import com.google.protobuf.q0_2;
import com.google.protobuf.r1;
import java.util.List;

public final class ConfigOptions extends f0_2
    implements l1_2 {
  /**
   * Starts as the shared empty list; addAllOptions swaps in a mutable copy before it appends.
   */
  private q0_2 options_;

  public ConfigOptions() {
    options_ = f0_2.emptyProtobufList();
  }

  public static final int OPTIONS_FIELD_NUMBER = 1;

  /**
   * Returns the stored list itself rather than a snapshot.
   */
  public final List<ConfigOption> getOptionsList() {
    return options_;
  }

  public static void addAllOptions(ConfigOptions message, Iterable values) {
    q0_2 options = message.options_;
    // The list is copied before appending when it is not mutable.
    if (!((c_2) options).a) {
      message.options_ = f0_2.mutableCopy(options);
    }
    b_2.addAll(values, message.options_);
  }

  @Override
  public final Object dynamicMethod(

      e0_2 method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 3:
      return new ConfigOptions();
      case 4:
      return new ConfigOptionsBuilder(DEFAULT_INSTANCE);
      case 0:
      return (byte) 1;
      case 1:
      return null;
      case 2:
      {
        return f0_2.newMessageInfo(DEFAULT_INSTANCE,
            "\0\1\0\0\1\1\1\0\1\0\1\33",
            new Object[] {
              "options_",
              ConfigOption.class,
            });
      }
      case 5:
      return DEFAULT_INSTANCE;
      case 6:
        // Double-checked locking: the volatile PARSER is read once without the lock and again
        // under the class lock, so only one parser is created even when threads race here.
        r1 parser = PARSER;
        if (parser == null) {
          synchronized (ConfigOptions.class) {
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
    // Ordinals outside 0 to 6 fall through to here and give null after the log call.
    AdsLog.unsupportedOperation();
    return null;
  }

  private static final ConfigOptions DEFAULT_INSTANCE;
  static {
    ConfigOptions defaultInstance = new ConfigOptions();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(ConfigOptions.class,
        defaultInstance);
  }

  /**
   * The builder comes from the shared default instance, so it starts with an empty options list.
   */
  public static ConfigOptionsBuilder newBuilder() {
    return (ConfigOptionsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private static volatile r1 PARSER;

}
