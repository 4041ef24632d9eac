/*
 * A task of the kind given at construction; ForegroundStateHolder holds one of kind 2 as its lock.
 */
package s0;

public final class CallbackTask {
    public CallbackTask(int kind) {
    }
}
