package app.listeners;

/** Told when the convoy spinner's selection is confirmed (MultiCheckBox). */
public interface SelectionListener {
}
