/*
 * Shows the signed-in user's own album, with an add tile first. Adding photos goes through a
 * permission request and PictureSelector, then PicUploadManager. A long press deletes a photo
 * after a bottom dialog confirms it. Album data comes from ProfileEditor.loadAlbum, and
 * updateAlbum rebuilds the grid when the result code is 1. Upload completion and the PicManager
 * callback both call updateAlbum again, so the grid reloads after every change. mPhotoList is
 * shared with ProfileEditor, PicManager.urlList and AppHelper2.pickImages.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.permission.request.api.core.PermissionRequester;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.home.PicUploadManager;
import zyxd.fish.live.mvp.contract.DynamicContract;
import zyxd.fish.live.overlay.PicManager;
import zyxd.fish.live.overlay.ProfileEditor;
import app.fish.live.ui.view.MyRoundImageView;
import fish.live.utils.AppHelper2;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.DeletePicClickListener;
import fish.live.utils.DismissOnClickAlt;

public class AlbumOwnActivity extends MyBaseActivity {

    /**
     * Same object as ProfileEditor.albumUrls after a successful load. deletePhoto also hands it to
     * PicManager, and tapping a photo passes it to AppHelper2.pickImages.
     */
    private List<String> mPhotoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_layout);
        ZyBaseAgent.cacheActivity(this);

        initBackView();
        initContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZyBaseAgent.cacheActivity(this);
    }

    private void initBackView() {
        AppUtils.setTransBg(this);
        LinearLayout  topStatuesBar = findViewById(R.id.topStatuesBar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topStatuesBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(this);
        topStatuesBar.setLayoutParams(layoutParams);
        AppHelper2.setupTopBarSimple(this, "相册", false, (params) -> {
            if (params == PageAction.TOP_VIEW_BACK) {
                finish();
            }
        });
    }

    /**
     * contentArea view
     */
    private void initContentView() {
        updateAlbum();
    }

    private void loadAlbumView(List<String> poList) {
        // A null list counts as empty, leaving just the add tile.
        int size = poList != null ? poList.size() : 0;

        LinearLayout contentContainer = (LinearLayout) findViewById(R.id.albumContainer);
        // Removes every old row, so each reload rebuilds the grid from scratch.
        contentContainer.removeAllViews();

        View poRoot = View.inflate(this, R.layout.album_view, null);
        contentContainer.addView(poRoot);
        MyRoundImageView picOne = poRoot.findViewById(R.id.albumOne);
        MyRoundImageView picTwo = poRoot.findViewById(R.id.albumTwo);

        // add
        loadAlbumItem(picOne, null, true, -1);

        // items
        if (size <= 0) {
            // With no photos, the second slot of the first row is hidden and only the add tile
            // shows.
            loadAlbumItem(picTwo, null, false, -1);
            return;
        }
        // The first row pairs the add tile with photo 0, which shifts every later photo by one
        // slot.
        loadAlbumItem(picTwo, poList.get(0), false, 0);

        // the first row holds the add button and the first photo, every further row two photos
        int ii = -1;
        // Trace for 4 photos: the first row shows add and 0, the next shows 1 and 2, then 3 and an
        // empty slot, and the next pass returns once ii is 5.
        for (int line = 0; line < size; line++) {
            // ii starts at -1, so the first pass only moves it to 0, the photo already placed.
            // Each later pass then consumes two indexes.
            if (++ii == 0) {
                continue;
            }

            // Returns before inflating, so no empty row is added once every photo is placed.
            if (ii >= size) {
                return;
            }

            View view = View.inflate(this, R.layout.album_view, null);
            MyRoundImageView imgview = view.findViewById(R.id.albumOne);
            MyRoundImageView imgview2 = view.findViewById(R.id.albumTwo);

            final int index = ii;
            loadAlbumItem(imgview, poList.get(index), false, index);

            ++ii;
            if (ii < size) {
                final int index2 = ii;
                loadAlbumItem(imgview2, poList.get(index2), false, index2);
            } else {
                // An odd count of remaining photos leaves this slot hidden.
                loadAlbumItem(imgview2, null, false, -1);
            }

            // Rows are appended after the first row, in index order.
            contentContainer.addView(view);
        }
    }

    private void updateAlbum() {
        ProfileEditor.getInstance().loadAlbum(this, (code) -> {
            // Only code 1 replaces the list and rebuilds; any other code leaves the current grid
            // as it is.
            if (code == 1) {
                if (mPhotoList != null) {
                    mPhotoList.clear();
                }

                // This is the same list object as ProfileEditor's albumUrls, not a copy.
                mPhotoList = ProfileEditor.getInstance().albumUrls;
                LogUtil.d("--相册数据--" + mPhotoList);
                loadAlbumView(mPhotoList);
            }
        });
    }

    private void loadAlbumItem(MyRoundImageView imgview, final String purl, final boolean add, final int index) {
        // An empty URL hides the tile while keeping its space in the row.
        if (TextUtils.isEmpty(purl)) {
            imgview.setVisibility(View.INVISIBLE);
        } else {
            imgview.setVisibility(View.VISIBLE);
        }
        if (add) {
            // The add tile is forced visible even though its URL is null, overriding the step
            // above.
            imgview.setVisibility(View.VISIBLE);
            AppUtils.loadImage(this, R.mipmap.video_verify_icon, imgview);
        } else if (!TextUtils.isEmpty(purl)) {
            // The displayed address comes from AppHelper2.getPersonalImageUrl, built from the
            // stored path and the current user id.
            AppUtils.loadImage(this, AppHelper2.getPersonalImageUrl(this, purl, CacheDataUtils.INSTANCE.getMUserId()), imgview);
        }

        imgview.setOnClickListener((v) -> {
            if (add) {  // add a photo
                addPhoto();
            } else {
                AppHelper2.pickImages(mPhotoList, index);
            }
        });

        // Only photo tiles get delete-on-long-press. Returning true consumes the long press, so
        // the tap handler does not also run.
        if (!add) {
            imgview.setOnLongClickListener((v) -> {
                deletePhoto(index);
                return true;
            });
        }
    }

    /**
     * Request code 188 must match the case in onActivityResult; at most five images can be picked
     * at once.
     */
    private void addPhoto() {
        LogUtil.d("我是新的图片选择器 addPhoto");
        // opens the picture selector once the permissions are granted
        PermissionRequester.request(this, () -> PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(5)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(188),
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void deletePhoto(int index) {
        PicManager manager = PicManager.instance;
        // Replaces PicManager's static callback on each delete, so any PicManager result reloads
        // this album.
        PicManager.setCallback((opt, code, msg) -> updateAlbum());
        List<String> urlList = mPhotoList;
        // mPhotoList is non-null here, because delete tiles exist only after updateAlbum has
        // assigned it.
        PicManager.urlList = urlList;
        LogUtil.d("图片上传后台成功,添加:" + urlList.size());
        LiveDialogHelper dialogHelper = new LiveDialogHelper();
        DynamicContract.DynamicView listener = (DynamicContract.DynamicView) manager;
        // The dialog is shown only while this activity is still alive; otherwise the long press
        // does nothing visible.
        if (AppHelper2.isActivityAlive(this)) {
            dialogHelper.dismissDialog();
            // Bottom sheet, full width: cancel dismisses it, and delete hands the PicManager
            // listener and this photo's index to DeletePicClickListener.
            dialogHelper.dialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_delete_pic)
                    .setCancelable(true).fullWidth().location()
                    .setOnClickListener(com.xld.lyuan.R.id.btn_cancel, new DismissOnClickAlt(dialogHelper))
                    .setOnClickListener(R.id.btn_delete, new DeletePicClickListener(dialogHelper, listener, index))
                    .fromBottom(true)
                    .show();
        }
    }

    // Uploads the photos picked in the selector, then reloads the album
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled picker returns here without uploading.
        if (resultCode != -1) {
            return;
        }

        switch (requestCode) {
            // 188 is the request code passed to forResult in addPhoto.
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty or null selection uploads nothing and skips the reload.
                if (selectList == null || selectList.size() == 0) {
                    return;
                }

                LogUtil.d("修改个人信息--相册数据--obtainMultipleResultList--" + selectList);
                PicUploadManager.getInstance().uploadImages(this, CacheDataUtils.INSTANCE.getMUserId(),
                        selectList, (data2) -> updateAlbum());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super already handles back before the explicit finish.
        super.onBackPressed();
        finish();
    }


}
