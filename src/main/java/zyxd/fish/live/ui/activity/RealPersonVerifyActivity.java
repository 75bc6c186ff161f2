/*
 * Shows a real-person verification screen with a title bar, a tip line that has an inline icon,
 * and an example photo loaded from a remote storage path. Tapping the start button requests camera
 * and storage permissions, then opens the camera with request code 909. onActivityResult takes the
 * first local photo path from that result. It hands that path, together with the page name this
 * screen was opened from, to RealPersonVerifySubmitActivity. The origin name is read from the
 * launching intent in initView and decides where both the title-bar back action and the back key
 * go.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.permission.request.api.core.PermissionRequester;
import com.permission.request.api.core.callback.PermissionCallback;
import com.luck.picture.lib.PictureSelector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.overlay.PageNavigator;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper;
import fish.live.utils.ImageEngineFactory;
import fish.live.utils.UiHelper;

public class RealPersonVerifyActivity extends BaseActivity {
    /**
     * Set to this activity in initView and exposed through getMActivity and setMActivity; nothing
     * else in this class reads it.
     */
    private Activity mActivity;
    /**
     * Holds the origin page name from the launching intent. It stays empty when the extra is
     * absent, so backLastActivity never switches on null.
     */
    private String fromActivity = "";

    public final Activity getMActivity() {
        return this.mActivity;
    }

    public final void setMActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_real_person_verify;
    }

    @Override
    public void initView() {
        this.mActivity = this;
        // Reads the origin extra before the top bar's back action can call backLastActivity.
        initBackView();
        initExamplePictureView();
        startVerifyClick();
    }

    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and backLastActivity then opens the origin page or
        // finishes.
        super.onBackPressed();
        backLastActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("real111", "onDestroy");
    }

    private final void initBackView() {
        if (getIntent().getStringExtra("fromActivity") != null) {
            this.fromActivity = getIntent().getStringExtra("fromActivity");
        }
        UiHelper.setupTopBarSimple(this, "真人认证", false, pageAction -> backLastActivity());
    }

    /**
     * Routes back by origin name. "VerifyInAppPage" opens page 12 through PageNavigator and
     * "HomeActivity" reopens home, while any other value, including the empty default, just
     * finishes.
     */
    private final void backLastActivity() {
        LogUtil.d("回到：" + this.fromActivity);
        String str = this.fromActivity;
        // The case values are the hash codes of the two names. The equals check rejects a
        // different string with the same hash, which then falls back to finish.
        switch (str.hashCode()) {
            case -1838512430:
                if (str.equals("VerifyInAppPage")) {
                    PageNavigator.openPage(this, 12, true);
                    return;
                }
                finish();
                return;
            case -594849490:
                if (str.equals("HomeActivity")) {
                    PageNavigator.openHome(this, true, 7);
                    return;
                }
                finish();
                return;
            default:
                finish();
                return;
        }
    }

    // The <img> source is a drawable resource id, resolved by the image getter below.
    private final String descString() {
        return "获取官方认证标识<img src='2131624268'/>，回复率提升100%";
    }

    private final void initExamplePictureView() {
        // Parses the img source as an integer resource id. A non-numeric source would throw
        // NumberFormatException, so descString must keep a numeric id.
        Html.ImageGetter imageGetter = source -> {
            int resId = Integer.parseInt(source);
            Drawable drawable = getResources().getDrawable(resId);
            // Sets the bounds to the drawable's intrinsic size, because a drawable without bounds
            // would render at zero size inside the text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        };
        CharSequence fromHtml = Html.fromHtml(descString(), imageGetter, null);
        CharSequence charSequence = fromHtml;
        TextView textView = (TextView) findViewById(R.id.txt_verify_tip);
        textView.setText(charSequence);
        StringBuilder sb = new StringBuilder();
        UserConfig userConfig = UserConfig.INSTANCE;
        // Builds the example image URL from the configured storage base path plus a fixed relative
        // path, then loads it with a corner radius of 8.
        sb.append(UserConfig.getMOssPath2() + "res/userAuth/example.png");
        sb.append("");
        String sb2 = sb.toString();
        LogUtil.d("真人认证-拼接 oos 域名的示例图地址：" + sb2);
        GlideUtil.loadRoundRectangle(this, (MyRoundImageView) findViewById(R.id.img_verify_gesture), sb2, 8);
    }

    private final void startVerifyClick() {
        LogUtil.d("真人认证-点击开始认证");
        ((TextView) findViewById(R.id.start_verify_button)).setOnClickListener(view ->
                PermissionRequester.request((FragmentActivity) this, new PermissionCallback() {
                    @Override
                    public final void requestSuccess() {
                        try {
                            AppHelper instance = AppHelper.INSTANCE;
                            // When this device check returns true, compression of the captured
                            // photo is turned off.
                            boolean isHuaweiQ = AppHelper.isHuaweiAndroid10();
                            LogUtil.d("真人认证-是否是华为Q：" + isHuaweiQ);
                            // Opens the camera; the result comes back in onActivityResult with request code 909.
                            PictureSelector.create(RealPersonVerifyActivity.this).openCamera(1).isCameraAroundState(true)
                                    .imageEngine(GlideEngine.createGlideEngine()).isCompress(!isHuaweiQ).isCamera(false).isPreviewImage(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine()).loadImageEngine(ImageEngineFactory.getEngine()).forResult(909);
                        } catch (Exception e) {
                            // Any failure while opening the camera is caught and reported with a
                            // toast instead of crashing.
                            e.printStackTrace();
                            UiHelper.showToast("打开相机异常");
                        }
                    }
                }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK, so cancelled or failed captures are ignored.
        if (i2 == -1) {
            LogUtil.d("真人认证-拍照结果 ok");
            if (i == 909) {
                List obtainMultipleResult = PictureSelector.obtainMultipleResult(intent);
                AppHelper instance = AppHelper.INSTANCE;
                List photoLocalPaths = AppHelper.getPhotoLocalPaths(obtainMultipleResult);
                // Only the first path is forwarded. An empty list sends nothing, and the user
                // stays on this screen.
                if (photoLocalPaths.size() != 0) {
                    LogUtil.d("真人认证-拍照结果回调" + obtainMultipleResult + " " + photoLocalPaths);
                    HashMap hashMap = new HashMap();
                    Map map = hashMap;
                    map.put("verifyPhotoPathLocal", photoLocalPaths.get(0));
                    // Passes the origin name through so the submit page receives the same value
                    // this screen got.
                    map.put("fromActivity", this.fromActivity);
                    jumpToRealPersonVerifySubmitPage(hashMap);
                }
            }
        }
    }

    private final void jumpToRealPersonVerifySubmitPage(HashMap<String, Object> hashMap) {
        LogUtil.d("立即认证-跳转确认照片比对页面");
        AppUtils.startActivity((Activity) this, RealPersonVerifySubmitActivity.class, hashMap, false);
    }
}
