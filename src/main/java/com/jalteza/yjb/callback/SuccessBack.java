/*
 * Callback that hands a single value of type T to its receiver.
 */
package com.jalteza.yjb.callback;

public interface SuccessBack<T> {
    void call(T t);
}
