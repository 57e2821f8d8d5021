package com.misatro.medicalentrance;

import android.view.View;

/**
 * Reports a tap on an option of a question row: the row's position and the option number, 1 to 4.
 */
public interface McqListener {
    /**
     * Options count from 1, like MCQ's answer, so they compare with no offset.
     */
    void onClick(View v, int position, int selected);
}
