/*
 * Builds the app's About dialog: a padded TextView holding the installed version name, an author
 * line and the about text, with links made clickable, wrapped in a cancelable AlertDialog with the
 * app icon and an OK button. The package lookup can throw NameNotFoundException, which the caller
 * must handle.
 */
package com.zaldeno.erlangbcalc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.util.Linkify;
import android.widget.TextView;

public class AboutDialogBuilder
{
    public static AlertDialog create(Context context) throws PackageManager.NameNotFoundException
    {
        // The version name comes from the package manager's entry for this app's own package, and
        // that lookup is what throws NameNotFoundException.
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
        String title = String.format("About %s", context.getString(R.string.app_name));
        String versionMesg = String.format("Version: %s", version);
        String about = context.getString(R.string.about_text);
        String author = context.getString(R.string.author);

        TextView textView = new TextView(context);
        StringBuilder builder = new StringBuilder();

        builder.append(versionMesg);
        builder.append("\n");

        if (author != null)
        {
            builder.append(author);
            builder.append("\n");
        }

        // This second newline leaves a blank line between the version and author lines and the
        // about text.
        builder.append("\n");
        builder.append(about);
        textView.setPadding(5, 5, 5, 5);

        textView.setText(builder);
        // Linkify runs after setText so it scans the finished text; ALL turns web addresses, email
        // addresses, phone numbers and map addresses into links.
        Linkify.addLinks(textView, Linkify.ALL);

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(true)
                .setIcon(R.drawable.icon)
                .setPositiveButton(context.getString(android.R.string.ok), null)
                .setView(textView)
                .create();
    }
}
