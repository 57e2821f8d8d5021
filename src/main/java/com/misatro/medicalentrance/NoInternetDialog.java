/*
 * Shows an alert asking the user to connect and retry; OK has no listener, so tapping it only
 * closes the dialog.
 */
package com.misatro.medicalentrance;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class NoInternetDialog {

    public static void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No internet connection")
                .setMessage("Please connect to the internet and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
