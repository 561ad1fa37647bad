/*
 * Robolectric tests that drive the main screen and its two helper screens as a user would, by
 * typing into fields and clicking views found by their label text. Each test starts from a newly
 * built main screen. A helper is reached only through open, which saves the intent the main screen
 * sent in the request field. Close then hands the helper's result code and data back to the main
 * screen with that same intent, so each close must follow the open of the same helper. Every
 * helper starts with OK disabled, and calculate checks that OK is enabled exactly when a result is
 * shown.
 */
package com.zaldeno.erlangbcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the screens through their layouts, as a user would. */
@RunWith(RobolectricTestRunner.class)
public class CalcMainTest
{
    private CalcMain main;

    @Before
    public void start()
    {
        // setup() runs the activity through create, start and resume, so the layout and options
        // menu exist before any test touches them.
        main = Robolectric.buildActivity(CalcMain.class).setup().get();
    }

    @Test
    public void calculateShowsThePortsOrNamesTheBadField()
    {
        type(main, R.id.Arrivals, "120");
        type(main, R.id.ServiceRate, "20");
        type(main, R.id.ServiceGrade, "0.01");
        click(main, "Calculate");
        // The test expects 120 arrivals at a service rate of 20 with a grade of 0.01 to give 13
        // ports.
        assertEquals("13.0 ports", text(main, R.id.Result));

        // Clearing one field and recalculating checks that the old result is blanked and the error
        // names that field.
        type(main, R.id.ServiceRate, "");
        click(main, "Calculate");
        assertEquals("", text(main, R.id.Result));
        assertEquals("Service Rate is invalid", text(main, R.id.ErrorMessage));
    }

    @Test
    public void arrivalsHelperHandsBackItsResult()
    {
        Activity helper = open("Arrivals", CalcArrivals.class);
        type(helper, R.id.DailyArrivals, "1000");
        type(helper, R.id.Ratio, "12.5");
        calculate(helper, "125.0 arrivals", "");
        // Clearing the ratio and then entering it again checks that an error disables OK and that
        // a later good calculation enables it again.
        type(helper, R.id.Ratio, "");
        calculate(helper, "", "Ratio is invalid");
        type(helper, R.id.Ratio, "12.5");
        calculate(helper, "125.0 arrivals", "");
        close(helper, "OK");
        // The main field receives the bare number, without the " arrivals" suffix shown in the
        // helper's result.
        assertEquals("125.0", text(main, R.id.Arrivals));
    }

    @Test
    public void serviceRateHelperHandsBackARateThePortCountUses()
    {
        Activity helper = open("Service rate", CalcServiceRate.class);
        // Calculating before any duration is typed must report the empty field rather than show a
        // result.
        calculate(helper, "", "Call duration is invalid");
        type(helper, R.id.Duration, "180");
        calculate(helper, "20.0", "");
        close(helper, "OK");
        assertEquals("20.0", text(main, R.id.ServiceRate));

        // With 125.0 arrivals and a rate of 20, the expected count is still 13 ports, the same as
        // for 120 arrivals in the first test.
        type(main, R.id.Arrivals, "125.0");
        type(main, R.id.ServiceGrade, "0.01");
        click(main, "Calculate");
        assertEquals("13.0 ports", text(main, R.id.Result));
    }

    @Test
    public void cancelLeavesTheMainFieldsAsTheyWere()
    {
        type(main, R.id.Arrivals, "50");
        type(main, R.id.ServiceRate, "30");
        Activity helper = open("Arrivals", CalcArrivals.class);
        type(helper, R.id.DailyArrivals, "2400");
        type(helper, R.id.Ratio, "10");
        calculate(helper, "240.0 arrivals", "");
        close(helper, "Cancel");
        helper = open("Service rate", CalcServiceRate.class);
        type(helper, R.id.Duration, "90");
        calculate(helper, "40.0", "");
        close(helper, "Cancel");
        // Both helpers computed valid results, so these checks show that Cancel hands nothing back
        // even when a result exists.
        assertEquals("50", text(main, R.id.Arrivals));
        assertEquals("30", text(main, R.id.ServiceRate));
    }

    @Test
    public void aboutMenuShowsTheAboutDialog()
    {
        assertEquals("About", shadowOf(main).getOptionsMenu().findItem(Menu.FIRST).getTitle().toString());
        assertTrue(shadowOf(main).clickMenuItem(Menu.FIRST));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals("About Erlang B Calculator", shadowOf(about).getTitle().toString());
        // The dialog's body is a single TextView whose text is fixed lines, a blank line, and then
        // the about_text string resource.
        assertEquals("Version: 1.0\nZaldeno\n\n" + main.getString(R.string.about_text),
                ((TextView) shadowOf(about).getView()).getText().toString());
        assertEquals("OK", about.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * Holds the intent from the most recent open, so close always answers the helper that was
     * opened last.
     */
    private Intent request;

    /** Opens a helper with the main screen's button and starts it as the phone would. */
    private Activity open(String button, Class<? extends Activity> helper)
    {
        click(main, button);
        // Robolectric only records the start, so the helper is built here from the same intent to
        // receive any extras the main screen put in it.
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(helper.getName(), request.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(helper, request).setup().get();
        assertEquals(false, started.findViewById(R.id.ButtonOK).isEnabled());
        return started;
    }

    /** Presses a helper's OK or Cancel and hands what it set back to the main screen. */
    private void close(Activity helper, String button)
    {
        click(helper, button);
        assertTrue(helper.isFinishing());
        // Robolectric never delivers results on its own, so this passes the helper's result to the
        // main screen's result handling for the recorded request.
        shadowOf(main).receiveResult(request, shadowOf(helper).getResultCode(), shadowOf(helper).getResultIntent());
    }

    /** Presses Calculate; OK is to be enabled just when there is a result. */
    private static void calculate(Activity helper, String result, String error)
    {
        click(helper, "Calculate");
        assertEquals(result, text(helper, R.id.Result));
        assertEquals(error, text(helper, R.id.ErrorMessage));
        assertEquals(!result.isEmpty(), helper.findViewById(R.id.ButtonOK).isEnabled());
    }

    private static void type(Activity screen, int field, String value)
    {
        ((TextView) screen.findViewById(field)).setText(value);
    }

    private static String text(Activity screen, int view)
    {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    private static void click(Activity screen, String label)
    {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains the label, ignoring case. performClick returns
        // true only when a click listener ran.
        assertTrue(found.get(0).performClick());
    }
}
