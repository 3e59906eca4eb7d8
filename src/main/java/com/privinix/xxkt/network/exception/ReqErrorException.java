/*
 * Checked exception that keeps only the message passed to its constructor.
 */
package com.privinix.xxkt.network.exception;

/**
 * 请求错误
 */
public class ReqErrorException extends Exception {

    public ReqErrorException(String message) {
        super(message);
    }
}
