/*
 * A zero-argument Kotlin function, used through its shared INSTANCE, that returns a new matchModel
 * each time it is invoked.
 */
package zyxd.fish.live.mvp.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.mvp.model.matchModel;

// Creates the model for the presenter's lazy property.
final class MatchModelFactory
  extends Lambda
  implements Function0
{
  public static final MatchModelFactory INSTANCE = new MatchModelFactory();
  
  MatchModelFactory()
  {
    // Arity 0, as Function0 requires.
    super(0);
  }
  
  @Override
  public final Object invoke() {
    return new matchModel();
  }
}
