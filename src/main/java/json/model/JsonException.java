package json.model;

public final class JsonException extends RuntimeException {
    public JsonException(String str) {
        super(str);
    }
    public JsonException(String str, Exception cause) {
        super(str, cause);
    }
    public JsonException(Exception cause) {
        super(cause);
    }
}
