package com.jd.andcomm.ext;

/**
 * Lazily creates one instance on the first get and hands the same instance to every later call.
 * The parameter is used only by the call that creates the instance.
 *
 * @param <T> type of the instance
 * @param <P> type of the value passed to create
 */
public abstract class Singleton<T, P> {
    private volatile T mInstance;

    protected abstract T create(P param);

    public final T get(P param) {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    mInstance = create(param);
                }
            }
        }
        return mInstance;
    }
}
