// Stand-in for Gson's JsonReader: a type only (compile-only).
package com.google.gson.stream;

/**
 * Has no reading methods and a no-argument constructor here, unlike Gson's JsonReader, which must
 * be built over a Reader.
 */
public class JsonReader {
}
