package zyxd.fish.live.mvp.contract;


/**
 * Screens that send verification codes through RegisterPresenter.
 */
public interface RegisterContract {
    interface RegisterView extends PlaceholderContract.PlaceholderView {
    }

    interface View extends RegisterView {
    }
}
