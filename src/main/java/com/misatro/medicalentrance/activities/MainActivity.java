/*
 * Launcher screen that wires each of four buttons to start one screen; onCreate sets the layout
 * first so that open can find the buttons in it.
 */
package com.misatro.medicalentrance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.misatro.medicalentrance.R;

/**
 * The launcher screen: a button for each of the app's screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.button_practicals, PracticalsActivity.class);
        open(R.id.button_subjects, SubjectsActivity.class);
        open(R.id.button_taxonomy, TaxonomyActivity.class);
        open(R.id.button_mcq, OfflineMCQActivity.class);
    }

    /**
     * Each call gives one button its own listener; screen is final so the anonymous listener can
     * capture it and start that activity on every tap.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
