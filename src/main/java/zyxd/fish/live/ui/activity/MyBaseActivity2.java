/*
 * Same base behaviour as MyBaseActivity, with fixed font scale, fragment-first back handling and
 * lifecycle reports to PageManager and ZyBaseAgent, but onResume never redirects to home. Here
 * ZyBaseAgent is notified before PageManager in onCreate, and each resume logs the class name.
 */
package zyxd.fish.live.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import fish.live.utils.AppHelper2;

public class MyBaseActivity2 extends AppCompatActivity {

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // The shared Resources are changed in place, so every later lookup, sp text sizes
            // included, uses a font scale of 1.0.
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
        // The activity closes only when no fragment is on the back stack; otherwise only the top
        // entry is popped.
        if (count == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZyBaseAgent.cacheActivity(this);
        PageManager.onCreate(this);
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
        ZyBaseAgent.cacheActivity(this);
        // The log tag and the class name show which subclass came to the front.
        Log.e("baseonres", "1111111" + getLocalClassName());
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
