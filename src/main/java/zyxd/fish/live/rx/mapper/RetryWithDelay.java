/*
 * Builds the retry signal stream for a failing Observable, in the shape of a retryWhen handler.
 * RetryZipper pairs each incoming error with the next number from 1 to maxRetries+1, making a
 * RetryState. RetryDelayMapper then turns each state into a delay timer or an error. Both helpers
 * read maxRetries and delayMillis from this instance when they run, so changing the fields affects
 * later errors.
 */
package zyxd.fish.live.rx.mapper;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    /**
     * Package-private so RetryDelayMapper can read them; delayMillis is in milliseconds.
     */
    int maxRetries = 3;
    long delayMillis = 5000L;

    @Override
    public final ObservableSource<?> apply(Observable<Throwable> obj) {
        Observable observable = (Observable) obj;
        Intrinsics.checkParameterIsNotNull(observable, "observable");
        // The range yields maxRetries+1 numbers. The mapper rethrows on the last one, so the error
        // ends the stream before the range runs out.
        ObservableSource<Integer> attempts = (ObservableSource) Observable.range(1, maxRetries + 1);
        BiFunction zipper = (BiFunction) new RetryZipper<>(this);
        // These checks and the zipArray call below are the expanded form of
        // observable.zipWith(attempts, zipper) with the default buffer size.
        ObjectHelper.requireNonNull(attempts, "other is null");
        ObjectHelper.requireNonNull(observable, "source1 is null");
        ObjectHelper.requireNonNull(attempts, "source2 is null");
        Function zipFunction = Functions.toFunction(zipper);
        int bufferSize = Observable.bufferSize();
        ObservableSource[] sources = {observable, attempts};
        ObjectHelper.requireNonNull(zipFunction, "zipper is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Pair each error with its attempt number, then either rethrow or wait before retrying
        Observable result = Observable.zipArray(zipFunction, false, bufferSize, sources)
                .flatMap((Function) new RetryDelayMapper(this), Integer.MAX_VALUE);
        Intrinsics.checkExpressionValueIsNotNull(result, "observable\n             …owable)\n                }");
        return result;
    }

    /**
     * Pairs a 1-based attempt number with the error that triggered it; RetryZipper creates it and
     * RetryDelayMapper reads it.
     */
    final class RetryState {
        final int attempt;
        final Throwable error;

        public RetryState(int attempt, Throwable throwable) {
            Intrinsics.checkParameterIsNotNull(throwable, "throwable");
            this.attempt = attempt;
            this.error = throwable;
        }
    }
}
