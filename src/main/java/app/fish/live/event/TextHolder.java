/*
 * Holds a public text string that stays null until assigned after construction.
 */
package app.fish.live.event;

public final class TextHolder {
    public String text;

    public TextHolder() {
    }
}
