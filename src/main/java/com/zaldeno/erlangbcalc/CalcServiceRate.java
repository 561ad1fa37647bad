/*
 * Sub-screen that converts a mean call duration into calls per hour, treating the duration as
 * seconds, and returns it under Constants.SERVICE_RATE. It follows the same flow as the arrivals
 * screen: a successful calculation stores the rate and enables OK; OK returns that stored value,
 * and cancel returns RESULT_CANCELED with no data.
 */
package com.zaldeno.erlangbcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class CalcServiceRate extends Activity
{
    EditText edtDuration;
    TextView tvwResult;
    TextView tvwErrorMessage;
    Button btnOK;
    double serviceRate = 0;
    double duration = 0;
    Intent result;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicerate);
        result = new Intent();
        edtDuration = findViewById(R.id.Duration);
        tvwResult = findViewById(R.id.Result);
        tvwErrorMessage = findViewById(R.id.ErrorMessage);
        btnOK = findViewById(R.id.ButtonOK);
        // OK stays disabled until a calculation succeeds.
        btnOK.setEnabled(false);
    }

    public void calculateServiceRate(View v)
    {
        if (formIsValid()) {
            // Example: 180 seconds gives 3600 / 180 = 20.0 calls per hour; a zero duration yields
            // Infinity through double division and is still accepted.
            serviceRate = 3600.0 / duration;
            tvwResult.setText(Double.toString(serviceRate));
            btnOK.setEnabled(true);
        } else {
            tvwResult.setText("");
            btnOK.setEnabled(false);
        }
    }

    /**
     * Only empty or non-numeric text fails; zero and negative durations pass.
     */
    private boolean formIsValid()
    {
        try {
            duration = Double.parseDouble(edtDuration.getText().toString());
        } catch (Exception e) {
            tvwErrorMessage.setText("Call duration is invalid");
            return false;
        }

        tvwErrorMessage.setText("");
        return true;
    }

    public void OK(View v)
    {
        // Sends the rate from the last successful calculation, not the current text in the field.
        result.putExtra(Constants.SERVICE_RATE, serviceRate);
        setResult(RESULT_OK, result);
        finish();
    }

    public void cancel(View v) {
        setResult(RESULT_CANCELED, null);
        finish();
    }
}
