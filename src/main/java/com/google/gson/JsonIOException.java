/*
 * Unchecked exception that carries a message, a cause, or both, so callers need not declare it.
 */
package com.google.gson;

public final class JsonIOException extends RuntimeException {
    public JsonIOException(String str) {
        super(str);
    }
    public JsonIOException(String str, Exception cause) {
        super(str, cause);
    }
    public JsonIOException(Exception cause) {
        super(cause);
    }
}
