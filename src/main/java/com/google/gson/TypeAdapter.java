/*
 * Base for adapters that read a value from a JsonReader; nullSafe wraps this adapter in a
 * NullSafeTypeAdapter, passing 2 as its second argument.
 */
package com.google.gson;

import com.google.gson.stream.JsonReader;

public abstract class TypeAdapter {
    public final NullSafeTypeAdapter nullSafe() {
        return new NullSafeTypeAdapter(this, 2);
    }
    public abstract Object read(JsonReader reader);
}
