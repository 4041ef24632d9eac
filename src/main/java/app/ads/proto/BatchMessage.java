package app.ads.proto;

import ads_mobile_sdk.AdsLog;
import java.util.List;

public final class BatchMessage extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int BATCH_FIELD_NUMBER = 1;
    private static volatile com.google.protobuf.Parser PARSER;
    private static final BatchMessage DEFAULT_INSTANCE = new BatchMessage();
    private com.google.protobuf.Internal.ProtobufList batch_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();

    static {
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(BatchMessage.class, DEFAULT_INSTANCE);
    }

    public static void addAllBatch(BatchMessage batchMessage, Iterable iterable) {
        com.google.protobuf.Internal.ProtobufList batchList = batchMessage.batch_;
        if (!((com.google.protobuf.AbstractProtobufList) batchList).isMutable) {
            batchMessage.batch_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(batchList);
        }
        com.google.protobuf.AbstractMessageLite.addAll(iterable, batchMessage.batch_);
    }

    public static void clearBatch(BatchMessage batchMessage) {
        batchMessage.getClass();
        batchMessage.batch_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    public static BatchMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BatchListBuilder newBuilder() {
        return (BatchListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"batch_", BatchEntry.class});
            case 3:
                return new BatchMessage();
            case 4:
                return new BatchListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (BatchMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.b0_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                AdsLog.unsupported();
                return null;
        }
    }

    public final List getBatchList() {
        return this.batch_;
    }
}
