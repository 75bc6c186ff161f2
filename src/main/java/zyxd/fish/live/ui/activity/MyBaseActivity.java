/*
 * Base activity that fixes the font scale at 1.0, pops fragments on back before leaving, and
 * reports create, resume and stop to PageManager and ZyBaseAgent. On every resume it opens the
 * home page while isBindForeground22 is true, and then calls restartCallPage.
 */
package zyxd.fish.live.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.banner.UserConfig;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;

public class MyBaseActivity extends AppCompatActivity {

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // updateConfiguration changes the shared Resources, so text in sp ignores the system
            // font size; a system scale of 1.3 is drawn as 1.0.
            if (res.getConfiguration().fontScale != 1.0f) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1.0f;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }

        return res;
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // While fragments sit on the back stack, back pops the top one instead of closing the
        // activity.
        if (count == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageManager.onCreate(this);
        ZyBaseAgent.cacheActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PageManager.onStop(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageManager.onResume(this);
        // Caching again on resume keeps the agent pointing at the activity now in front.
        ZyBaseAgent.cacheActivity(this);

        UserConfig mConfig = UserConfig.INSTANCE;
        // The flag is not cleared here, so home opens again on each resume for as long as it stays
        // true.
        if (mConfig.isBindForeground22()) {
            Log.e("baseonres", "22222222222");
            Navigator.INSTANCE.openHome(this);
        }
        AppHelper2.restartCallPage(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
