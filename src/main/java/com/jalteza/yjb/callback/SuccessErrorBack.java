/*
 * Callback with two outcomes: success carries a T value, error carries none.
 */
package com.jalteza.yjb.callback;

public interface SuccessErrorBack<T> {
    void success(T t);

    void error();
}
