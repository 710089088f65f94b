/*
 * Contract for turning the number at a JsonReader's current position into a Number.
 */
package com.google.gson;

import com.google.gson.stream.JsonReader;

public interface ToNumberStrategy{
    Number readNumber(JsonReader jsonReader);
}
