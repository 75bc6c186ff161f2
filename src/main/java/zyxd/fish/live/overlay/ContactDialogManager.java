/*
 * Drives the contact-exchange dialogs shown from a user page, with one shared instance whose
 * fields carry state between network callbacks and dialog clicks. showContact resets that state,
 * then either fetches the viewer's own contact and shows the own-contact dialog (type 1), or
 * queries the invite status through HttpApi.inviteContact with type 0. The reply leads to a VIP
 * tip, a recharge dialog, or handleInviteStatus, which picks texts and calls showContactDialog;
 * for status 7 it fetches the contact first. The dialog's bottom button sends requests through
 * sendContactRequest, opens other screens or copies the contact, choosing the action by its label.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.ContactInviteRespond;
import com.callenia.baselibrary.bean.ContactRespond;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.ui.activity.RechargePageTwo;
import zyxd.fish.live.ui.activity.SetContactInformationActivity;
import zyxd.fish.live.ui.activity.VipMemberCenterPersonActivity;
import app.fish.live.ui.view.BaseDialog;
import fish.live.utils.AppHelper2;
import fish.live.utils.ImUtils;
import fish.live.utils.Navigator;
import fish.live.utils.ToastHelper;

public class ContactDialogManager {

    /**
     * Single shared instance, so every field below is state shared by all callers; showContact
     * clears it at the start of each flow.
     */
    private static ContactDialogManager instance;
    String inviteMsg;
    String descTop = "";
    String descBottom = "";
    String buttonText = "";
    String contactWx = "";
    String contactPhone = "";
    /**
     * Seeded from respond.getConnectPrice() and then replaced by the invite reply's getStatus();
     * read only when building the price and recharge texts.
     */
    int price = 0;
    /**
     * Last status stored by handleInviteStatus, or -100 when none is known; the bottom button
     * reads it to block a repeated invite (2, 5) or application (6).
     */
    private int inviteStatus = -100;
    /**
     * True while the VIP tip dialog is up, so showVipTipDialog opens at most one at a time; both
     * buttons and the dismiss listener clear it.
     */
    boolean vipTipShowing = false;

    /**
     * Builds the instance on first call; the second null check inside the class lock keeps two
     * racing threads from each creating one.
     */
    public static ContactDialogManager getInstance() {
        if (instance == null) {
            synchronized (ContactDialogManager.class) {
                if (instance == null) {
                    instance = new ContactDialogManager();
                }
            }
        }
        return instance;
    }

    // 发送邀请
    private void sendContactRequest(Activity activity, long myUid, long otherUid, int type) {
        // type 1 asks the other user to fill in a contact and type 2 applies to exchange; on
        // success each shows its toast and sends an online-only C2C message to otherUid built with
        // code 9 or 10, while any other type sends nothing. On failure the server message is
        // toasted.
        HttpApi.inviteContact(myUid, otherUid, type, new CallbackAdapter() {
            @Override
            public void onSuccess(Object t, String msg, int code, int _tag1) {
                super.onSuccess(t, msg, code, _tag1);
                if (type == 1) {
                    AppHelper2.showToast("已向对方发送填写邀请，请等待对方填写");

                    String json = ImUtils.buildTuiCallJson(otherUid + "", "chatcontact", 9);
                    ImUtils.sendC2COnlineOnlyMessage(json, "" + otherUid);

                } else if (type == 2) {
                    AppHelper2.showToast("已向对方发送申请，同意后双方交换联系方式");

                    String json = ImUtils.buildTuiCallJson(otherUid + "", "chatcontact", 10);
                    ImUtils.sendC2COnlineOnlyMessage(json, "" + otherUid);
                }
            }

            @Override
            public void onFail(String s, int errCode, int _tag1) {
                super.onFail(s, errCode, _tag1);
                ToastHelper.showToast(s);
            }
        });
    }

    private void fetchContact(Activity activity, long uid, long otherUid, ProgressListener listener) {
        // Writes the reply into contactWx and contactPhone, replacing the phone seeded by
        // showContact, and only then calls the listener with 1, so the dialog the listener builds
        // sees the fetched values. On failure the listener is never called and only a toast
        // appears.
        HttpApi.queryContact(activity, uid, otherUid, new CallbackAdapter() {
            @Override
            public void onSuccess(Object t, String msg, int code, int _tag1) {
                super.onSuccess(t, msg, code, _tag1);
                ContactRespond contact = (ContactRespond) t;
                LogUtil.d("个人主页查看联系方式返回---" + contact);

                contactWx = contact.getPhone();
                contactPhone = contact.getName();

                listener.onUpdate(1);

            }

            @Override
            public void onFail(String s, int errCode, int _tag1) {
                super.onFail(s, errCode, _tag1);
                AppHelper2.showToast(s);
            }
        });
    }

    private void showOwnContact(Activity activity, PersonaRespond respond, String url, int code) {
        // The empty variant (code 0) is chosen only when both values are empty; if either is
        // present the dialog shows them (code 1).
        if (TextUtils.isEmpty(contactPhone) && TextUtils.isEmpty(contactWx)) {
            showOwnContactDialog(activity, respond, url, contactPhone, contactWx, 0);
            return;
        }
        showOwnContactDialog(activity, respond, url, contactPhone, contactWx, 1);
    }

    private void showExchangedContact(Activity activity, PersonaRespond respond, String url, long uid, long otherUid,
                                      int code) {
        // The finished exchange uses type 1, the layout that shows values unmasked, with the
        // current descTop, descBottom and buttonText.
        showContactDialog(activity, respond, url, contactPhone, contactWx, descTop, descBottom, buttonText, 1, uid,
                otherUid);
    }

    // 邀请状态
    private void handleInviteStatus(Activity activity, PersonaRespond respond, long uid, long otherUid, String url,
                                    int code) {
        String noticeContent;
        String btnContent;
        String wxContent;

        // Saved before branching so a later tap on the dialog's button can detect an invite or
        // application already pending.
        inviteStatus = code;

        // Statuses 1, 2 and 5 mean the other user has no contact yet; the notice fills the first
        // description line and the wx value is kept.
        if (code == 1 || code == 2
                || code == 5) {
            btnContent = "";
            buttonText = "";
            noticeContent = "对方还没有填写联系方式，暂不可交换";
            descTop = "";
            wxContent = contactWx;
        } else if (code == 3) {
            btnContent = "";
            buttonText = "";
            noticeContent = "你需要填写联系方式后才可与对方交换哦";
            descTop = "";
            wxContent = "";
        } else if (code == 4 || code == 6) {
            buttonText = "";
            noticeContent = "对方设置了查看价格为" + price + "金币，24小时内未同意或拒绝，金币将被退回";
            descTop = noticeContent;
            wxContent = contactWx;
            btnContent = buttonText;
        } else {
            // Status 7 means the exchange is done, so the contact is fetched and shown in full.
            // Any other status, including the -100 from a failed query, returns without a dialog.
            if (code == 7) {
                buttonText = "";
                fetchContact(activity, uid, otherUid,
                        code1 -> showExchangedContact(activity, respond, url, uid, otherUid, code1));
            }
            return;
        }

        // Type 0 picks the masked layout; descBottom fills the second description line and
        // btnContent becomes the button label that the click handler dispatches on.
        showContactDialog(activity, respond, url, contactPhone, wxContent, noticeContent, descBottom, btnContent, 0,
                uid, otherUid);
    }

    /**
     * Builds and shows one bottom dialog: type 0 uses dialog_vip_view with the phone masked, any
     * other type dialog_vip_contact_view with values in full. noticeContent and btnContent fill
     * two description lines, each shown only when non-empty, and textAgreement is both the button
     * label and the key the click handler switches on. The dialog is made non-cancelable, so it
     * closes through the close view or a button.
     */
    final void showContactDialog(Activity activity, PersonaRespond respond, String url, String phone, String wx,
                                 String noticeContent,
                                 String btnContent,
                                 String textAgreement,
                                 int type,
                                 long uid,
                                 long otherUid) {
        BaseDialog dialog = new BaseDialog(activity,
                type == 0 ? R.layout.dialog_vip_view : R.layout.dialog_vip_contact_view);
        setupClose(dialog);
        fillContact(dialog, phone, wx, type);
        setAvatar(activity, dialog, respond.getAge(), url);

        if (type == 0) {
            if (!TextUtils.isEmpty(noticeContent)) {
                TextView privilegeTv = (TextView) dialog.getItemView(R.id.vipDialogDesc1);
                if (privilegeTv != null) {
                    privilegeTv.setText(noticeContent);
                    privilegeTv.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(btnContent)) {
                TextView privilegeTv = (TextView) dialog.getItemView(R.id.vipDialogDesc2);
                if (privilegeTv != null) {
                    privilegeTv.setText(btnContent);
                    privilegeTv.setVisibility(View.VISIBLE);
                }
            }

            // Only the masked layout makes the agreement row visible; its link opens web page 9
            // through Navigator and records a stat event.
            if ("".equals(textAgreement) || "".equals(textAgreement)) {
                TextView agreementTv = (TextView) dialog.getItemView(R.id.vipDialogAgreement);
                dialog.getItemView(R.id.personaVipAgreementParent).setVisibility(View.VISIBLE);

                if (agreementTv != null) {
                    agreementTv.setOnClickListener(v -> {
                        Navigator.INSTANCE.openMyWeb(activity, 9);

                        if ("".equals(textAgreement)) {
                            AppHelper2.recordStatEvent(activity,
                                    "click_ExchangeContactDetailsServiceAgreement_InTopUpBox");
                        } else if ("".equals(textAgreement)) {
                            AppHelper2.recordStatEvent(activity,
                                    "click_ExchangeContactDetailsServiceAgreement_InViewBox");
                        }
                    });
                }
            }
        }

        TextView btn = (TextView) dialog.getItemView(R.id.vipDialogBottom);
        if (btn != null) {
            btn.setText(textAgreement);
            // Each tap re-reads inviteStatus, so a status stored after the dialog opened still
            // blocks a repeat request; branches that send or navigate dismiss the dialog, while
            // blocked ones leave it open with a toast.
            btn.setOnClickListener(v -> {
                if ("".equals(textAgreement)) {
                    if (inviteStatus == 2 || inviteStatus == 5) {
                        AppHelper2.showToast("您已邀请对方填写，请耐心等待对方填写哦");
                        return;
                    }

                    sendContactRequest(activity, uid, otherUid, 1);
                    dialog.dismiss();
                    AppHelper2.recordStatEvent(activity, "click_InviteFill_InSheNotFillBox");
                } else if ("去填写联系方式".equals(textAgreement)) { // 自己未填写
                    AppUtils.startActivity(activity, SetContactInformationActivity.class, false);
                    dialog.dismiss();
                    AppHelper2.recordStatEvent(activity, "click_GoToFill_InMyselfNotFillBox");
                } else if ("".equals(textAgreement)) {
                    AppUtils.startActivity(activity, RechargePageTwo.class, false);
                    dialog.dismiss();
                    AppHelper2.recordStatEvent(activity, "click_TopUpBT_InTopUpBoxOfContactDetails");
                } else if ("".equals(textAgreement)) {
                    if (inviteStatus == 6) {
                        AppHelper2.showToast("您已向对方发送交换申请，请耐心等待对方的回应");
                        return;
                    }

                    sendContactRequest(activity, uid, otherUid, 2);
                    dialog.dismiss();

                    AppHelper2.recordStatEvent(activity, "click_ViewNowBT_InViewBoxOfContactDetails");
                } else if ("复制联系方式".equals(textAgreement)) {
                    // Joins contactPhone and then contactWx from the shared fields, not the phone
                    // and wx parameters; when only one is present it is copied alone.
                    String content = "";
                    if (!TextUtils.isEmpty(contactPhone)) {
                        content += contactPhone;
                    }

                    if (!TextUtils.isEmpty(contactWx)) {
                        if (TextUtils.isEmpty(content)) {
                            content += contactWx;
                        } else {
                            content += "" + contactWx;
                        }
                    }

                    AppHelper2.copyToClipboard(activity, content);
                    dialog.dismiss();

                    AppHelper2.recordStatEvent(activity, "click_CopyContactDetails_InViewBox_InHP");
                }
            });
        }
        dialog.setCancelable(false);
        dialog.fromBottom();
        dialog.show();
    }

    // 查看自己资料
    private static void showOwnContactDialog(Activity activity, PersonaRespond respond, String url, String phone,
                                             String wx, int code) {
        // code 1 fills both values in full through fillContact type 1; any other code hides both
        // value rows and shows the not-filled text instead.
        LogUtil.d("查看自己联系方式弹框--" + "手机号：" + phone + "" + wx + "" + code);

        BaseDialog dialog = new BaseDialog(activity, R.layout.dialog_vip_contact_own_view);
        setupClose(dialog);

        if (code == 1) {
            dialog.getItemView(R.id.vipDialogNull).setVisibility(View.GONE);

            fillContact(dialog, phone, wx, 1);
        } else {
            dialog.getItemView(R.id.vipDialogPhone).setVisibility(View.GONE);
            dialog.getItemView(R.id.vipDialogWx).setVisibility(View.GONE);
            dialog.getItemView(R.id.vipDialogNull).setVisibility(View.VISIBLE);
            dialog.setText(R.id.vipDialogNull, "暂未填写联系方式");
        }

        setAvatar(activity, dialog, respond.getAge(), url);

        dialog.setCancelable(false);
        dialog.fromBottom();
        dialog.show();
    }

    /**
     * age 0 picks vipDialogGirlIcon and any other value vipDialogBoyIcon; the chosen view is made
     * visible and the image at url is loaded rounded.
     */
    private static void setAvatar(Activity activity, BaseDialog dialog, int age, String url) {
        ImageView icon = (ImageView) dialog.getItemView(age == 0 ? R.id.vipDialogGirlIcon : R.id.vipDialogBoyIcon);
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
            GlideUtil.loadRoundIv(activity, icon, url);
        }
    }

    /**
     * type 0 masks: an 11-character phone keeps its first three and last character, so 12345678901
     * becomes 123*******1, while any other length or an empty phone shows just three asterisks,
     * and the wx row is left as laid out. type 1 shows both values in full and hides the row of
     * any empty one.
     */
    private static void fillContact(BaseDialog dialog, String phone, String wx, int type) {
        if (type == 0) {
            TextView phoneTv = (TextView) dialog.getItemView(R.id.vipDialogPhone);
            if (phoneTv != null) {
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() == 11) {
                        StringBuilder contentStr = new StringBuilder(phone);
                        contentStr.replace(3, 10, "*******");
                        phoneTv.setVisibility(View.VISIBLE);
                        phoneTv.setText("" + contentStr.toString());
                    } else {
                        phoneTv.setVisibility(View.VISIBLE);
                        phoneTv.setText("" + "***");
                    }
                } else {
                    phoneTv.setVisibility(View.VISIBLE);
                    phoneTv.setText("" + "***");
                }
            }
        } else if (type == 1) {
            TextView wxTv = (TextView) dialog.getItemView(R.id.vipDialogWx);
            if (!TextUtils.isEmpty(wx)) {
                if (wxTv != null) {
                    wxTv.setVisibility(View.VISIBLE);
                    wxTv.setText("" + wx);
                }
            } else {
                if (wxTv != null) {
                    wxTv.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(phone)) {
                TextView phoneTv = (TextView) dialog.getItemView(R.id.vipDialogPhone);
                if (phoneTv != null) {
                    phoneTv.setVisibility(View.VISIBLE);
                    phoneTv.setText("" + phone);
                }
            } else {
                TextView phoneTv = (TextView) dialog.getItemView(R.id.vipDialogPhone);
                if (phoneTv != null) {
                    phoneTv.setVisibility(View.GONE);
                }

            }
        }
    }


    /**
     * Wires the close view, when the layout has one, to dismiss the dialog.
     */
    private static void setupClose(BaseDialog dialog) {
        RelativeLayout mCloseV = (RelativeLayout) dialog.getItemView(R.id.vipDialogClose);
        if (mCloseV != null) {
            mCloseV.setOnClickListener(v -> dialog.dismiss());
        }
    }

    // VIP 开通提示弹框，同一时间只弹一个
    private void showVipTipDialog(Activity activity) {
        // The flag is set before building so a second call while the tip is up returns at once.
        if (!vipTipShowing) {
            vipTipShowing = true;
            LogUtil.d("");

            BaseDialog dialog = new BaseDialog(activity, R.layout.dialog_vip_center_person_tip);
            // The wording depends on UserConfig.getMSex2(): 0 gets one text, any other value the
            // other.
            dialog.setText(R.id.vip_person_vip_tip,
                    UserConfig.INSTANCE.getMSex2() == 0 ? "和男嘉宾交换联系方式为VIP特权，确定要开通VIP会员吗？" :
                            "和“优质女嘉宾交换联系方式”为VIP特权功能，确定要开通VIP会员吗？");

            dialog.setOnClick(R.id.vip_center_open_text, v -> {
                LogUtil.d("点击：个人主页查看联系方式 VIP 充值弹框去充值");
                vipTipShowing = false;

                dialog.dismiss();
                // The recharge-success flag is cleared before the VIP page opens.
                UserConfig.INSTANCE.setRechargeVipSuccess(false);
                AppUtils.startActivity(activity, VipMemberCenterPersonActivity.class, false);

                AppHelper2.recordStatEvent(activity, "click_OpenVIPBT_InHP");
            });
            dialog.setOnClick(R.id.vip_person_no_text, v -> {
                vipTipShowing = false;

                dialog.dismiss();

                AppHelper2.recordStatEvent(activity, "click_ThinkBT_InHP");
            });
            dialog.setOnDismissListener(d -> vipTipShowing = false);
            dialog.show();
        }
    }

    // 余额不足弹框
    private void showRechargeDialog(Activity activity, PersonaRespond respond, long uid, long otherUid, String url) {
        // Fills descTop with the price, so price 30 gives a line starting with 30 coins and noting
        // the low balance, and passes the 24-hour refund tip as the second description in the
        // masked layout.
        buttonText = "";
        descTop = "" + price + "金币，您的余额不足";
        descBottom = "";
        String timeTip = "24小时内未同意或拒绝，金币将被退回";

        showContactDialog(activity, respond, url, contactPhone, contactWx, descTop, timeTip, buttonText, 0, uid,
                otherUid);
    }

    /**
     * The contact dialog of a user page: the same as showContact. The pages hand in the viewer as uid
     * and the page's user as myId (PersonaHomePage2.loadDetailInfo); entrance 1 is the viewer's own page.
     */
    public final void openContactDialog(Activity activity, PersonaRespond respond, long uid, long myId, int entrance) {
        showContact(activity, respond, uid, myId, entrance);
    }

    public final void showContact(Activity activity, PersonaRespond respond, long uid, long otherUid, int type) {
        // Reset comes first because the single instance still holds values from the last flow;
        // contactPhone is then seeded from respond and may be overwritten by fetchContact.
        contactWx = "";
        descTop = "";
        descBottom = "";
        contactPhone = "";
        buttonText = "";
        inviteMsg = null;
        inviteStatus = -100;
        contactPhone = respond.getConnectTel();
        price = respond.getConnectPrice();

        // Computed once and captured by every later callback, so all dialogs in this flow load the
        // same image.
        final String url = AppHelper2.getVoiceFilePath(activity, respond.getBirthday());

        // type 1 is the viewer's own page: only the own contact is fetched, with no invite query.
        if (type == 1) {
            fetchContact(activity, uid, otherUid, code -> showOwnContact(activity, respond, url, code));
            return;
        }

        ProgressListener listener = code -> handleInviteStatus(activity, respond, uid, otherUid, url, code);
        // Type 0 only queries the status; the callback code picks the flow: 4 opens the VIP tip, 5
        // the recharge dialog, and otherwise the reply's own getCode() is passed to
        // handleInviteStatus.
        HttpApi.inviteContact(uid, otherUid, 0, new CallbackAdapter() {
            @Override
            public void onSuccess(Object t, String msg, int code, int _tag1) {
                super.onSuccess(t, msg, code, _tag1);
                ContactInviteRespond invite = (ContactInviteRespond) t;

                // The reply's getStatus() replaces the price taken from respond.
                price = invite.getStatus();
                LogUtil.d("邀请填写联系方式:" + invite.toString() + "" + code);

                if (code == 4) {
                    LogUtil.d("点击：个人主页查看联系方式 VIP 充值");
                    showVipTipDialog(activity);
                    return;
                }
                if (code == 5) {
                    showRechargeDialog(activity, respond, uid, otherUid, url);
                    return;
                }
                inviteMsg = msg;
                if (listener != null) {
                    listener.onUpdate(invite.getCode());
                }
            }

            @Override
            public void onFail(String s, int errCode, int _tag1) {
                super.onFail(s, errCode, _tag1);
                LogUtil.d("邀请填写联系方式:" + errCode + " " + s);

                // A failed query reports -100, for which handleInviteStatus shows no dialog.
                if (listener != null) {
                    listener.onUpdate(-100);
                }
            }
        });
    }

}
