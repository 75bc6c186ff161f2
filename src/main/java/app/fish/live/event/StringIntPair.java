/*
 * Immutable pair of a name string and an int count, both set once by the constructor.
 */
package app.fish.live.event;

public final class StringIntPair {
    public final int count;
    public final String name;

    public StringIntPair(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
