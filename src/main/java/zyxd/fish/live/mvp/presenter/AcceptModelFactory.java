/*
 * A zero-argument function whose invoke builds a new AcceptModel; its INSTANCE seeds
 * AcceptPresenter's lazy model.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.AcceptModel;

final class AcceptModelFactory extends Lambda implements Function0 {
   public static final AcceptModelFactory INSTANCE = new AcceptModelFactory();

   AcceptModelFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new AcceptModel();
   }
}
