package zyxd.fish.live.ui.home;

import c.f.a.Function0;
import c.f.b.Lambda;
import zyxd.fish.live.mvp.presenter.RelatinPresenter;

/**
 * A shared, stateless factory. Each invoke returns a fresh RelatinPresenter for one fragment's
 * lazy.
 */
final class RelatinPresenterFactory extends Lambda implements Function0 {
   public static final RelatinPresenterFactory INSTANCE;

   RelatinPresenterFactory() {
      super(0);
   }

   public final RelatinPresenter invoke() {
      return new RelatinPresenter();
   }

   static {
      INSTANCE = new RelatinPresenterFactory();
   }
}
