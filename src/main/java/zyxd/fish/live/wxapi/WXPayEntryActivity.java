package zyxd.fish.live.wxapi;

import zyxd.fish.live.ui.activity.WxPayBaseActivity;

/**
 * WeChat Pay's answer comes here: the WeChat app starts <package>.wxapi.WXPayEntryActivity with
 * the SDK's PayResp, which WxPayBaseActivity hands to the pay flow.
 */
public class WXPayEntryActivity extends WxPayBaseActivity {
}
