/*
 * Builds PairMessage values holding a FirstValue and a SecondValue. Getters read the instance
 * without copying, and setters call copyOnWrite before PairMessage's static setters.
 */
package app.ads.proto;

public final class PairBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Returns whatever the current instance holds, including values set earlier on this builder.
     */
    public final FirstValue getFirst() {
        return ((PairMessage) this.instance).getFirst();
    }

    public final SecondValue getSecond() {
        return ((PairMessage) this.instance).getSecond();
    }

    public final void setFirst(FirstValue first) {
        copyOnWrite();
        PairMessage.setFirst((PairMessage) this.instance, first);
    }

    public final void setSecond(SecondValue second) {
        copyOnWrite();
        PairMessage.setSecond((PairMessage) this.instance, second);
    }

    public PairBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
