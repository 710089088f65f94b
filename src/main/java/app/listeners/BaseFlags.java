package app.listeners;

import view.BaseView;

public abstract class BaseFlags extends BaseView {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
