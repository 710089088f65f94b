package app.listeners;

import android.content.DialogInterface;

import com.google.android.material.datepicker.x_2;

import tracker.eagle.globaleagletracking.ExpenseActivity;

public final class ExpenseDateClickListener implements DialogInterface.OnClickListener {
    public final x_2 datePicker;
    public final int kind;

    public ExpenseDateClickListener(x_2 datePicker, int kind) {
        this.kind = kind;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(kind){
            case 0:
                x_2 picker = datePicker;
                ((ExpenseActivity)((ItemListAdapter)picker.j).owner).dataAdapter.notifyDataSetChanged();
                break;
            default:
                dialog.cancel();
                break;
        }

    }
}
