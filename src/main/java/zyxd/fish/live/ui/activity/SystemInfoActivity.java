/*
 * Lists the system conversation's messages while keeping IMAgent.isChatIng true for as long as
 * they are on screen. initView calls loadData, which renders the list from
 * SystemConversationManager into a container through SystemMsgRenderer. The top-bar back action
 * and the system back key both reset isChatIng and pass null to AppUtils.setSystemMsgList.
 * onDestroy resets isChatIng again so the flag is cleared however the page closes.
 */
package zyxd.fish.live.ui.activity;

import android.widget.LinearLayout;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.SystemConversationManager;

import zyxd.fish.live.R;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.ActionListener;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.overlay.SystemMsgRenderer;
import fish.live.utils.AppHelper2;
import fish.live.utils.ToastKt;

public final class SystemInfoActivity extends BaseActivity {
    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_system_info_layout;
    }

    @Override
    public final void initData() {
        LogUtil.d("初始化消息");
    }

    @Override
    public final void initView() {
        loadData();
        AppHelper2.setupTopBarSimple(this, "系统消息", false, new ActionListener() {
            @Override
            public void callback(PageAction action) {
                // Clearing the list before finish mirrors onBackPressed, so both exits leave the
                // same state.
                AppUtils.setSystemMsgList(null);
                IMAgent.isChatIng = false;
                finish();
            }
        });

    }

    @Override
    public final void start() {

    }

    private final void loadData() {
        LinearLayout container = findViewById(R.id.system_content_container);
        // On an empty list only a toast is shown and isChatIng is left as it was, so nothing needs
        // undoing.
        if (SystemConversationManager.getSystemMsgList().size() <= 0) {
            ToastKt.showToast(this, this, "没有消息");
            return;
        }
        IMAgent.isChatIng = true;
        long count = SystemConversationManager.getUnreadCount();
        // The conversation is marked read only when SystemConversationManager reports at least one
        // unread message.
        if (count > 0) {
            IMAgent.setRead("nights_service");
        }
        // 调用Renderer来渲染消息
        SystemMsgRenderer.showSystemMessages(this, container, SystemConversationManager.getSystemMsgList());
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        IMAgent.isChatIng = false;
        AppUtils.setSystemMsgList(null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        IMAgent.isChatIng = false;
    }
}
