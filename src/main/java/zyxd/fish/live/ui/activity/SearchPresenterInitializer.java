/*
 * Initializer for SearchActivity's lazy presenter delegate. Its shared INSTANCE returns a new
 * SearchPresenter on each invoke, and the Lazy calls invoke at most once per activity.
 */
package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.presenter.SearchPresenter;

final class SearchPresenterInitializer extends Lambda<SearchPresenter> implements Function0<SearchPresenter> {
    public static final SearchPresenterInitializer INSTANCE = new SearchPresenterInitializer();

    SearchPresenterInitializer() {
        super(0);
    }

    @Override
    public final SearchPresenter invoke() {
        return new SearchPresenter();
    }
}
