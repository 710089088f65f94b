// Stand-in for Google Maps' Circle under the name mapmodel.Circle: the class of every circle a map makes, so each is a circle under all names.
package mapmodel;

public final class Circle extends q3.d_2 {
}
