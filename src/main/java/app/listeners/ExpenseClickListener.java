/*
 * Runs the buttons of the expense screen, chosen by action: 0 opens the date picker, 1 builds an
 * intent for the screen, and any other value recomputes the results. The calculation reads every
 * expense field, treats an empty field as zero, and multiplies the two quantity/rate pairs. It
 * sums everything into a total expense and subtracts that from the activity's grossSale to get net
 * profit. The mtax percentage is applied only when profit exceeds 600000, and each result is
 * formatted and written to its output field.
 */
package app.listeners;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;

import java.text.DecimalFormat;

import tracker.eagle.globaleagletracking.ExpenseActivity;

public final class ExpenseClickListener implements View.OnClickListener {
    public final int action;
    public final ExpenseActivity activity;

    public ExpenseClickListener(ExpenseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        switch(action){
            case 0:
                // 1 marks this picker as serving the expense screen; AddFuel passes 0.
                DialogFragment newFragment = new DatePickerFragment(1);
                newFragment.show(activity.getFragmentManager(), "Select Date");
                break;
            case 1:
                Intent newRequest = new Intent(activity,ExpenseActivity.class);
                break;
            default:
                try {
                double bori=0.0,rate_b=0.0,fuel=0.0,rate_f=0.0,bills=0.0,salary=0.0,rent=0.0,labour=0.0;
                double extra=0.0,exp=0.0,exp1=0.0,exp2=0.0,exp3=0.0,mtax=0.0;
                // A quantity and its rate are read only as a pair; if either is empty, both stay
                // 0, so that product adds nothing.
                if(activity.boriField.getText() != null && !activity.boriField.getText().toString().equals("")
                        && activity.rate1Field.getText() != null && !activity.rate1Field.getText().toString().equals(""))
                {
                    bori=new Double(activity.boriField.getText().toString());
                    rate_b=new Double(activity.rate1Field.getText().toString());
                }
                if(activity.fuelField.getText() != null && !activity.fuelField.getText().toString().equals("")
                        && activity.rate2Field.getText() != null && !activity.rate2Field.getText().toString().equals(""))
                {
                    fuel=new Double(activity.fuelField.getText().toString());
                    rate_f=new Double(activity.rate2Field.getText().toString());
                }
                if(activity.billsField.getText() != null && !activity.billsField.getText().toString().equals(""))
                    bills=new Double(activity.billsField.getText().toString());
                if(activity.salaryField.getText() != null && !activity.salaryField.getText().toString().equals(""))
                    salary=new Double(activity.salaryField.getText().toString());
                if(activity.rentField.getText() != null && !activity.rentField.getText().toString().equals(""))
                    rent=new Double(activity.rentField.getText().toString());
                if(activity.dailyWagesField.getText() != null && !activity.dailyWagesField.getText().toString().equals(""))
                    labour=new Double(activity.dailyWagesField.getText().toString());
                if(activity.miscField.getText() != null && !activity.miscField.getText().toString().equals(""))
                    extra=new Double(activity.miscField.getText().toString());
                if(activity.expField.getText() != null && !activity.expField.getText().toString().equals(""))
                    exp=new Double(activity.expField.getText().toString());
                if(activity.exp1Field.getText() != null && !activity.exp1Field.getText().toString().equals(""))
                    exp1=new Double(activity.exp1Field.getText().toString());
                if(activity.exp2Field.getText() != null && !activity.exp2Field.getText().toString().equals(""))
                    exp2=new Double(activity.exp2Field.getText().toString());
                if(activity.exp3Field.getText() != null && !activity.exp3Field.getText().toString().equals(""))
                    exp3=new Double(activity.exp3Field.getText().toString());
                if(activity.mtaxField.getText() != null && !activity.mtaxField.getText().toString().equals(""))
                    mtax=new Double(activity.mtaxField.getText().toString());


                // Example: bori 10 at rate 50, fuel 20 at rate 90 and bills 200, with all other
                // fields empty, gives 200 + 500 + 1800 = 2500.
                double totalExpense=bills+salary+rent+labour+extra+exp+exp1+exp2+exp3+bori*rate_b+fuel*rate_f;
                String expZ = "##.##";
                // The pattern shows at most two decimals and drops trailing zeros, with half-even
                // rounding. So 2500.0 prints as "2500" and 1234.567 as "1234.57". With no required
                // integer digit, 0.5 prints as ".5".
                DecimalFormat expDF = new DecimalFormat(expZ);
                String expValue = ""+expDF.format(totalExpense);
                activity.totalExpField.setText(expValue);

                // grossSale is parsed here too, so a non-numeric grossSale also ends in the catch
                // below, after the total has already been shown. The result is negative when
                // expenses exceed sales.
                double netProfit=new Double(activity.grossSale)-totalExpense;
                String profitZ = "##.##";
                DecimalFormat profitDF = new DecimalFormat(profitZ);
                String profitValue = ""+profitDF.format(netProfit);
                activity.netProfitField.setText(profitValue);

                double taxPayable=0.0;
                // The tax is a flat percentage of the whole profit, not only of the part above the
                // threshold. Profit 700000 with mtax 10 gives 70000, while profit 600000 gives 0.
                if(netProfit>600000)
                {
                    taxPayable=(netProfit*mtax)/100.0;
                }
                String taxZ = "##.##";
                DecimalFormat taxDF = new DecimalFormat(taxZ);
                String taxValue = ""+taxDF.format(taxPayable);
                activity.taxPayableField.setText(taxValue);
                } catch (NumberFormatException e) {
                    androidx.activity.MessageHelpers.toastError(e, new StringBuilder("Enter numbers only: "), activity.getApplicationContext(), 0);
                }
                break;
        }
    }
}
