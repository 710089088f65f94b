// Stand-in for androidx.appcompat.widget.d4_2 (Toolbar's expanded action view presenter): holds the expanded item (compile-only).
package androidx.appcompat.widget;

public class d4_2 {
    public menu.ExpandableMenuItem i;
}
