package com.misatro.medicalentrance;

import android.view.View;

/**
 * Reports a tap on a list row by its adapter position.
 */
public interface ClickListner {
    /**
     * ItemAdapter passes getAdapterPosition(), which is -1 while the row awaits layout.
     */
    void onClick(View v, int position);
}
