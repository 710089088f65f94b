// Stand-in for Google Maps' OnMarkerDragListener (obfuscated name o3.e_2); the files implement none of its callbacks.
package o3;

public interface e_2 {
}
