/*
 * Item click handler for the guard pay list that looks up the clicked entry among the GuardInfo
 * pay items, logs it, passes it to the callback and then records one stat event. The event depends
 * on pageType (0 or 1), the GuardInfo guard value (1 or 2), for pageType 1 also
 * UserConfig.getMSex2(), and position (0 to 2); any other value records nothing.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenia.baselibrary.bean.GuardInfo;
import com.callenia.baselibrary.utils.LogUtil;

import fish.live.utils.AppHelper2;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.StringIntCallback;

public final class ItemClickListener implements OnItemClickListener {
    /**
     * Only its tag is used, as the log tag.
     */
    final GuardPayDialog owner;
    final GuardInfo info;
    final StringIntCallback callback;
    /**
     * Passed to AppHelper2.recordStatEvent; when it is null no event is recorded.
     */
    final Activity activity;
    /**
     * Picks the family of event names: 0 for the InHP set, 1 for the InMsgPage set; other values
     * record nothing.
     */
    final int pageType;

    public ItemClickListener(GuardPayDialog owner, GuardInfo info, StringIntCallback callback, Activity activity, int pageType) {
        this.owner = owner;
        this.info = info;
        this.callback = callback;
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position must be a valid index into getGuardPayItem(); the string found there is what
        // the callback receives.
        String item = this.info.getGuardPayItem().get(position);
        LogUtil.d(this.owner.tag, "--金额充值 Item 选中跳转：--" + position + "--事项--" + item);

        StringIntCallback successCallback = this.callback;
        if (successCallback != null && successCallback != null) {
            // The callback runs before the event is chosen, whether or not an event is recorded
            // afterwards.
            successCallback.onCallback(item, position, 1);
        }

        Activity activity = this.activity;
        GuardInfo info = this.info;
        int pageType = this.pageType;

        if (activity != null && info != null) {
            // pageType 0: guard 1 records a GuardHer event and guard 2 an ExtendGuardHer event,
            // both ending in InHP; position 0, 1 or 2 selects 7, 15 or 30 days.
            if (pageType == 0) {
                int guardSelectIdx = info.getGuard();
                // A guard value other than 1 or 2 returns here with no event.
                if (guardSelectIdx != 1) {
                    if (guardSelectIdx != 2) {
                        return;
                    }

                    if (position == 0) {
                        AppHelper2.recordStatEvent(activity, "click_ExtendGuardHer7Days_Male_InHP");
                    } else if (position == 1) {
                        AppHelper2.recordStatEvent(activity, "click_ExtendGuardHer15Days_Male_InHP");
                    } else if (position == 2) {
                        AppHelper2.recordStatEvent(activity, "click_ExtendGuardHer30Days_Male_InHP");
                    }
                    return;
                }

                if (position == 0) {
                    AppHelper2.recordStatEvent(activity, "click_GuardHer7Days_Male_InHP");
                } else if (position == 1) {
                    AppHelper2.recordStatEvent(activity, "click_GuardHer15Days_Male_InHP");
                } else if (position == 2) {
                    AppHelper2.recordStatEvent(activity, "click_GuardHer30Days_Male_InHP");
                }
            } else if (pageType == 1) {
                // pageType 1 records InMsgPage events; a getMSex2() of 0 selects the GuardHer
                // names and any other value the Invite names.
                int mSex = UserConfig.INSTANCE.getMSex2();
                // Under either sex value, guard 1 selects the plain names, guard 2 the Extend
                // names, and anything else returns.
                int guardSelectIdx = info.getGuard();
                if (mSex == 0) {
                    if (guardSelectIdx != 1) {
                        if (guardSelectIdx != 2) {
                            return;
                        }

                        if (position == 0) {
                            AppHelper2.recordStatEvent(activity, "click_ExtendGuardHer7Days_Male_InMsgPage");
                        } else if (position == 1) {
                            AppHelper2.recordStatEvent(activity, "click_ExtendGuardHer15Days_Male_InMsgPage");
                        } else if (position == 2) {
                            AppHelper2.recordStatEvent(activity, "click_ExtendGuardHer30Days_Male_InMsgPage");
                        }
                        return;
                    }

                    if (position == 0) {
                        AppHelper2.recordStatEvent(activity, "click_GuardHer7Days_Male_InMsgPage");
                    } else if (position == 1) {
                        AppHelper2.recordStatEvent(activity, "click_GuardHer15Days_Male_InMsgPage");
                    } else if (position == 2) {
                        AppHelper2.recordStatEvent(activity, "click_GuardHer30Days_Male_InMsgPage");
                    }
                } else {
                    // Example: mSex 1, guard 2, position 1 records
                    // click_InviteExtendGuard15Days_Male_InMsgPage.
                    if (guardSelectIdx != 1) {
                        if (guardSelectIdx != 2) {
                            return;
                        }

                        if (position == 0) {
                            AppHelper2.recordStatEvent(activity, "click_InviteExtendGuard7Days_Male_InMsgPage");
                        } else if (position == 1) {
                            AppHelper2.recordStatEvent(activity, "click_InviteExtendGuard15Days_Male_InMsgPage");
                        } else if (position == 2) {
                            AppHelper2.recordStatEvent(activity, "click_InviteExtendGuard30Days_Male_InMsgPage");
                        }
                        return;
                    }

                    if (position == 0) {
                        AppHelper2.recordStatEvent(activity, "click_InviteGuard7Days_Male_InMsgPage");
                    } else if (position == 1) {
                        AppHelper2.recordStatEvent(activity, "click_InviteGuard15Days_Male_InMsgPage");
                    } else if (position == 2) {
                        AppHelper2.recordStatEvent(activity, "click_InviteGuard30Days_Male_InMsgPage");
                    }
                }
            }
        }
    }
}
