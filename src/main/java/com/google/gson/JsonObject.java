/*
 * JSON object node whose name/value members live in a LinkedTreeMap. Equality and hash code are
 * taken from that map, so two objects with the same pairs are equal.
 */
package com.google.gson;

import com.google.gson.internal.LinkedTreeMap;

public final class JsonObject extends JsonElement {
    public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>();

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonObject && ((JsonObject)o).members.equals(members));
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
