/*
 * Zero-argument Kotlin function that builds a new DialogHelper; AppHelper passes it to lazy, so it
 * runs only on first access.
 */
package fish.live.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DialogHelperFactory extends Lambda implements Function0 {
    public static final DialogHelperFactory INSTANCE = new DialogHelperFactory();

    DialogHelperFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DialogHelper();
    }
}
