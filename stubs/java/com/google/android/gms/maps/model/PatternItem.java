// Stand-in for Google Maps' PatternItem (com.google.android.gms.maps.model.PatternItem): a dash/gap/dot item of a line pattern; the files make some and use none.
package com.google.android.gms.maps.model;

public class PatternItem {
    public PatternItem(int type) {
    }
}
