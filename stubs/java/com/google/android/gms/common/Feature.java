// Stand-in for Play services' Feature (com.google.android.gms.common.Feature): a feature the files name (nothing reads it).
package com.google.android.gms.common;

public class Feature {
    public Feature(String name, long version) {
    }
}
