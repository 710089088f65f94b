/*
 * Asks for a Yes/No confirmation before a list row is edited. kind picks the adapter type that
 * supplies the activity owning the dialog, and the listener class built for both buttons. Each
 * button listener receives this object, which carries the adapter and the row position, plus 0 for
 * Yes or 1 for No. Nothing is edited until one of those listeners runs.
 */
package com.google.android.material.datepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.listeners.ClientStatusDialogListener;
import app.listeners.ExpenseDateClickListener;
import app.listeners.FuelEntryClickListener;
import app.listeners.ItemListAdapter;
import app.listeners.TrackListAdapter;
import app.listeners.VehicleSelectListener2;

/**
 * A row's edit button: asks, then the listener copies row i of adapter j into the form.
 * kind 1 fuel, 2 user, 3 expense (ItemListAdapter), 4 client status (TrackListAdapter).
 */
public final class EditRowClickListener implements View.OnClickListener {
    /**
     * Cast by kind: ItemListAdapter for kinds 1 to 3 and TrackListAdapter otherwise, so a wrong
     * pairing throws ClassCastException on click.
     */
    public final Object adapter;
    /**
     * Row index fixed when the listener is created and passed on unchanged to the button
     * listeners.
     */
    public final int position;
    public final int kind;

    public EditRowClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Activity owner;
        DialogInterface.OnClickListener yes;
        DialogInterface.OnClickListener no;
        switch (kind) {
            case 1:
                owner = ((ItemListAdapter) adapter).owner;
                yes = new FuelEntryClickListener(this, 0);
                no = new FuelEntryClickListener(this, 1);
                break;
            case 2:
                owner = ((ItemListAdapter) adapter).owner;
                yes = new VehicleSelectListener2(this, 0);
                no = new VehicleSelectListener2(this, 1);
                break;
            case 3:
                owner = ((ItemListAdapter) adapter).owner;
                yes = new ExpenseDateClickListener(this, 0);
                no = new ExpenseDateClickListener(this, 1);
                break;
            // Any kind other than 1, 2 or 3 lands here.
            default:
                owner = ((TrackListAdapter) adapter).owner;
                yes = new ClientStatusDialogListener(this, 0);
                no = new ClientStatusDialogListener(this, 1);
                break;
        }
        // The dialog belongs to owner, so that activity must still be showing when the button is
        // clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setTitle("Edit item");
        builder.setMessage("Do you want to edit this item?");
        builder.setPositiveButton("Yes", yes);
        builder.setNegativeButton("No", no);
        builder.create().show();
    }
}
