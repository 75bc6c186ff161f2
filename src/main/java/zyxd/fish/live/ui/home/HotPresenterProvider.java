/*
 * Builds a fresh HotPresenter on every invoke call; HotFragment wraps the shared INSTANCE in a
 * lazy field, so each fragment gets at most one presenter from it.
 */
package zyxd.fish.live.ui.home;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import zyxd.fish.live.mvp.presenter.HotPresenter;

final class HotPresenterProvider extends Lambda implements Function0 {
   public static final HotPresenterProvider INSTANCE;

   HotPresenterProvider() {
      super(0);
   }

   public final HotPresenter invoke() {
      return new HotPresenter();
   }

   static {
      INSTANCE = new HotPresenterProvider();
   }
}
