package zyxd.fish.live.mvp.presenter;

import c.f.a.a_2;
import c.f.b.i;

import zyxd.fish.live.mvp.model.matchModel;

// Creates the model for the presenter's lazy property.
final class MatchModelFactory
  extends i
  implements a_2
{
  public static final MatchModelFactory INSTANCE = new MatchModelFactory();
  
  MatchModelFactory()
  {
    super(0);
  }
  
  /**
   * Returns a new matchModel on each call; INSTANCE is the one shared factory.
   */
  @Override
  public final Object invoke() {
    return new matchModel();
  }
}
