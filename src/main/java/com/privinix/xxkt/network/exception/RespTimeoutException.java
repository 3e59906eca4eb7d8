/*
 * Checked exception that keeps only the message passed to its constructor.
 */
package com.privinix.xxkt.network.exception;

/**
 * 响应超时
 */
public class RespTimeoutException extends Exception {

    public RespTimeoutException(String message) {
        super(message);
    }
}
