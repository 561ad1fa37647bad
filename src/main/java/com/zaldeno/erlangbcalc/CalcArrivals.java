/*
 * Sub-screen that turns a daily arrivals figure and a percentage into an arrival count and hands
 * it back to the screen that started it. calculateArrivals validates both fields, keeps the parsed
 * values in fields and enables OK only after a successful calculation. OK then returns the last
 * computed arrivals under Constants.ARRIVALS, and cancel returns RESULT_CANCELED with no data.
 */
package com.zaldeno.erlangbcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class CalcArrivals extends Activity
{
    EditText edtDailyArrivals;
    EditText edtRatio;
    TextView tvwResult;
    TextView tvwErrorMessage;
    Button btnOK;
    double arrivals = 0;
    /**
     * Percentage as typed by the user; calculateArrivals divides it by 100.
     */
    float ratio = 0;
    double dailyArrivals = 0;
    Intent result;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arrival);
        result = new Intent();
        edtDailyArrivals = findViewById(R.id.DailyArrivals);
        edtRatio = findViewById(R.id.Ratio);
        tvwResult = findViewById(R.id.Result);
        tvwErrorMessage = findViewById(R.id.ErrorMessage);
        btnOK = findViewById(R.id.ButtonOK);
        // OK starts disabled so nothing can be returned before a valid calculation.
        btnOK.setEnabled(false);
    }

    public void calculateArrivals(View v)
    {
        if (formIsValid()) {
            // Example: 2000 daily arrivals at a ratio of 12.5 gives 2000 * 0.125 = 250.0 arrivals.
            arrivals = dailyArrivals * (ratio / 100.0);
            tvwResult.setText(Double.toString(arrivals) + " arrivals");
            btnOK.setEnabled(true);
        } else {
            tvwResult.setText("");
            btnOK.setEnabled(false);
        }
    }

    /**
     * Parses the fields in order and stops at the first one that fails, showing its message; empty
     * or non-numeric text fails, but zero and negative values pass.
     */
    private boolean formIsValid()
    {
        try {
            dailyArrivals = Double.parseDouble(edtDailyArrivals.getText().toString());
        } catch (Exception e) {
            tvwErrorMessage.setText("Daily Arrivals is invalid");
            return false;
        }

        try {
            ratio = Float.parseFloat(edtRatio.getText().toString());
        } catch (Exception e) {
            tvwErrorMessage.setText("Ratio is invalid");
            return false;
        }

        tvwErrorMessage.setText("");
        return true;
    }

    public void OK(View v)
    {
        // Sends the value from the last successful calculation; edits made since then are not sent
        // unless the user recalculates.
        result.putExtra(Constants.ARRIVALS, arrivals);
        setResult(RESULT_OK, result);
        finish();
    }

    public void cancel(View v)
    {
        setResult(RESULT_CANCELED, null);
        finish();
    }
}
