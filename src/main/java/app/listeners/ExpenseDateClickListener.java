package app.listeners;

import android.content.DialogInterface;

import com.google.android.material.datepicker.EditRowClickListener;

import tracker.eagle.globaleagletracking.ExpenseActivity;

public final class ExpenseDateClickListener implements DialogInterface.OnClickListener {
    public final EditRowClickListener datePicker;
    public final int kind;

    public ExpenseDateClickListener(EditRowClickListener datePicker, int kind) {
        this.kind = kind;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(kind){
            case 0:
                EditRowClickListener picker = datePicker;
                ((ExpenseActivity)((ItemListAdapter)picker.j).owner).dataAdapter.notifyDataSetChanged();
                break;
            default:
                dialog.cancel();
                break;
        }

    }
}
