/*
 * Callback with no argument and no result, run for example when a dialog is confirmed.
 */
package com.jalteza.yjb.callback;

public interface EmptyBack {
    void call();
}
