package app.ads.proto;

/**
 * Wraps one HandlerBuilder, fixed at construction and read through a final field.
 */
public final class HandlerHolder {
    public final HandlerBuilder handler;

    public HandlerHolder(HandlerBuilder handlerBuilder) {
        this.handler = handlerBuilder;
    }
}
