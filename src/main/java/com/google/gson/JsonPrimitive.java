/*
 * Wraps a single JSON boolean, number or string, and each constructor rejects null. Numbers
 * compare by value across types. Two integral values compare as longs, any other pair of numbers
 * compares as doubles with NaN equal to NaN, and everything else uses the value's own equals.
 * hashCode follows the same split between integral and other numbers.
 */
package com.google.gson;

import java.io.Serializable;
import java.math.BigInteger;

import com.google.gson.internal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        if (bool == null) throw new NullPointerException();
        value = bool;
    }

    public JsonPrimitive(Number number) {
        if (number == null) throw new NullPointerException();
        value = number;
    }

    public JsonPrimitive(String string) {
        if (string == null) throw new NullPointerException();
        value = string;
    }

    public Number getAsNumber() {
        // String values are wrapped in LazilyParsedNumber instead of being converted here.
        return value instanceof String ? new LazilyParsedNumber((String)value) : (Number)value;
    }

    public String getAsString() {
        if (value instanceof Number) {
            // Numbers are rendered through getAsNumber, so an Integer 5 reads as "5" and a Double
            // 5.0 as "5.0".
            return getAsNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean)value).toString();
        } else {
            return (String)value;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive)obj;
        Serializable value = this.value;
        Serializable otherValue = other.value;
        if (value == null) {
            return otherValue == null;
        }
        // Example: Integer 5 and Long 5 are equal as longs. Integer 5 and Double 5.0 go to the
        // double comparison and are also equal. The string "5" and Integer 5 are not equal,
        // because only Number values take these branches.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        } else if (value instanceof Number && otherValue instanceof Number) {
            double thisDouble = getAsNumber().doubleValue();
            double otherDouble = other.getAsNumber().doubleValue();
            // The explicit NaN test is needed because NaN == NaN is false in Java.
            return thisDouble == otherDouble || (Double.isNaN(thisDouble) && Double.isNaN(otherDouble));
        } else {
            return value.equals(otherValue);
        }
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        long longValue;
        if (isIntegral(this)) {
            longValue = getAsNumber().longValue();
        } else {
            if (!(value instanceof Number)) {
                return value.hashCode();
            }
            // Non-integral numbers hash the bit pattern of their double value, and integral ones
            // hash the long value itself.
            longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds the upper 32 bits into the lower 32 before narrowing to int.
        return (int) (longValue ^ longValue >>> 32);
    }

    /**
     * Returns true if the primitive's value is an integral type (BigInteger, Long, Integer, Short, Byte)
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number)primitive.value;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }
}
