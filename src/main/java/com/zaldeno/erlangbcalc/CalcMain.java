/*
 * Main screen that computes how many ports an arrival rate, service rate and service grade need,
 * using ErlangB.getPorts. Two helper screens, started for a result, can fill in the arrivals and
 * service rate fields; onActivityResult tells their replies apart by request code. The options
 * menu offers an About dialog built by AboutDialogBuilder.
 */
package com.zaldeno.erlangbcalc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class CalcMain extends Activity {

    private double arrivalRate = 0;
    private double serviceRate = 0;
    private double serviceGrade = 0;
    /**
     * Held as a double because getPorts returns one, which can be positive infinity when no port
     * count meets the grade.
     */
    private double numberPorts = 0;
    private EditText edtArrivals;
    private EditText edtServiceRate;
    private EditText edtServiceGrade;
    private TextView tvwResult;
    private TextView tvwErrorMessage;


    /**
     * Request codes must differ so onActivityResult can route each reply to the right field.
     */
    private static final int SHOW_SUBACTIVITY_ARRIVALS = 1;
    private static final int SHOW_SUBACTIVITY_SERVICE_RATE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        edtArrivals = findViewById(R.id.Arrivals);
        edtServiceRate = findViewById(R.id.ServiceRate);
        edtServiceGrade = findViewById(R.id.ServiceGrade);
        tvwResult = findViewById(R.id.Result);
        tvwErrorMessage = findViewById(R.id.ErrorMessage);
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // The item id must match the case in onOptionsItemSelected.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.menu_about);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        super.onOptionsItemSelected(item);

        switch(item.getItemId())
        {
            case Menu.FIRST:
                showAboutDialog();
                return true;
        }
        // Returning false for any other item id lets the system keep handling the selection.
        return false;
    }

    private void showAboutDialog()
    {
        try
        {
            AboutDialogBuilder.create(this).show();
        } catch (PackageManager.NameNotFoundException e)
        {
            // If the package lookup fails, no dialog is shown and only the stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * Parses the three fields in order and stops at the first failure; values are not
     * range-checked, so a zero service rate makes getPorts return infinity, shown as "Infinity
     * ports".
     */
    private boolean formIsValid()
    {
        try
        {
            arrivalRate = Double.parseDouble(edtArrivals.getText().toString());
        } catch (Exception e)
        {
            tvwErrorMessage.setText("Arrival Rate is invalid");
            return false;
        }

        try
        {
            serviceRate = Double.parseDouble(edtServiceRate.getText().toString());
        } catch (Exception e)
        {
            tvwErrorMessage.setText("Service Rate is invalid");
            return false;
        }

        try {
            serviceGrade = Double.parseDouble(edtServiceGrade.getText().toString());
        } catch (Exception e)
        {
            tvwErrorMessage.setText("Service Grade is invalid");
            return false;
        }

        tvwErrorMessage.setText("");
        return true;
    }

    public void calculatePorts(View v) {
        if (formIsValid())
        {
            // Example: 100 arrivals and a service rate of 20 give 5 Erl of traffic; at grade 0.01,
            // 10 ports block about 0.018 and 11 about 0.008, so the result is 11.0.
            numberPorts = ErlangB.getPorts(arrivalRate, serviceRate, serviceGrade);
            tvwResult.setText(Double.toString(numberPorts) + " ports");
        }
        else
            tvwResult.setText("");
    }

    public void calcArrivals(View v) {
        // The request code lets onActivityResult recognise this screen's reply.
        startActivityForResult(new Intent(this,CalcArrivals.class), SHOW_SUBACTIVITY_ARRIVALS);
    }

    public void calcServiceRate(View v) {
        startActivityForResult(new Intent(this,CalcServiceRate.class), SHOW_SUBACTIVITY_SERVICE_RATE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SHOW_SUBACTIVITY_ARRIVALS:
                if (resultCode == RESULT_OK) {
                    // The sub-screens send RESULT_OK only together with a result Intent, so data
                    // is set here; 0 is used if the extra is absent.
                    double arrivals = data.getDoubleExtra(Constants.ARRIVALS, 0);
                    // Only the text field is filled; the user must press calculate again, which
                    // re-parses it.
                    edtArrivals.setText(Double.toString(arrivals));
                }
                break;
            case SHOW_SUBACTIVITY_SERVICE_RATE:
                if (resultCode == RESULT_OK) {
                    double serviceRate = data.getDoubleExtra(Constants.SERVICE_RATE, 0);
                    edtServiceRate.setText(Double.toString(serviceRate));
                }
                break;
        }
    }
}
