/*
 * Unchecked exception type that declares no fields or constructors of its own.
 */
package app.fish.live.error;

public final class LiveException extends RuntimeException {
}
