/*
 * A zero-argument function whose invoke builds a new ApproveModel; its INSTANCE seeds
 * ApprovePresenter's lazy model.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.ApproveModel;

final class ApproveModelFactory extends Lambda implements Function0 {
   public static final ApproveModelFactory INSTANCE = new ApproveModelFactory();

   ApproveModelFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new ApproveModel();
   }
}
