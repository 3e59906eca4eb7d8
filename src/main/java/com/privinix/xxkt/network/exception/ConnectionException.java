/*
 * Checked exception that keeps only its message; refused connections arrive as this.
 */
package com.privinix.xxkt.network.exception;

/**
 * 请求异常
 */
public class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
}
