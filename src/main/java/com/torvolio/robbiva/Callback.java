/*
 * Generic result callback: onSuccess receives a value of T, while onFailed receives only an error
 * message string.
 */
package com.torvolio.robbiva;

public interface Callback<T> {
    void onSuccess(T request);
    void onFailed(String errorMsg);
}
