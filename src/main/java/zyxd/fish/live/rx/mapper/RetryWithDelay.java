package zyxd.fish.live.rx.mapper;

import c.f.b.Intrinsics;

import io.b.Observable;
import io.b.ObservableSource;
import io.b.d.BiFunction;
import io.b.d.Function;
import io.b.e.b.Functions;
import io.b.e.b.ObjectHelper;
import io.b.e.e.b.x;
import io.b.g.RxJavaPlugins;

public final class RetryWithDelay implements Function {

    /**
     * RetryDelayMapper gives up once the attempt number reaches maxRetries + 1, and the attempts
     * source supplies that many numbers (3 gives 4).
     */
    int maxRetries = 3;
    long delayMillis = 5000L;

    @Override
    public final Object apply(Object obj) {
        Observable observable = (Observable) obj;
        Intrinsics.c(observable, "observable");
        // Zip ends when either side completes, so the error stream is paired with at most
        // maxRetries + 1 attempt numbers.
        ObservableSource<Integer> attempts = (ObservableSource) Observable.a(maxRetries + 1);
        BiFunction zipper = (BiFunction) new RetryZipper<>(this);
        ObjectHelper.a(attempts, "other is null");
        ObjectHelper.a(observable, "source1 is null");
        ObjectHelper.a(attempts, "source2 is null");
        Function zipFunction = Functions.a(zipper);
        int bufferSize = Observable.a();
        // Order matters: RetryZipper reads the error first and the attempt second.
        ObservableSource[] sources = {observable, attempts};
        ObjectHelper.a(zipFunction, "zipper is null");
        ObjectHelper.a(bufferSize, "bufferSize");
        // Pair each error with its attempt number, then either rethrow or wait before retrying
        Observable result = RxJavaPlugins.a(new x(sources, zipFunction, bufferSize))
                .a((Function) new RetryDelayMapper(this), Integer.MAX_VALUE);
        Intrinsics.a(result, "observable\n             …owable)\n                }");
        return result;
    }

    /**
     * One upstream error paired with the attempt number it arrived on.
     */
    final class RetryState {
        final int attempt;
        final Throwable error;

        public RetryState(int attempt, Throwable throwable) {
            Intrinsics.c(throwable, "throwable");
            this.attempt = attempt;
            this.error = throwable;
        }
    }
}
