package com.misatro.medicalentrance.models;

/**
 * A question as the server sends it (the field names are its JSON keys), or an ad row when its
 * display type is 1.
 */
public class MCQ {
    public String content;
    public String option_1;
    public String option_2;
    public String option_3;
    public String option_4;
    private String category;
    /** The right option, 1 to 4. */
    private int answer;
    /** The chosen option, 1 to 4, or -1 while unanswered. */
    private int selected = -1;
    /**
     * Defaults to 0, a question row; only rows set to 1 are ads.
     */
    private int displayType = 0;

    public MCQ() {
    }

    public String getCategory() {
        return category;
    }

    public int getAnswer() {
        return answer;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Nothing here refuses a second answer; the screen must keep the first choice, as its test
     * expects.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
