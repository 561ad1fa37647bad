/*
 * Robolectric test that starts whichever activity the manifest declares as the launcher, then
 * prints its class name, its title, and one line for each view in its top-level layout.
 */
package com.zaldeno.erlangbcalc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, which stands in for the phone, from the manifest's launcher
 * activity, and prints its screen: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // The component comes from the launcher intent, so this test follows any change to the
        // launcher entry without being edited.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(activity.getLocalClassName() + ": " + activity.getTitle());
        ViewGroup screen = activity.findViewById(android.R.id.content);
        // Takes the first child of the content frame as the layout root and lists only its direct
        // children, so nested views are not printed.
        ViewGroup layout = (ViewGroup) screen.getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            // The cast throws unless every direct child is a TextView or a subclass of it, such as
            // a Button or an EditText.
            TextView view = (TextView) layout.getChildAt(i);
            // The hint is printed in brackets only when one is set.
            System.out.println("  " + view.getClass().getSimpleName() + " " + view.getText() + " " + (view.getHint() == null ? "" : "[" + view.getHint() + "]"));
        }
    }
}
