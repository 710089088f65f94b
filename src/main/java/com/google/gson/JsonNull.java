/*
 * Represents JSON null. Every JsonNull equals every other one and all share one class-based hash
 * code, which keeps hashing consistent with equals; INSTANCE is the shared value.
 */
package com.google.gson;

public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof JsonNull;
    }

    @Override
    public int hashCode() {
        return JsonNull.class.hashCode();
    }
}
