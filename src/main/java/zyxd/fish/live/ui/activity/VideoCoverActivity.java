/*
 * Shows the user's video covers in a two-column grid and lets the user add a new one from the
 * gallery. A picked video goes through getVideoThumb and saveBitmap, which store a JPEG frame and
 * set videopath_img. It then goes through compressorVideo, whose success uploads the compressed
 * file with this activity as the UploadCallback. uploadSuccess then uploads the thumbnail and
 * sends both stored paths to the server through matchModel.uploadVideoCover, and the presenter's
 * success callback refetches the list. myVideoCover_List is shared with the lazily built adapter,
 * and getmyVideoCoverListSuccess rebuilds it with an "add" placeholder at index 0, while the
 * send_load_re overlay is shown when processing starts and hidden by the success and failure
 * handlers shown here.
 */
package zyxd.fish.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.permission.request.api.core.PermissionRequester;
import com.permission.request.api.core.callback.PermissionCallback;
import com.callenia.baselibrary.bean.QuickMatchCfg;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.myVideoCoverList;
import com.callenia.baselibrary.bean.myVideoCoverListdate;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.startmatch;
import com.callenia.baselibrary.bean.uploadVideoCoverRequest;
import com.callenia.baselibrary.utils.GlideEngine;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.videocompressor.VideoCompress;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.mvp.contract.VideoCoverContract;
import zyxd.fish.live.mvp.model.matchModel;
import zyxd.fish.live.mvp.presenter.UploadVideoCoverErrorObserver;
import zyxd.fish.live.mvp.presenter.UploadVideoCoverObserver;
import zyxd.fish.live.mvp.presenter.matchPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AppHelper;
import fish.live.utils.AppHelper2;
import fish.live.utils.FileSizeUtil;
import fish.live.utils.ImageEngineFactory;
import fish.live.utils.ImageUtils;
import fish.live.utils.ToastKt;
import fish.live.utils.UploadCallback;
import fish.live.utils.UploadUtils;
import fish.live.utils.UserSessionCache;

public final class VideoCoverActivity extends BaseActivity implements VideoCoverContract.VideoCoverView, UploadCallback {

    /**
     * Created on the first getMatchPresenter call and cached for the life of this activity, so
     * attachView in initData and all later fetches and uploads use the same presenter.
     */
    private final Lazy matchPresenterDelegate;
    /**
     * Builds the adapter on first use around myVideoCover_List itself, so changes made to that
     * list show after notifyDataSetChanged.
     */
    private final Lazy madapterDelegate;
    /**
     * Backing data of the grid; after a fetch, index 0 holds the placeholder and the server's
     * covers follow it.
     */
    List<myVideoCoverListdate> myVideoCover_List;
    /**
     * Starts with "add" in initView and gains the first local path of each picked video in
     * onActivityResult.
     */
    private List<String> anchors;
    /**
     * Gains the real path of each picked video, or its plain path when no real path exists.
     */
    private List<String> realpath;
    /**
     * Absolute path of the last JPEG frame written by saveBitmap; uploadSuccess uploads this file
     * as the thumbnail.
     */
    private String videopath_img;
    /**
     * Local video to work on: the picked file in onActivityResult, then the compressed output once
     * compression succeeds; empty means the pick gave no usable frame.
     */
    private String videopath;

    public VideoCoverActivity() {
        this.myVideoCover_List = new ArrayList<>();
        this.anchors = new ArrayList<>();
        this.realpath = new ArrayList<>();
        this.madapterDelegate = LazyKt.lazy(new AdapterFactory());
        this.videopath_img = "";
        this.videopath = "";
        this.matchPresenterDelegate = LazyKt.lazy(matchPresenterFactory.INSTANCE);
    }

    private final coverAdapter getMadapter() {
        return (coverAdapter) madapterDelegate.getValue();
    }

    private final matchPresenter getMatchPresenter() {
        return (matchPresenter) matchPresenterDelegate.getValue();
    }

    /**
     * Compresses the picked video into <cache dir>/video/<videoname>.mp4 and, on success, uploads
     * that file. The only caller passes "yidui_userVideoCover", so each pick writes to the same
     * output file. The listener drives the overlay: onStart shows it, onFail hides it, and
     * onSuccess either starts the upload or hides it with a failure toast.
     */
    private final void compressorVideo(String videoname, String videoLocalPath) {
        String outputPath = getPublickDiskCacheDir(VideoCoverActivity.this, "video") +
                File.separator + videoname + ".mp4";
        LogUtil.d("compressVideo", "未压缩前大小 = " + videoLocalPath);
        LogUtil.d("compressVideo", "未压缩前大小 = " + FileSizeUtil.getFileSizeMb(videoLocalPath));
        VideoCompress.compressVideoLow(videoLocalPath, outputPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                FrameLayout send_load_re = (FrameLayout) findViewById(R.id.send_load_re);
                send_load_re.setVisibility(View.VISIBLE);
                TextView upload_txt = (TextView) findViewById(R.id.upload_txt);
                upload_txt.setText(R.string.upload_processing_text);
            }

            @Override
            public void onSuccess() {
                // From here videopath points at the compressed file rather than the original pick.
                videopath = outputPath;
                // Upload only when FileSizeUtil reports a positive size for the output; otherwise
                // the publish-failed toast is shown and the overlay closed, since no upload
                // callback would run to close it.
                if (FileSizeUtil.getFileSizeMb(outputPath) > 0) {
                    // Stored under "userVideoCover/" with a millisecond timestamp as its name and
                    // type code 2; this activity is the callback, so uploadSuccess or uploadFail
                    // continues the flow.
                    UploadUtils.INSTANCE.upload("userVideoCover/",
                            System.currentTimeMillis() + ".mp4", videopath, 2,
                            VideoCoverActivity.this, VideoCoverActivity.this, UserConfig.getMUserId2());
                } else {
                    ToastKt.showToast(VideoCoverActivity.this, VideoCoverActivity.this, "发布失败,请重新发布");
                    FrameLayout send_load_re = (FrameLayout) findViewById(R.id.send_load_re);
                    send_load_re.setVisibility(View.GONE);
                }
                LogUtil.d("压缩进度", "onSuccess()");
                LogUtil.d("compressVideo", "压缩后大小 = " + FileSizeUtil.getFileSizeMb(outputPath) +
                        " " + outputPath);
            }

            @Override
            public void onFail() {
                FrameLayout send_load_re = (FrameLayout) findViewById(R.id.send_load_re);
                send_load_re.setVisibility(View.GONE);

            }

            @Override
            public void onProgress(float percent) {
                LogUtil.d("压缩进度", "percent = " + percent);
            }
        });

    }

    /**
     * Asks for camera and storage permission and opens the picker only from requestSuccess; the
     * picker returns at most one item under request code 188, which onActivityResult checks.
     */
    final void openAlbum() {
        PermissionRequester.request(this, new PermissionCallback() {
            @Override
            public final void requestSuccess() {
                // Compression inside the picker is off when AppHelper.isHuaweiAndroid10 returns
                // true and on otherwise.
                boolean isanjin = AppHelper.isHuaweiAndroid10();
                PictureSelector.create(VideoCoverActivity.this).openGallery(2).selectionMode(2).isSingleDirectReturn(true).maxSelectNum(1)
                        .isCompress(!isanjin).isEnablePreviewAudio(false).isGif(false).isCamera(false).isPreviewImage(true).loadImageEngine(GlideEngine.createGlideEngine())
                        .loadImageEngine(ImageEngineFactory.createEngine()).forResult(188);
            }
        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Opens VideoPlayActivity2 with the full video URL, the cover id and the cover's duration
     * value passed as "videoType"; NEW_TASK is set on the intent.
     */
    final void playVideo(String videoPath, long videoId, int videotype) {
        Intent intent = new Intent(VideoCoverActivity.this, VideoPlayActivity2.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoType", videotype);
        intent.putExtra("videoPath", videoPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_video_cover;
    }

    /**
     * Returns true when the path already exists, otherwise the result of creating it with any
     * missing parents; saveBitmap stops when this returns false.
     */
    public boolean fileIsExist(String strFile) {
        boolean flag = false;
        File f = new File(strFile);
        if (!f.exists()) {
            flag = f.mkdirs();
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void followOther(long j) {

    }

    /**
     * Returns the absolute path of a named subfolder of the cache, creating it if absent. The
     * internal cache is used only when external storage is not mounted and is removable; in every
     * other case the external cache dir is used.
     */
    public String getPublickDiskCacheDir(Context context, String str) {
        String cachePath;
        if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            cachePath = new StringBuilder().append(context.getCacheDir().getPath()).append("/").append(str).toString();
        } else {
            File externalCacheDir = context.getExternalCacheDir();
            cachePath = new StringBuilder().append(String.valueOf(externalCacheDir != null ? externalCacheDir.getPath() : null)).append("/").append(str).toString();
        }
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        LogUtil.d("sendactivity", "path=" + cacheDir.getAbsolutePath());
        return cacheDir.getAbsolutePath();
    }

    public void getQuickMatchCfgSuccess(QuickMatchCfg quickMatchCfg) {
    }

    /**
     * Reads one frame of the video at path with MediaMetadataRetriever, which may be null;
     * onActivityResult treats a null frame as an unusable pick. Errors from setDataSource reach
     * the caller, while a failure in release is only printed.
     */
    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getcancelQuickMatchSuccess(refreshHello refreshHello) {
    }

    @Override
    public void getdelVideoCoverSuccess(refreshHello refreshHello) {
    }

    @Override
    public void getmyVideoCoverListSuccess(myVideoCoverList VideoCovers) {
        // Clearing and refilling keeps the same list instance that the adapter holds, instead of
        // replacing it.
        myVideoCover_List.clear();
        myVideoCover_List.addAll(VideoCovers.getVideoCovers());
        // the first grid cell is the "add" button
        myVideoCover_List.add(0, new myVideoCoverListdate(0, "add", "", 0));
        // A full refresh is needed because the whole list was rebuilt and every position shifted
        // by the insert at 0.
        getMadapter().notifyDataSetChanged();
    }

    @Override
    public void getstartQuickMatchSuccess(startmatch startmatch) {
    }

    /**
     * The server accepted the new cover: close the overlay, show the server's message, and fetch
     * the list again so the new cover appears in the grid.
     */
    @Override
    public void getuploadVideoCoverSuccess(refreshHello refreshHello) {
        FrameLayout send_load_re = (FrameLayout) findViewById(R.id.send_load_re);
        send_load_re.setVisibility(View.GONE);
        ToastKt.showToast(VideoCoverActivity.this, VideoCoverActivity.this, refreshHello.getMsg());
        matchPresenter matchPresenter = getMatchPresenter();
        Test test = new Test(UserConfig.getMUserId2());
        matchPresenter.fetchMyVideoCovers(test);
    }

    @Override
    public void getuseVideoCoverSuccess(refreshHello refreshHello) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initData() {
        // Attaching first lets the presenter deliver results such as getmyVideoCoverListSuccess
        // and the error callbacks to this activity.
        getMatchPresenter().attachView(this);
        TextView top_title = (TextView) findViewById(R.id.topViewTitle);
        top_title.setText("上传视频封面");
        TextView topViewBackRightText = (TextView) findViewById(R.id.topViewBackRightText);
        topViewBackRightText.setVisibility(View.VISIBLE);
        RelativeLayout topViewRight = (RelativeLayout) findViewById(R.id.topViewRight);
        topViewRight.setVisibility(View.VISIBLE);
        // Same view as topViewBackRightText above; its label becomes the description entry that
        // initView makes clickable.
        TextView top_desc = (TextView) findViewById(R.id.topViewBackRightText);
        top_desc.setText("说明");
        top_desc.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void initView() {
        this.anchors.add("add");
        RecyclerView cover_list = (RecyclerView) findViewById(R.id.cover_list);
        cover_list.setAdapter(getMadapter());
        cover_list.setNestedScrollingEnabled(true);
        // Two columns, so with the placeholder first, the add cell sits at the top left.
        GridLayoutManager girdmanger = new GridLayoutManager(cover_list.getContext(), 2);
        cover_list.setLayoutManager(girdmanger);
        cover_list.setHasFixedSize(true);
        RelativeLayout goback = (RelativeLayout) findViewById(R.id.topViewBack);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        TextView top_desc = (TextView) findViewById(R.id.topViewBackRightText);
        top_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AppHelper2.recordStatEvent(VideoCoverActivity.this, "click_VideoCoverPageDescription");
                VideoCoverActivity videoCoverActivity = VideoCoverActivity.this;
                Intent intent = videoCoverActivity.getIntent();
                // The page URL comes from the "coverurl" extra of the launching intent, or null
                // when there is no intent.
                AppHelper2.openWebPage(videoCoverActivity, intent == null ? null : intent.getStringExtra("coverurl"), "视频封面说明");
            }
        });
    }

    /**
     * Handles the gallery result: only request code 188 is processed, and only when at least one
     * item came back. The first item is read from its real path when present, else from its path,
     * and the overlay is shown before the slow work starts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 188) {
            return;
        }
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
        if (localMedia.size() > 0) {
            FrameLayout send_load_re = (FrameLayout) findViewById(R.id.send_load_re);
            send_load_re.setVisibility(View.VISIBLE);
            TextView upload_txt = (TextView) findViewById(R.id.upload_txt);
            upload_txt.setText(R.string.upload_processing_text);
            // Reset so that a pick whose frame cannot be read leaves videopath empty and is caught
            // by the check below, rather than reusing the last pick's path.
            videopath = "";
            if (localMedia.get(0).getRealPath() != null) {
                Bitmap bitmap = getVideoThumb(localMedia.get(0).getRealPath());
                if (bitmap != null) {
                    // The fixed file name "1010" means each pick overwrites the same thumbnail
                    // under filesDir/images, and saveBitmap sets videopath_img as a side effect.
                    saveBitmap("1010", bitmap, VideoCoverActivity.this);
                    String realPath = localMedia.get(0).getRealPath();
                    videopath = realPath;
                }
            } else {
                Bitmap bitmap = getVideoThumb(localMedia.get(0).getPath());
                if (bitmap != null) {
                    saveBitmap("1010", bitmap, VideoCoverActivity.this);
                    String realPath = localMedia.get(0).getPath();
                    videopath = realPath;
                }
            }
            // Empty means no frame was read from the pick, so there is no thumbnail; the flow
            // stops here with the failure toast and a hidden overlay.
            if (videopath.isEmpty()) {
                ToastKt.showToast(VideoCoverActivity.this, VideoCoverActivity.this, "发布失败,请重新发布");
                send_load_re.setVisibility(View.GONE);
                return;
            }
            // Starts compression and, through its callbacks, the uploads; the bookkeeping below
            // runs after this call returns.
            compressorVideo("yidui_userVideoCover", videopath);
            List picPaths = AppHelper.getPhotoLocalPaths(localMedia);
            Log.e("sendlog", String.valueOf(picPaths));
            ((List) anchors).add(picPaths.get(0));
            if (localMedia.get(0).getRealPath() != null) {
                String realPath = localMedia.get(0).getRealPath();
                realpath.add(realPath);
                return;
            }
            String realPath = localMedia.get(0).getPath();
            realpath.add(realPath);
            return;
        }
    }

    /**
     * Refetch when returning to this screen, for example from VideoPlayActivity2, so status
     * changes show in the grid.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        matchPresenter matchPresenter = getMatchPresenter();
        Test test = new Test(UserConfig.getMUserId2());
        matchPresenter.fetchMyVideoCovers(test);
    }


    /**
     * Writes bm as a JPEG at quality 80 to filesDir/images/<orginalUrl> and stores its absolute
     * path in videopath_img. If the folder cannot be made or the write throws IOException,
     * videopath_img keeps its previous value.
     */
    public void saveBitmap(String orginalUrl, Bitmap bm, Context mContext) {
        Log.d("Save Bitmap", "Ready to save picture");
        String tmpPath = mContext.getFilesDir().toString() + "/images/";
        Log.d("Save Bitmap", new StringBuilder().append("Save Path=").append(tmpPath).toString());
        if (!fileIsExist(tmpPath)) {
            Log.d("Save Bitmap", "TargetPath isn't exist");
            return;
        }
        File saveFile = new File(tmpPath, orginalUrl);
        try {
            FileOutputStream saveImgOut = new FileOutputStream(saveFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, saveImgOut);
            saveImgOut.flush();
            saveImgOut.close();
            String absolutePath = saveFile.getAbsolutePath();
            videopath_img = absolutePath;
            Log.d("Save Bitmap", "The picture is save to your phone!" + videopath_img);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both presenter error callbacks react the same way: hide the overlay and toast the given
     * message.
     */
    @Override
    public void showError(int i, int errorCode, String str) {
        FrameLayout send_load_re = (FrameLayout) findViewById(R.id.send_load_re);
        send_load_re.setVisibility(View.GONE);
        ToastKt.showToast(VideoCoverActivity.this, VideoCoverActivity.this, str);
    }

    @Override
    public void showError2(int errorCode, String str) {
        FrameLayout send_load_re = (FrameLayout) findViewById(R.id.send_load_re);
        send_load_re.setVisibility(View.GONE);
        ToastKt.showToast(VideoCoverActivity.this, VideoCoverActivity.this, str);
    }

    @Override
    public void showLoading() {
    }

    /**
     * First load of the user's covers; the same fetch is repeated on restart and after a
     * successful upload.
     */
    @Override
    public void start() {
        matchPresenter matchPresenter = getMatchPresenter();
        Test test = new Test(UserConfig.getMUserId2());
        matchPresenter.fetchMyVideoCovers(test);
    }

    @Override
    public void sureExitRoom() {
    }

    /**
     * The video upload failed: toast the reason and close the overlay, so no thumbnail upload
     * follows.
     */
    @Override
    public void uploadFail(String str) {
        ToastKt.showToast(VideoCoverActivity.this, VideoCoverActivity.this, str);
        FrameLayout send_load_re = (FrameLayout) findViewById(R.id.send_load_re);
        send_load_re.setVisibility(View.GONE);
    }

    @Override
    public void uploadProgress(long j, long j2) {

    }

    // The video has been uploaded; now upload its thumbnail, then register both with the server.
    @Override
    public void uploadSuccess(String loadpath, int type) {
        // The thumbnail goes to the same "userVideoCover/" folder as <millis>_thumb.jpg with type
        // code 1; loadpath, the name returned for the video, is captured for the server request
        // once the thumbnail is in.
        String str = "userVideoCover/";
        UploadUtils.INSTANCE.upload(str, System.currentTimeMillis() + "_thumb.jpg",
                videopath_img, 1, new UploadCallback() {

                    @Override
                    public void uploadFail(String str) {
                        ToastKt.showToast(VideoCoverActivity.this, VideoCoverActivity.this, str);
                        FrameLayout send_load_re = (FrameLayout) findViewById(R.id.send_load_re);
                        send_load_re.setVisibility(View.GONE);
                    }

                    @Override
                    public void uploadProgress(long j, long j2) {
                    }

                    @Override
                    public void uploadSuccess(String str2, int type) {
                        matchPresenter matchPresenter = getMatchPresenter();
                        // Each stored path is "userVideoCover/" + user id + "_" + the name the
                        // upload returned; for user id 42 and a returned name "abc.mp4" the video
                        // path is "userVideoCover/42_abc.mp4", and the thumbnail path is built the
                        // same way from str2.
                        uploadVideoCoverRequest videoCall = new uploadVideoCoverRequest(UserConfig.getMUserId2(),
                                new StringBuilder().append("userVideoCover/").append(UserConfig.getMUserId2())
                                        .append("_").append(loadpath).toString(),
                                new StringBuilder().append("userVideoCover/").append(UserConfig.getMUserId2())
                                        .append("_").append(str2).toString());
                        Log.i("matchpre", videoCall.toString());
                        matchPresenter.getModel16();

                        // Sends the request through the model, retrying errors through
                        // RetryWithDelay; both observers get the presenter, and the disposable is
                        // registered with it so the subscription is tracked there.
                        Disposable disposable = matchModel.uploadVideoCover(videoCall)
                                .retryWhen(new RetryWithDelay())
                                .subscribe(new UploadVideoCoverObserver(matchPresenter), new UploadVideoCoverErrorObserver(matchPresenter));
                        matchPresenter.addDisposable(disposable);
                    }
                }, VideoCoverActivity.this, UserConfig.getMUserId2());
    }

    /**
     * Binds each cover cell: the "add" placeholder shows only the add button, and every other item
     * shows its thumbnail, a status label and a play button. The status label is chosen from the
     * duration value, and the thumbnail URL is the source domain followed by the item's path.
     */
    public final class coverAdapter extends BaseQuickAdapter<myVideoCoverListdate, BaseViewHolder> {

        public coverAdapter(List<myVideoCoverListdate> data) {
            super(R.layout.item_cover_video, data);
        }

        @Override
        protected final void convert(BaseViewHolder myholder, myVideoCoverListdate item) {
            if ("add".equals(item.getUrl())) {
                ImageView cover_add = (ImageView) myholder.getView(R.id.cover_add);
                cover_add.setVisibility(View.VISIBLE);
                RelativeLayout cover_re = (RelativeLayout) myholder.getView(R.id.cover_re);
                cover_re.setVisibility(View.GONE);
            } else {
                // Duration 0 shows a red "under review" label, 2 shows a dark "in use" label, and
                // any other value hides it; the label is set on every bind because RecyclerView
                // reuses row views.
                if (item.getDuration() == 0) {
                    TextView match_text = (TextView) myholder.getView(R.id.match_text);
                    match_text.setVisibility(View.VISIBLE);
                    TextView match_text2 = (TextView) myholder.getView(R.id.match_text);
                    match_text2.setText("审核中");
                    TextView match_text3 = (TextView) myholder.getView(R.id.match_text);
                    match_text3.setTextColor(Color.parseColor("#FF0000"));
                } else if (item.getDuration() == 2) {
                    TextView match_text = (TextView) myholder.getView(R.id.match_text);
                    match_text.setVisibility(View.VISIBLE);
                    TextView match_text2 = (TextView) myholder.getView(R.id.match_text);
                    match_text2.setText("使用中");
                    TextView match_text3 = (TextView) myholder.getView(R.id.match_text);
                    match_text3.setTextColor(Color.parseColor("#333333"));
                } else {
                    TextView match_text = (TextView) myholder.getView(R.id.match_text);
                    match_text.setVisibility(View.GONE);
                }
                ImageView cover_add = (ImageView) myholder.getView(R.id.cover_add);
                cover_add.setVisibility(View.GONE);
                RelativeLayout cover_re = (RelativeLayout) myholder.getView(R.id.cover_re);
                cover_re.setVisibility(View.VISIBLE);
                // Looks the item up by holder position in myVideoCover_List; since the adapter
                // wraps that same list, this is the bound item.
                String coverUrl = UserSessionCache.getSourceDomain(getContext())
                        + ((myVideoCoverListdate) myVideoCover_List.get(myholder.getPosition())).getPath();
                LogUtil.logLogic("当前测试的最新的path:" + coverUrl);
                ImageUtils.loadImage(VideoCoverActivity.this, coverUrl, (ImageView) myholder.getView(R.id.item_coverimg));

            }
            // The click listener is attached on every bind, but the add button is visible only on
            // the placeholder row.
            ImageView cover_add = (ImageView) myholder.getView(R.id.cover_add);
            cover_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The size includes the placeholder, so with 5 covers the size is 6 and the
                    // pick is refused, while with 4 covers the size is 5 and the album opens.
                    if (myVideoCover_List.size() > 5) {
                        ToastKt.showToast(VideoCoverActivity.this, VideoCoverActivity.this, "最多只能上传5段视频哦");
                        return;
                    }
                    AppHelper2.recordStatEvent(VideoCoverActivity.this, "click_AddVideoCover");
                    openAlbum();
                }
            });
            ImageView cover_play = (ImageView) myholder.getView(R.id.cover_play);
            cover_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    AppHelper2.recordStatEvent(VideoCoverActivity.this, "click_VideoCoverList");
                    // The play URL uses getUrl while the thumbnail uses getPath, both appended to
                    // the source domain; the id and duration of the same item go along.
                    playVideo(new StringBuilder().append(UserSessionCache.getSourceDomain((Context) ZyBaseAgent.getApplication())).append(((myVideoCoverListdate) myVideoCover_List.get(myholder.getPosition())).getUrl()).toString(), ((myVideoCoverListdate) myVideoCover_List.get(myholder.getPosition())).getId(), ((myVideoCoverListdate) myVideoCover_List.get(myholder.getPosition())).getDuration());

                }
            });

        }
    }

    /**
     * Function0 that LazyKt.lazy uses to create the presenter; the single INSTANCE is shared, but
     * each invoke returns a new matchPresenter.
     */
    static final class matchPresenterFactory extends Lambda<matchPresenter> implements Function0<matchPresenter> {

        static final matchPresenterFactory INSTANCE = new matchPresenterFactory();

        matchPresenterFactory() {
            super(0);
        }

        @Override
        public final matchPresenter invoke() {
            return new matchPresenter();
        }

    }

    /**
     * Inner, not static, so it can hand the adapter this activity's myVideoCover_List.
     */
    final class AdapterFactory extends Lambda<coverAdapter> implements Function0<coverAdapter> {

        AdapterFactory() {
            super(0);
        }

        @Override
        public final coverAdapter invoke() {
            return new coverAdapter(VideoCoverActivity.this.myVideoCover_List);
        }
    }
}
