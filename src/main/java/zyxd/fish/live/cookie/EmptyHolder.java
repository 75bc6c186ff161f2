/*
 * Final class that declares no fields or methods.
 */
package zyxd.fish.live.cookie;

public final class EmptyHolder {
}
