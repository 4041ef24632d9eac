/*
 * Message holding a repeated Capability field, stored as raw ints. addAllCapabilities turns each
 * Capability into its number with getNumber before appending it. getCapabilitiesList wraps the
 * stored ints in a view that maps them back through an IndexedConverter. dynamicMethod serves the
 * runtime's requests the same way as in the other messages.
 */
package app.ads.proto;

import ads_mobile_sdk.AdsLog;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import s0.IndexedConverter;

public final class CapabilityList extends GeneratedMessageLite
    implements MessageLiteOrBuilder {
  public static final int CAPABILITIES_FIELD_NUMBER = 1;
  /**
   * Holds enum numbers, not constants; starts as the shared empty int list.
   */
  private Internal.IntList capabilities_;
  private int capabilitiesMemoizedSerializedSize;
  /**
   * One converter, shared by every view that getCapabilitiesList returns.
   */
  private static final Internal.ListAdapter.Converter
      capabilities_converter_ = new IndexedConverter(
          13);

  public CapabilityList() {
    capabilities_ = GeneratedMessageLite.emptyIntList();
  }

  public static void addAllCapabilities(CapabilityList message, Iterable values) {
    Internal.IntList capabilities = message.capabilities_;
    // The list is copied before appending when it is not mutable.
    if (!capabilities.isModifiable()) {
      message.capabilities_ = GeneratedMessageLite.mutableCopy(capabilities);
    }
    // values must hold only Capability instances; any other element fails the cast when it is
    // read.
    for (Capability capability : (Iterable<Capability>) values) {
      // Passing UNRECOGNIZED reaches the illegal-argument path in getNumber, which throws before
      // anything is stored.
      message.capabilities_.addInt(capability.getNumber());
    }
  }

  public final Internal.ListAdapter getCapabilitiesList() {
    // Builds a new wrapper on every call, around the stored int list and the shared converter.
    return new Internal.ListAdapter(capabilities_, capabilities_converter_);
  }

  @Override
  public final Object dynamicMethod(

      GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
      return new CapabilityList();
      case NEW_BUILDER:
      return new CapabilityListBuilder(
          DEFAULT_INSTANCE);
      case GET_MEMOIZED_IS_INITIALIZED:
      return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
      return null;
      case BUILD_MESSAGE_INFO:
      {
        return newMessageInfo(
            DEFAULT_INSTANCE,
            "\0\1\0\0\1\1\1\0\1\0\1,",
            new Object[] {
              "capabilities_",
            });
      }
      case GET_DEFAULT_INSTANCE:
      return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        // Same double-checked locking as in the other messages: one parser per class, published
        // through the volatile field.
        if (parser == null) {
          synchronized (CapabilityList.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

  private static final CapabilityList DEFAULT_INSTANCE;
  static {
    CapabilityList defaultInstance = new CapabilityList();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(CapabilityList.class,
        defaultInstance);
  }

  public static CapabilityListBuilder newBuilder() {
    return (CapabilityListBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private static volatile Parser PARSER;

}
