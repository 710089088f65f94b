// Stand-in for view.BaseView: the library base class of app.listeners.BaseFlags, which nothing calls.
package view;

public abstract class BaseView {
}
