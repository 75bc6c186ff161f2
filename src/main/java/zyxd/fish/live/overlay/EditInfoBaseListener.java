/*
 * Handles the second step of the edit-info refresh, the persona base-info load started after the
 * detail info is cached. On success it clears the manager's retry count and requesting flag, sets
 * Constants.updateEditInfo to false, and caches the result as JSON under baseInfoKey before
 * telling the manager's listener. On failure it retries after 3000 ms with a fresh listener of
 * this class.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;

import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;

import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.home.PersonaInfoLoader;

final class EditInfoBaseListener implements DetailedResultListener {

    final long userId;
    final Activity activity;
    final EditInfoManager manager;

    EditInfoBaseListener(EditInfoManager manager, Activity activity, long mUserid2) {
        this.manager = manager;
        this.activity = activity;
        this.userId = mUserid2;
    }

    @Override
    public void onFail(String msg, int code, int count) {
        // retryCount is shared with the detail step, which resets it to 0 on success, so this step
        // gets its own retries: counts 0 to 5 retry, making six retries, and the seventh failure
        // reports to the listener once and drops it.
        if (manager.retryCount > 5) {
            manager.requesting = false;
            if (manager.listener != null) {
                manager.listener.onFail(msg, code, count);
                manager.listener = null;
            }
        } else {
            manager.retryCount++;
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stamping the time keeps fetchDetailInfo from treating a refresh that is
                    // still retrying as stale.
                    manager.lastRequestTime = System.currentTimeMillis();
                    PersonaInfoLoader.getInstance().loadPersonaInfo(userId, userId, new EditInfoBaseListener(manager, activity, userId));
                }
            }, 3000);
        }
    }

    @Override
    public void onSuccess(Object result, String msg, int code, int count) {
        LogUtil.d("请求用户 requestEditBase--" + code + "---" + result);
        manager.retryCount = 0;
        manager.requesting = false;
        Constants.updateEditInfo = false;
        Gson parser = new Gson();
        Cache.getInstance(activity).save(manager.baseInfoKey, parser.toJson(result));
        if (manager.listener != null) {
            // The listener gets a null result with code 1, so callers read the data through
            // EditInfoManager.getCachedBaseInfo.
            manager.listener.onSuccess(null, "", 1, 0);
        }
    }
}
