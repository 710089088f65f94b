/*
 * JSON array node backed by an ArrayList. Equality and hash code follow the element list, so two
 * arrays holding equal elements in the same order are equal. Iteration hands out the list's own
 * iterator.
 */
package com.google.gson;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
  public final ArrayList<JsonElement> items = new ArrayList<>();

  @Override
  public boolean equals(Object o) {
    return o == this || (o instanceof JsonArray && ((JsonArray)o).items.equals(items));
  }

  @Override
  public int hashCode() {
    return items.hashCode();
  }

  @Override
  public Iterator<JsonElement> iterator() {
    return items.iterator();
  }
}
