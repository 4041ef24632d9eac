/*
 * Wraps one Service value, fixed at construction and read through a final field.
 */
package app.ads.proto;

public final class ServiceHolder {
    public final Service service;

    public ServiceHolder(Service serviceValue) {
        this.service = serviceValue;
    }
}
