/*
 * Holds a lock object and a volatile running flag, whose writes are visible to other threads
 * without taking the lock.
 */
package download;

public final class StateHolder {
    public final Object lock = new Object();
    public volatile boolean running;
}
