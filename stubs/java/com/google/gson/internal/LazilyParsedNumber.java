// Stand-in for Gson's LazilyParsedNumber: a number kept as its text and parsed when read.
package com.google.gson.internal;

import java.math.BigDecimal;

public class LazilyParsedNumber extends Number {
    public final String value;

    public LazilyParsedNumber(String value) {
        this.value = value;
    }

    public int intValue() {
        return new BigDecimal(value).intValue();
    }

    public long longValue() {
        return new BigDecimal(value).longValue();
    }

    public float floatValue() {
        return Float.parseFloat(value);
    }

    public double doubleValue() {
        return Double.parseDouble(value);
    }

    public String toString() {
        return value;
    }
}
