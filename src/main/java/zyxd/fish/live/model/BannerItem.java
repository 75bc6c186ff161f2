/*
 * Mutable holder of a banner's title, subtitle, progress and two flags; markReady sets ready, and
 * the two setters assign the text fields.
 */
package zyxd.fish.live.model;

public final class BannerItem {
    public float progress;
    public boolean visible;
    public boolean ready;
    public String title;
    public String subtitle;

    public final void markReady() {
        ready = true;
    }

    public final void setTitle(String newTitle) {
        title = newTitle;
    }

    public final void setSubtitle(String newSubtitle) {
        subtitle = newSubtitle;
    }
}
