/*
 * Shows a read-only grid of the photo URLs cached in PersonaPageHelper, two per row. Tapping a
 * photo opens a full-screen PictureSelector preview of the whole list, starting at that photo.
 * onCreate sets the layout, registers the activity with ZyBaseAgent, sizes the status-bar spacer
 * and top bar, then builds the rows. When the cached list is null or empty, the page finishes at
 * once. One rounded-corner Glide option set is created lazily and shared by every image.
 */
package zyxd.fish.live.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.RoundedCornersTransform;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.overlay.PersonaPageHelper;
import fish.live.utils.AppHelper2;

public class AlbumActivity extends MyBaseActivity {

    /**
     * Built lazily by getOptions and reused for every image on the page.
     */
    private RequestOptions options;

    // 网络图片加载工具对象
    private RequestOptions getOptions(Context context) {
        // Returns the cached instance, so all rows share one transform and cache setting.
        if (options != null) return options;
        RoundedCornersTransform transform = new RoundedCornersTransform(context, 12);
        // All four corners are rounded, with radius 12 passed to RoundedCornersTransform.
        transform.setNeedCorner(true, true, true, true);

        options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transform);
        return options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_layout);
        // Also called in onResume, so the registration is repeated each time the page comes back
        // to the foreground.
        ZyBaseAgent.cacheActivity(this);

        initBackView();
        initContentView2();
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
        // Sizes the topStatuesBar spacer to the status bar height, so the top bar starts below it.
        layoutParams.height = AppUtils.getStatusBarHeight(this);
        topStatuesBar.setLayoutParams(layoutParams);
        AppHelper2.setupTopBarSimple(this, "相册", false, (params) -> {
            // Only the top bar's back action is handled; it closes the page.
            if (params == PageAction.TOP_VIEW_BACK) {
                finish();
            }
        });
    }

    /**
     * contentArea view
     */
    private void initContentView2() {
        GlideUtil.clear(this);
        final LinearLayout contentContainer = (LinearLayout) findViewById(R.id.albumContainer);
        final List<String> myPhotoList = PersonaPageHelper.getInstance().cachedList;
        // With nothing to show, the page closes instead of rendering an empty grid.
        if (myPhotoList == null || myPhotoList.size() <= 0) {
            recycleRes();
            return;
        }

        int size = myPhotoList.size();
        // Rounds up: 5 photos give 3 rows, 4 photos give 2.
        int lineCount = size % 2 == 0 ? size / 2 : (size / 2 + 1);

        // Clears old rows so that a rebuild does not duplicate them.
        contentContainer.removeAllViews();
        for (int ii = 0; ii < lineCount; ++ii) {
            LogUtil.d("相册图片加载中");
            View poRoot = getLayoutInflater().inflate(R.layout.album_view_item, null, false);
            ImageView albumOne = (ImageView) poRoot.findViewById(R.id.albumOne);
            ImageView albumTwo = (ImageView) poRoot.findViewById(R.id.albumTwo);
            // INVISIBLE rather than GONE keeps the right slot's space, so a lone photo in the last
            // row keeps the left-column width.
            albumTwo.setVisibility(View.INVISIBLE);

            contentContainer.addView(poRoot);
            // Row ii shows indexes 2·ii and 2·ii+1; for example, row 2 shows photos 4 and 5.
            final int posIndex = ii * 2;
            final String freshUrl = myPhotoList.get(posIndex);
            GlideUtil.loadRoundRectangle(this, albumOne, freshUrl, getOptions(this));
            albumOne.setOnClickListener((v) -> {
                openAlbum(myPhotoList, posIndex);
            });

            // Fails only on the last row when the count is odd, and that slot stays hidden.
            if (posIndex + 1 < size) {
                final int pos = posIndex + 1;
                final String freshUrl2 = myPhotoList.get(pos);
                albumTwo.setVisibility(View.VISIBLE);
                GlideUtil.loadRoundRectangle(this, albumTwo, freshUrl2, getOptions(this));
                albumTwo.setOnClickListener((v) -> {
                    openAlbum(myPhotoList, pos);
                });
            }
        }
    }


    private void openAlbum(List<String> myPhotoList, int pos) {
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        // Every URL becomes a LocalMedia path, so the preview can swipe through the full album and
        // not just the tapped photo.
        for (String item : myPhotoList) {
            LocalMedia media = new LocalMedia();
            media.setPath(item);
            selectList.add(media);
        }
        // pos indexes selectList, which keeps myPhotoList's order, so the preview opens on the
        // tapped photo.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .isZoomAnim(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(pos, selectList);
    }


    private void recycleRes() {
        // Does nothing more than finish; onBackPressed calls it after super.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        recycleRes();
    }


}
