/*
 * Callers pass status 0 on back, the server's code after a request, and 1 with a token.
 */
package cn.uc.gamesdk.lib.common;

/**
 * Hands a result back to the caller, with its status code.
 */
public interface Callback<T> {

    void callback(Integer status, T result);
}
