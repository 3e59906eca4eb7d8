/*
 * Checked exception that keeps only the message passed to its constructor.
 */
package com.privinix.xxkt.network.exception;

/**
 * 请求超时
 */
public class ReqTimeoutException extends Exception {

    public ReqTimeoutException(String message) {
        super(message);
    }
}
