/*
 * Dialog button handler for the expense list: kind 0 refreshes the ExpenseActivity adapter,
 * reached through editListener's ItemListAdapter owner, so changed rows are redrawn; any other
 * kind only cancels the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.google.android.material.datepicker.EditRowClickListener;

import tracker.eagle.globaleagletracking.ExpenseActivity;

public final class ExpenseDateClickListener implements DialogInterface.OnClickListener {
    public final EditRowClickListener editListener;
    public final int kind;

    public ExpenseDateClickListener(EditRowClickListener editListener, int kind) {
        this.kind = kind;
        this.editListener = editListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(kind){
            case 0:
                ((ExpenseActivity)((ItemListAdapter)editListener.adapter).owner).dataAdapter.notifyDataSetChanged();
                break;
            default:
                dialog.cancel();
                break;
        }

    }
}
