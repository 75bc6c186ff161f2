package zyxd.fish.live.mvp.presenter;

import io.reactivex.functions.Consumer;

/**
 * Request failure handler for the relation, report and settings screens: hands the throwable to
 * the ErrorConsumer of the presenter it was built with.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    private final Consumer delegate;

    public ErrorConsumer(RelatinPresenter presenter) {
        this.delegate = new RelatinPresenter.ErrorConsumer(presenter);
    }

    public ErrorConsumer(ReportPresenter presenter) {
        this.delegate = new ReportPresenter.ErrorConsumer(presenter);
    }

    public ErrorConsumer(SetPresenter presenter) {
        this.delegate = new SetPresenter.ErrorConsumer(presenter);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        delegate.accept(throwable);
    }
}
