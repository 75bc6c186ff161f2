package zyxd.fish.live.wxapi;

import zyxd.fish.live.ui.activity.WxLoginBaseActivity;

/**
 * WeChat login's answer comes here: the WeChat app starts <package>.wxapi.WXEntryActivity with
 * the SDK's SendAuth.Resp, which WxLoginBaseActivity turns into a type 2 login.
 */
public class WXEntryActivity extends WxLoginBaseActivity {
}
