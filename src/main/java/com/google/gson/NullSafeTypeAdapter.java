// Stand-in for Gson's null-safe TypeAdapter wrapper (library code, kept beside com.google.gson.TypeAdapter): reads through the adapter it wraps.
package com.google.gson;

import com.google.gson.stream.JsonReader;

/**
 * Reading passes straight through to delegate; kind is stored but read by no code here.
 */
public final class NullSafeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;
    public final int kind;

    public NullSafeTypeAdapter(TypeAdapter delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader reader) {
        // Every token, JSON null included, reaches delegate unchanged.
        return delegate.read(reader);
    }
}
