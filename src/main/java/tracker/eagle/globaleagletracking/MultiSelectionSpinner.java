/*
 * A Spinner that lets the user pick several of its items and shows them as one comma-separated
 * line. items holds the choices, and selected, with the parallel checked array, records which are
 * picked; the adapter keeps one entry with the joined text. A tap opens a multi-choice dialog over
 * items and selected, whose ticks come back to onClick, and its Track and Cancel buttons go to
 * SpinnerDialogClickListener. setItems must run before the selection and query methods, since they
 * all read items and selected.
 */
package tracker.eagle.globaleagletracking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import app.listeners.SelectionListener;
import app.listeners.SpinnerDialogClickListener;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MultiSelectionSpinner extends Spinner implements
        DialogInterface.OnMultiChoiceClickListener {

    /**
     * Holds at most one entry, the joined selection text or the first item; setAdapter is blocked,
     * so this stays the only adapter.
     */
    public final ArrayAdapter adapter;
    /**
     * Set by performClick to the selection text as it stood when the dialog opened, before any
     * change made in it.
     */
    public String selectedText;
    public String[] items = null;
    public boolean[] selected = null;
    /**
     * Mirrors selected in the setSelection methods; onClick updates only selected.
     */
    public boolean[] checked = null;
    public SelectionListener listener;


    //returns string like item1, item2, item3
    public String getSelectedItemsAsString() {
        StringBuilder sb = new StringBuilder();
        boolean foundOne = false;

        for (int i = 0; i < items.length; ++i) {
            if (selected[i]) {
                if (foundOne) {
                    sb.append(", ");
                }
                foundOne = true;

                sb.append(items[i]);
            }
        }
        return sb.toString();

    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        adapter = new ArrayAdapter<>(context, R.layout.spiner_item);
        // Calls Spinner's own setAdapter because the override below always throws.
        super.setAdapter(adapter);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which indexes items; an index past selected, or a call before setItems, throws instead.
        if (selected != null && which < selected.length) {
            selected[which] = isChecked;
            adapter.clear();
            adapter.add(joinSelected());

        } else {
            throw new IllegalArgumentException("Argument 'which' is out of bounds.");
        }

    }

    @Override
    public final boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Please select Convoy! ");
        // The dialog starts from the selected array and sends each tick to onClick, which writes
        // it back and refreshes the shown text at once.
        builder.setMultiChoiceItems(items, selected, this);
        selectedText = getSelectedItemsAsString();
        builder.setPositiveButton("Track", new SpinnerDialogClickListener(this, 0));
        builder.setNegativeButton("Cancel", new SpinnerDialogClickListener(this, 1));
        builder.show();
        // Returning true without calling super keeps Spinner's own dropdown from opening.
        return true;
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> selection = new LinkedList<>();
        for (int i = 0; i < items.length; ++i) {
            if (selected[i]) {
                selection.add(i);
            }
        }
        return selection;
    }

    public List<String> getSelectedStrings() {
        List<String> selection = new LinkedList<>();
        for (int i = 0; i < items.length; ++i) {
            if (selected[i]) {
                selection.add(items[i]);
            }
        }
        return selection;
    }

    public void setItems(List<String> items) {
        this.items = items.toArray(new String[items.size()]);
        selected = new boolean[this.items.length];
        checked = new boolean[this.items.length];
        adapter.clear();
        // Both setItems versions need at least one item, since they show items[0], and they reset
        // the selection to the first item only; this version leaves checked all false.
        adapter.add(this.items[0]);
        Arrays.fill(selected, false);
        selected[0] = true;
    }

    public void setItems(String[] listItems) {
        items = listItems;
        selected = new boolean[items.length];
        checked = new boolean[items.length];
        adapter.clear();
        adapter.add(items[0]);
        Arrays.fill(selected, false);
        selected[0] = true;
        checked[0] = true;

    }

    /**
     * Matches with equals, so case counts; unknown strings are skipped, and an item that appears
     * twice in items gets both positions picked.
     */
    public void setSelection(List<String> selection) {
        for (int i = 0; i < selected.length; ++i) {
            selected[i] = false;
            checked[i] = false;
        }
        for (String sel : selection) {
            for (int j = 0; j < items.length; ++j) {
                if (items[j].equals(sel)) {
                    selected[j] = true;
                    checked[j] = true;
                }
            }
        }
        adapter.clear();
        adapter.add(joinSelected());
    }

    public void setSelection(String[] selection) {
        for (int i = 0; i < selected.length; ++i) {
            selected[i] = false;
            checked[i] = false;
        }
        for (String cell : selection) {
            for (int j = 0; j < items.length; ++j) {
                if (items[j].equals(cell)) {
                    selected[j] = true;
                    checked[j] = true;
                }
            }
        }
        adapter.clear();
        adapter.add(joinSelected());
    }

    @Override
    public void setSelection(int index) {
        for (int i = 0; i < selected.length; ++i) {
            selected[i] = false;
            checked[i] = false;
        }
        // Flags are cleared before the bounds check, so a bad index leaves nothing picked while
        // the text still shows the old selection.
        if (index < 0 || index >= selected.length) {
            throw new IllegalArgumentException("Index " + index + " is out of bounds.");
        } else {
            selected[index] = true;
            checked[index] = true;
            adapter.clear();
            adapter.add(joinSelected());
        }
    }

    public void setSelection(int[] selectedIndices) {
        for (int i = 0; i < selected.length; ++i) {
            selected[i] = false;
            checked[i] = false;
        }
        for (int i : selectedIndices) {
            // Throws on the first bad index after earlier ones are already set, leaving the shown
            // text unchanged. Example: {0, 5} with three items leaves item 0 picked and throws for
            // 5.
            if (i < 0 || i >= selected.length) {
                throw new IllegalArgumentException("Index " + i + " is out of bounds.");
            } else {
                selected[i] = true;
                checked[i] = true;
            }
        }

        adapter.clear();
        adapter.add(joinSelected());
    }

    public void setListener(SelectionListener selectionListener) {
        this.listener = selectionListener;
    }

    public final String joinSelected() {
        StringBuilder builder = new StringBuilder();
        boolean first = false;

        for (int i = 0; i < this.items.length; ++i) {
            if (this.selected[i]) {
                // first turns true once an item has been written, so the separator goes only
                // between items.
                if (first) {
                    builder.append(", ");
                }
                first = true;
                builder.append(this.items[i]);
            }
        }
        return builder.toString();
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        throw new RuntimeException(
                "setAdapter is not supported by MultiSelectSpinner.");
    }
}
