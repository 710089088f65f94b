// Stand-in for Gson's LinkedTreeMap: an insertion-ordered map.
package com.google.gson.internal;

import java.util.LinkedHashMap;

/**
 * Null keys are accepted here, as LinkedHashMap allows them, while Gson's LinkedTreeMap throws
 * NullPointerException on a null key.
 */
public class LinkedTreeMap<K, V> extends LinkedHashMap<K, V> {
}
