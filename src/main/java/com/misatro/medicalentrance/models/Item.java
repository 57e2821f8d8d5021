package com.misatro.medicalentrance.models;

/**
 * A list row: its label, the page it opens and an optional icon (0 for none).
 */
public class Item {
    private String label;
    private String url;
    /**
     * 0 works as "none" because Android never assigns 0 as a resource id.
     */
    private int icon;

    /**
     * Rows built this way get icon 0, which ItemAdapter hides.
     */
    public Item(String label, String url) {
        this(label, url, 0);
    }

    public Item(String label, String url, int icon) {
        this.label = label;
        this.url = url;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public int getIcon() {
        return icon;
    }
}
