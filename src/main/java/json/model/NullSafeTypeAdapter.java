// Stand-in for Gson's null-safe TypeAdapter wrapper (library code, kept beside json.model.TypeAdapter): reads through the adapter it wraps.
package json.model;

import d5.JsonReader;

public final class NullSafeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;
    public final int kind;

    public NullSafeTypeAdapter(TypeAdapter delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader reader) {
        return delegate.read(reader);
    }
}
