/*
 * Activity that adds nothing to its base class's creation behavior.
 */
package zyxd.fish.live.ui.activity;

import android.os.Bundle;

public class PrepareVideoPage extends MyBaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
