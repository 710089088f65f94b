// Stand-in for drawer.DrawerEventListener (DrawerLayout.DrawerListener): the files implement none of its callbacks.
package drawer;

public interface DrawerEventListener {
}
