/*
 * Builds a new HotPresenter each time invoke runs; HotFragment uses its shared INSTANCE as the
 * initializer for its lazily created presenter.
 */
package zyxd.fish.live.ui.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import zyxd.fish.live.mvp.presenter.HotPresenter;

final class HotPresenterFactory extends Lambda implements Function0 {
   public static final HotPresenterFactory INSTANCE;

   HotPresenterFactory() {
      super(0);
   }

   public final HotPresenter invoke() {
      return new HotPresenter();
   }

   static {
      INSTANCE = new HotPresenterFactory();
   }
}
