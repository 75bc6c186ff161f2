/*
 * Builds a screen for composing a post with either up to nine pictures or one video, plus text,
 * then uploads the media and publishes the post. Picked media come back through onActivityResult
 * from the picture selector. Pictures go into two paired lists: anchors holds the grid contents
 * and ends with an "add" tile, and imglist holds the upload paths. A video sets videopath, and its
 * extracted thumbnail path goes in videopath_img. Pressing send disables the button and then
 * either hands imglist and the text to DynamicImageUploader, or compresses the video, uploads it
 * and its thumbnail and asks PicPresenter to publish; the result callbacks hide the loading
 * overlay and re-enable the button.
 */
package zyxd.fish.live.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.bean.PicOrVideoList
import com.callenia.baselibrary.bean.publishDynamicRequest
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.utils.GlideEngine
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.videocompressor.VideoCompress
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.permission.request.api.core.PermissionRequester
import com.permission.request.api.core.callback.PermissionCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import zyxd.fish.live.R
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.FileCallback
import zyxd.fish.live.callback.IntStringCallback
import zyxd.fish.live.mvp.contract.DynamicContract
import zyxd.fish.live.mvp.presenter.PicPresenter
import zyxd.fish.live.overlay.DynamicImageUploader
import fish.live.utils.AppHelper
import fish.live.utils.AppHelper2
import fish.live.utils.CircleOrCardImageView
import fish.live.utils.FileSizeUtil
import fish.live.utils.ImageEngineFactory
import fish.live.utils.ImageUtils
import fish.live.utils.LiveDialogHelper
import fish.live.utils.LiveRoomListener
import fish.live.utils.ToastHelper
import fish.live.utils.UploadCallback
import fish.live.utils.UploadUtils
import fish.live.utils.showToast

/**
 * The activity is its own UploadCallback. Any upload started with this as the listener ends in
 * uploadSuccess or uploadFail below, and the presenter reports back through the DynamicView
 * methods.
 */
class SendActivity : BaseActivity(), DynamicContract.DynamicView , UploadCallback{
    /**
     * Sent back as the "sendtype" extra on a successful publish. The video path sets it to 2;
     * otherwise it keeps its initial 0.
     */
    var sendtype=0

    /**
     * Backing list of the picture grid: one entry per chosen picture, followed by the "add"
     * sentinel that initData seeds and onActivityResult re-appends. Its size is therefore the
     * picture count plus one.
     */
    var anchors: MutableList<String> = ArrayList()
    /**
     * Paths to upload, in the same order as the non-sentinel entries of anchors. The grid's delete
     * button removes from both lists by the same position, so the two lists must stay in step.
     */
    var imglist: MutableList<String> = ArrayList()
    private val realimglist: MutableList<String> = ArrayList()
    private var firstPressedTime: Long = 0
    /**
     * Attached to this view in initData. It is used only to publish, after the video and cover
     * uploads or after loadimg finishes.
     */
    internal val mPresenter: PicPresenter by lazy { PicPresenter() }
    /**
     * Selector instance used only for the full-screen preview in openPhoto. openAlbum builds a
     * fresh one on each call.
     */
    private val mFileSelect by lazy { PictureSelector.create(this@SendActivity) }

    /**
     * An empty string means no video is chosen. The send button, the button icon and the
     * image-or-video branch all test for that.
     */
    var videopath=""
    /**
     * Filled by saveBitmap with the cached thumbnail file. When it is non-empty, uploadSuccess
     * uploads it as the video cover before publishing.
     */
    private var videopath_img=""
    /**
     * Grid adapter over anchors. Each cell shows either the add tile or a picture with a delete
     * button, chosen by whether the item is the "add" sentinel.
     */
    inner class sendAdapter(data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sendimg,data as MutableList<String>){
        override fun convert(helper: BaseViewHolder, item: String) {

            // Delete removes the same position from anchors and imglist, then redraws the grid and
            // switches the send icon to the inactive send_btn2 once nothing is left to send.
            helper.getView<ImageView>(R.id.send_imgx).setOnClickListener {
                anchors.removeAt(helper.position)
                imglist.removeAt(helper.position)
                madapter2.notifyDataSetChanged()
                if (videopath==""&&imglist.size==0)
                    findViewById<ImageButton>(R.id.send_btn).setImageResource(R.mipmap.send_btn2)
                else
                    findViewById<ImageButton>(R.id.send_btn).setImageResource(R.mipmap.send_btn)
            }
            // Nine pictures plus the sentinel make anchors.size 10, which hides the add tile. At 9
            // or fewer entries the tile stays visible.
            if (item.equals("add")){
                if (anchors.size>9){
                    helper.getView<RelativeLayout>(R.id.send_re_add).visibility=View.GONE
                }else{
                    helper.getView<RelativeLayout>(R.id.send_re_add).visibility=View.VISIBLE
                }

                helper.getView<RelativeLayout>(R.id.send_re_img).visibility=View.GONE
            }else{
                helper.getView<RelativeLayout>(R.id.send_re_add).visibility=View.GONE

                helper.getView<RelativeLayout>(R.id.send_re_img).visibility=View.VISIBLE

                // Loads from anchors at the cell position, which holds the same string as item for
                // picture cells.
                ImageUtils.loadImage(context,anchors[helper.position],helper.getView<ImageView>(R.id.item_sendimg))
            }



            helper.getView<RelativeLayout>(R.id.send_re_add).setOnClickListener {
                Log.e("sendlog", "" + anchors.get(0))
                // Remaining slots are 9 - anchors.size + 1, the sentinel being counted in the
                // size. With three pictures anchors.size is 4, so up to 6 more can be picked. The
                // gallery type becomes 1 instead of 0 once at least one picture exists.
                if (anchors.size > 1){
                    openAlbum(9 - anchors.size+1, 1)
                }else{
                    openAlbum(9 - anchors.size+1, 0)
                }
            }
        }

    }
    /**
     * Built over anchors itself, so changing anchors and then calling notifyDataSetChanged is what
     * refreshes the grid.
     */
    private val madapter2 by lazy { sendAdapter(anchors) }
    /**
     * Both of these are replaced in initData before the receiver is registered, and onDestroy
     * unregisters the same receiver instance.
     */
    var intentFilter: IntentFilter = IntentFilter()
    var networkChangeReceiver: NetworkChangeReceiver = NetworkChangeReceiver()


    /**
     * Runs from initView. Once the storage permissions are granted, the gallery opens right away
     * with room for 9 items and type 0.
     */
    private fun checkCameraPermission_wz() {
        PermissionRequester.request(this, object : PermissionCallback {
            override fun requestSuccess() {
                openAlbum(9, 0)
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }


    /**
     * Reacts to connectivity broadcasts registered in initData. When there is no active or
     * available network it shows a toast and hides the upload overlay; a working network triggers
     * nothing.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val connectionManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            val activeNetwork = connectionManager.activeNetworkInfo

            if (activeNetwork == null || !activeNetwork.isAvailable) {
                showToast(
                    this@SendActivity,
                    this@SendActivity,
                    "网络开小差了o(╥﹏╥)o请检查您的网络设置~"
                )
                findViewById<FrameLayout>(R.id.send_load_re).visibility = View.GONE

            }

        }
    }



    /**
     * Resolves a local image file on a GlobalScope coroutine, then uploads it as fileName.png with
     * type 1. Because this activity is passed as the listener, completion lands in this activity's
     * uploadSuccess or uploadFail.
     */
    private fun compressorImage(filePath:String,fileName:String){
        val lister = this
        GlobalScope.launch {
            AppHelper2.getLocalImageFile(this@SendActivity, filePath,object:FileCallback{
                override fun onBack(file: File?) {
                    if (file != null) {
                        UploadUtils.upload("approve_img/", fileName+".png",
                            file.absolutePath, 1, lister,this@SendActivity, UserConfig.getMUserId2()
                        )
                    }
                }
            })
        }
    }

    /**
     * Compresses the picked video into the cache and, in onSuccess, uploads the result with this
     * activity as the listener. That leads to uploadSuccess, which uploads the cover and
     * publishes.
     */
    internal fun compressorVideo(fileName:String, mPath:String){
        // For example, fileName "yidui_sendvideo" gives "<cache>/video/yidui_sendvideo.mp4", so
        // each send writes to the same target path.
        val tar = getPublickDiskCacheDir(this, "video") + File.separator + fileName+".mp4"
        Log.i("compressVideo", "未压缩前大小 = " + "$mPath")
        Log.i("compressVideo", "未压缩前大小 = " + "${FileSizeUtil.getFileSizeMb(mPath)}")
        VideoCompress.compressVideoLow(mPath, tar,object:VideoCompress.CompressListener{
            // Compression failure undoes the send button's disabled state and hides the overlay.
            // No message is shown here.
            override fun onFail() {
                findViewById<ImageButton>(R.id.send_btn).isEnabled=true
                findViewById<FrameLayout>(R.id.send_load_re).visibility=View.GONE
            }

            override fun onProgress(percent: Float) {
                Log.i("压缩进度", "percent = " + percent)
            }

            // The overlay appears only when compression actually starts. Until then the send
            // button is disabled but no progress is visible.
            override fun onStart() {
                findViewById<FrameLayout>(R.id.send_load_re).visibility=View.VISIBLE
                findViewById<TextView>(R.id.upload_txt).text=getString(R.string.upload_processing_text)
            }

            override fun onSuccess() {
                // videopath keeps the picked original, and the compressed cache copy at tar is
                // uploaded.
                // A zero-size output is treated as a failed compression. The button is re-enabled
                // and the overlay hidden instead of uploading an empty file.
                if (FileSizeUtil.getFileSizeMb(tar)>0){
                    UploadUtils.upload("dynamic/video/",
                        System.currentTimeMillis().toString()+".mp4", tar, 2, this@SendActivity,
                        this@SendActivity, UserConfig.getMUserId2()
                    )

                }else{
                    findViewById<ImageButton>(R.id.send_btn).isEnabled=true
                    showToast(this@SendActivity,
                        this@SendActivity,
                        "发布失败,请重新发布")
                    findViewById<FrameLayout>(R.id.send_load_re).visibility=View.GONE
                }
                Log.i("压缩进度", "onSuccess()")
                Log.i("compressVideo", "压缩后大小 = " + "${FileSizeUtil.getFileSizeMb(tar)} $tar")
            }
        })
    }

    /**
     * 获取外部缓存目录下的子目录，不存在则创建
     */
    fun getPublickDiskCacheDir(context: Context, fileName: String): String? {
        // External cache is used when storage is mounted or not removable; otherwise the app's
        // internal cacheDir is used. The subdirectory is created if missing, and its absolute path
        // is returned.
        val cachePath: String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                context.externalCacheDir?.path.toString()
            } else {
                context.cacheDir.path
            }
        val file = File("$cachePath/$fileName")
        if (!file.exists()) {
            file.mkdirs()
        }
        Log.i("sendactivity", "path=" + file.absolutePath)
        return file.absolutePath
    }

    /**
     * maxis caps the number of items, and type is passed to openGallery. The result comes back to
     * onActivityResult under request code 188, which is the only code that method handles.
     */
    internal fun openAlbum(maxis: Int,type:Int) {
        // When this device check returns true, the selector's own compression is turned off.
        val iso10 = AppHelper.isHuaweiAndroid10()
        PictureSelector.create(this)
            .openGallery(type)
            .selectionMode(2)
            .isSingleDirectReturn(true)
            .maxSelectNum(maxis)
            .isCompress(!iso10)
            .isEnablePreviewAudio(false)
            .isZoomAnim(true)
            .isGif(false)
            .isCamera(false)
            .isPreviewImage(true)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .loadImageEngine(ImageEngineFactory.createImageEngine())
            .forResult(188)

    }

    private fun uploadImg(){
    }


    /**
     * Wraps each non-empty path in a LocalMedia and opens the selector's external preview at
     * position. Empty strings are dropped, so position indexes the filtered list.
     */
    private fun openPhoto(imageList:List<String>,position:Int) {
        val imgList = ArrayList<LocalMedia>()
        for (item in imageList) {
            if (!TextUtils.isEmpty(item)){
                val localMedia = LocalMedia()
                localMedia.setPath(item)
                imgList.add(localMedia)
            }
        }

        mFileSelect
            .themeStyle(R.style.picture_default_style)
            .isNotPreviewDownload(true)
            .isZoomAnim(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .isCompress(true)
            .openExternalPreview(position, imgList)
    }


    private fun playVideo(){
    }
    override fun attachLayoutRes(): Int {
        return R.layout.activity_send
    }

    override fun deletePic(photoId: Int) {

    }

    override fun deletePicSuccess(position: Int) {
    }

    /**
     * 文件夹是否存在，不存在则创建
     */
    fun fileIsExist(strFile: String): Boolean {
        // Returns true when the path already exists or mkdirs succeeds. It does not check that an
        // existing path is a directory.
        var f = File(strFile)
        if (!f.exists()) {
            if (!f.mkdirs()) {
                return false
            }
        }
        return true
    }

    fun getImageListSuccess(picOrVideoList: PicOrVideoList) {

    }

    override fun hideLoading() {

    }



    /**
     * Returns a frame chosen by MediaMetadataRetriever, or null if none can be extracted. The
     * retriever is released in finally even when setDataSource throws, and that exception is
     * passed on to the caller.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun getVideoThumb(path: String?): Bitmap? {
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(path)
            return media.frameAtTime
        } finally {
            media.release()
        }
    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so these two calls must stay
     * paired.
     */
    override fun initData() {
        intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        networkChangeReceiver = NetworkChangeReceiver()
        registerReceiver(networkChangeReceiver, intentFilter)
        mPresenter.attachView(this)
        // Seeds the grid with only the add tile. Later code relies on the sentinel being the last
        // entry of anchors.
        anchors.add("add")
        findViewById<RecyclerView>(R.id.send_list).apply {
            adapter = madapter2
            isNestedScrollingEnabled = true
            // Three columns, so the nine pictures plus the add tile fill at most four rows.
            layoutManager = GridLayoutManager(context, 3)
            setHasFixedSize(true)
        }
    }

    override fun initView() {
        // Asks for storage access as soon as the screen builds its views, and the gallery opens on
        // success.
        checkCameraPermission_wz()
        findViewById<ImageView>(R.id.sendvideo_play).setOnClickListener {
            playVideo()
        }
        // Back asks for confirmation. Only the exitLiveRoom callback finishes the activity; the
        // other callback does nothing.
        findViewById<TextView>(R.id.send_back).setOnClickListener {
            LiveDialogHelper().showLiveExitDialog(
                this@SendActivity,
                "确认取消发布?",
                "取消",
                "确认",
                object : LiveRoomListener {
                    override fun exitLiveRoom() {
                        finish()
                    }

                    override fun openLiveRed() {
                    }
                }
            )
        }
        findViewById<ImageButton>(R.id.send_btn).setOnClickListener {
            Log.e("imglist_",imglist.toString())
            // Disabled before any work to block repeated taps. Every early return and failure path
            // below, or in the callbacks, turns it back on.
            findViewById<ImageButton>(R.id.send_btn).isEnabled=false
            // anchors.size <= 1 means only the "add" sentinel is present, so with no video there
            // is nothing to send.
            if (videopath==""&&anchors.size<=1){
                showToast(this, this, "请上传图片/视频")
                findViewById<ImageButton>(R.id.send_btn).isEnabled=true
                return@setOnClickListener
            }

            // A chosen video takes priority over pictures. Its upload chain continues through
            // compressorVideo, uploadSuccess and publishDynamicSuccess.
            if (videopath!=""){
                sendtype=2
                compressorVideo("yidui_sendvideo",videopath)
            }else{
                if (imglist.size<=0){
                    findViewById<ImageButton>(R.id.send_btn).isEnabled=true
                    return@setOnClickListener
                }
                findViewById<FrameLayout>(R.id.send_load_re).visibility = View.VISIBLE
                findViewById<TextView>(R.id.upload_txt).text=getString(R.string.upload_processing_text)
                val send_text = findViewById<EditText>(R.id.send_edtext).text.toString()
                // The uploader receives the paths and the typed text. Its callback reports 1 for
                // success, and any other value shows the returned message.
                DynamicImageUploader.uploadDynamicImages(
                    imglist,
                    send_text,
                    object : IntStringCallback {
                        override fun onCallback(result: Int, value: String?) {
                            runOnUiThread {
                                findViewById<FrameLayout>(R.id.send_load_re).visibility = View.GONE
                            }
                            findViewById<ImageButton>(R.id.send_btn).isEnabled = true
                            val logicMsg: String
                            if (result == 1) {
                                logicMsg = "动态图片上传成功"
                                // On success the activity finishes directly, without setResult,
                                // unlike the presenter path in publishDynamicSuccess.
                                finish()
                            } else {
                                logicMsg = "动态图片上传失败"
                                ToastHelper.showToastSafely(value)
                            }
                            LogUtil.logLogic(logicMsg)
                        }
                    }
                )
            }
        }

        // Removing the video clears videopath and swaps the video panel back for the picture grid.
        // The send icon is then recomputed from the remaining state.
        findViewById<ImageView>(R.id.send_imgx2).setOnClickListener {
            videopath=""
            findViewById<RelativeLayout>(R.id.send_re_video).visibility=View.GONE
            findViewById<RecyclerView>(R.id.send_list).visibility=View.VISIBLE
            if (videopath==""&&imglist.size==0)
                findViewById<ImageButton>(R.id.send_btn).setImageResource(R.mipmap.send_btn2)
            else
                findViewById<ImageButton>(R.id.send_btn).setImageResource(R.mipmap.send_btn)
        }

        // Preview uses imglist, not anchors, so a grid position maps to the same picture because
        // the sentinel is last.
        madapter2.setOnItemClickListener { adapter, view, position ->
            Log.e("sendimg_log", "item点击")
            openPhoto(imglist, position)
        }
    }

    /**
     * 逐张压缩并上传动态图片，全部上传完成后发布动态
     */
    fun loadimg(seq:Int,bb:String,index: Int){
        // Uploads imglist one picture at a time, starting at index, by calling itself again from
        // each upload's success callback. bb carries the accumulated server keys, each in the form
        // "dynamic/img/<userId>_<name>;". When the last picture finishes, the trailing semicolon
        // is cut off and a type-2 post is published. For example, two pictures a and b produce
        // "dynamic/img/U_a;dynamic/img/U_b", where U is the user id.
        var aa=index
        var img1=bb
        GlobalScope.launch {
            // An index at or past the end of imglist stops the chain without publishing.
            if (imglist.size<=aa){
                return@launch
            }

            var img_url=imglist.get(aa)
            AppHelper2.getLocalImageFile(this@SendActivity, img_url, object : FileCallback {
                override fun onBack(file: File?) {
                    if (file != null) {
                        // The file name is the current milliseconds followed by seq and ".png".
                        // seq stays the same for a whole chain, so the timestamp is what separates
                        // the files.
                        UploadUtils.upload(
                            "dynamic/img/",""+System.currentTimeMillis()+seq+".png",
                            file.absolutePath, 1, object : UploadCallback {
                                override fun uploadFail(message: String) {
                                    runOnUiThread {
                                        findViewById<FrameLayout>(R.id.send_load_re).visibility =
                                            View.GONE
                                    }
                                    findViewById<ImageButton>(R.id.send_btn).isEnabled = true
                                }
                                override fun uploadProgress(sent: Long, total: Long) {
                                }

                                // aa is advanced only on success, so a failed upload ends the
                                // chain: it hides the overlay and re-enables the button, and
                                // nothing is published.
                                override fun uploadSuccess(name: String, errorCode: Int) {
                                    if (aa==1){
                                        runOnUiThread {
                                            findViewById<FrameLayout>(R.id.send_load_re).visibility =
                                                View.VISIBLE
                                        }
                                    }

                                    aa++
                                    Log.e("sendlog_",name+"   "+aa)
                                    img1+="dynamic/img/"+UserConfig.getMUserId2()+"_"+name+";"

                                    // Publishing happens only after every picture has uploaded;
                                    // otherwise the next index is started.
                                    if (aa==imglist.size){
                                        Log.e("sendlog_",img1.substring(0, img1.length - 1))
                                        mPresenter.publishDynamic(publishDynamicRequest(
                                            UserConfig.getMUserId2(),
                                            2,
                                            findViewById<EditText>(R.id.send_edtext).text.toString(),
                                            img1.substring(0, img1.length - 1),
                                            ""
                                        ))
                                    }else{
                                        loadimg(seq,img1,aa)
                                    }

                                }
                            },
                            this@SendActivity,
                            UserConfig.getMUserId2()
                        )
                    }
                }
            })
        }


    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the album request code 188 is handled. Canceled or other
        // results leave the state unchanged.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == 188) {
                try {
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    Log.e("sendlog", selectList[0].getPath().toString())
                    var list: List<String>? = AppHelper.getPhotoLocalPaths(selectList)
                    // The kind of the first selected item decides the branch, and a video result
                    // uses only that first item.
                    if (selectList.get(0).getMimeType().toString().contains("video")){
                        // Path fallback order is real path, then path, then the Android Q copy
                        // path. With none available the screen shows a toast and finishes.
                        if (selectList.get(0).getRealPath()!=null){
                            videopath=selectList.get(0).getRealPath()
                        }else{
                            if (selectList.get(0).getPath()!=null)
                                videopath=selectList.get(0).getPath()
                            else{
                                if (selectList.get(0).getAndroidQToPath()==null){
                                    showToast(this, this, "获取不到路径")
                                    finish()
                                }else{
                                    videopath=selectList.get(0).getAndroidQToPath()
                                }

                            }
                        }
                        findViewById<RelativeLayout>(R.id.send_re_video).visibility=View.VISIBLE
                        findViewById<RecyclerView>(R.id.send_list).visibility=View.GONE
                        ImageUtils.loadImage(this,list!!.get(0),findViewById<CircleOrCardImageView>(R.id.item_sendvideo))
                        // The extracted frame is stored as "1011" in files/images, and saveBitmap
                        // records that path in videopath_img for the cover upload.
                        val bm: Bitmap? = getVideoThumb(videopath)
                        if (bm != null)
                            saveBitmap("1011", bm, this)
                    }else{
                        findViewById<RelativeLayout>(R.id.send_re_video).visibility=View.GONE
                        findViewById<RecyclerView>(R.id.send_list).visibility=View.VISIBLE
                        // The trailing "add" sentinel is dropped before the new pictures are
                        // appended and is put back afterwards, so it stays last. For example, [a,
                        // add] plus picking b becomes [a], then [a, b], then [a, b, add].
                        if (anchors.size > 0) {
                            anchors.removeAt(anchors.size - 1)
                        }
                        if (list!!.size != 0) {
                            // Paths already in either list are skipped, so picking the same
                            // picture again adds no duplicate entry.
                            val paths: MutableList<String> = AppHelper2.getMediaPaths(selectList)
                            for ((index,item) in paths.withIndex()){
                                val imagePath = paths[index]
                                // 检查是否已经存在，避免重复添加
                                if (!imglist.contains(imagePath)) {
                                    imglist.add(imagePath)
                                }
                                LogUtil.logLogic("上传动态图片 选择："+imagePath)
                            }
                            list.forEach {
                                if (!anchors.contains(it)) {
                                    anchors.add(it)
                                }
                            }
                            anchors.add("add")
                            madapter2.notifyDataSetChanged()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Send icon: send_btn2 means nothing to send, send_btn means a video or pictures
                // are ready. The same check appears after deletes, after video removal and in
                // onResume.
                if (videopath==""&&imglist.size==0)
                    findViewById<ImageButton>(R.id.send_btn).setImageResource(R.mipmap.send_btn2)
                else
                    findViewById<ImageButton>(R.id.send_btn).setImageResource(R.mipmap.send_btn)
            }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Matches the registerReceiver call in initData.
        unregisterReceiver(networkChangeReceiver)
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("sendcccc","11111111111")
        // When the window flag is off and the call flag is on, returning to this screen reopens
        // CallActivity.
        if (!UserConfig.isWindow()){
            if (UserConfig.isCall()){
                startActivity(Intent(this,CallActivity::class.java))
            }else if (UserConfig.isAnswer()){

            }
        }
    }
    /**
     * Recomputes the send icon each time the screen becomes visible again.
     */
    override fun onResume() {
        super.onResume()
        if (videopath==""&&imglist.size==0)
            findViewById<ImageButton>(R.id.send_btn).setImageResource(R.mipmap.send_btn2)
        else
            findViewById<ImageButton>(R.id.send_btn).setImageResource(R.mipmap.send_btn)
    }

    /**
     * Runs after either publish request, from loadimg or from uploadSuccess. Code 0 returns result
     * 101 carrying sendtype and closes the screen; any other code leaves the user on the screen
     * with the server message and the button re-enabled.
     */
    override fun publishDynamicSuccess(hello: refreshHello) {
        findViewById<ImageButton>(R.id.send_btn).isEnabled=true
        findViewById<FrameLayout>(R.id.send_load_re).visibility=View.GONE
        showToast(this, this, hello.msg)
        if (hello.code==0){
            val returnIntent = Intent()
            returnIntent.putExtra("sendtype", sendtype)
            setResult(101, returnIntent)

            finish()
        }
    }

    /**
     * Writes bm as a JPEG at quality 80 into files/images/bitName, creating the folder if needed.
     * If the folder cannot be made, it returns without setting videopath_img.
     */
    fun saveBitmap(
        bitName: String,
        bm: Bitmap,
        mContext: Context
    ) {
        //下面的路径就是包名下的，所以读写都不需要申请权限
        val rootPath: String = mContext.filesDir.toString() + "/"
        // This path is used to build a full path of the image.
        val path: String = rootPath.toString() + "images" + "/"
        Log.d("Save Bitmap", "Ready to save picture")
        Log.d("Save Bitmap", "Save Path=$path")
        // The target folder is not exist
        if (!fileIsExist(path)) {
            Log.d("Save Bitmap", "TargetPath isn't exist")
            return
        } else {
            val fileName = bitName
            val file = File(path, fileName)
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                bm.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
                fos.close()
                // Set only after a successful write, so uploadSuccess uploads a cover only when
                // the file exists.
                videopath_img=file.absolutePath
                Log.d("Save Bitmap", "The picture is save to your phone!"+videopath_img)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Presenter errors show the message and undo the sending state, so the user can press send
     * again.
     */
    override fun showError(errorType: Int, errCode: Int, errMsg: String) {
        showToast(this, this, errMsg)
        findViewById<FrameLayout>(R.id.send_load_re).visibility=View.GONE
        findViewById<ImageButton>(R.id.send_btn).isEnabled=true
    }

    override fun showLoading() {

    }

    override fun start() {
    }



    /**
     * Receives failures from uploads started with this activity as the listener, and from the
     * cover upload, which forwards here.
     */
    override fun uploadFail(message: String) {
        findViewById<ImageButton>(R.id.send_btn).isEnabled=true
        showToast(this, this, "上传失败")
        findViewById<FrameLayout>(R.id.send_load_re).visibility = View.GONE
    }

    override fun uploadPicSuccess() {
    }

    override fun uploadProgress(sent: Long, total: Long) {
    }

    /**
     * Called when the compressed video upload succeeds; name is the uploaded video's name. With a
     * saved thumbnail, the cover is uploaded first and a type-3 post carries both the video key
     * and the cover key. Without one, the post is published with an empty cover.
     */
    override fun uploadSuccess(name: String, errorCode: Int) {
        if (videopath_img!=""){
            UploadUtils.upload("dynamic/video/", System.currentTimeMillis().toString()+"_thumbnail.jpg",
                videopath_img, 1, object:UploadCallback{
                    override fun uploadFail(message: String) {
                        this@SendActivity.uploadFail(message)
                    }

                    override fun uploadProgress(sent: Long, total: Long) {
                    }

                    // name still refers to the video from the outer callback, and name2 is the
                    // cover. Both become keys of the form "dynamic/video/<userId>_<name>".
                    override fun uploadSuccess(name2: String, errorCode: Int) {
                        mPresenter.publishDynamic(
                            publishDynamicRequest(
                                UserConfig.getMUserId2(),
                                3,
                                findViewById<EditText>(R.id.send_edtext).text.toString(),
                                "dynamic/video/" + UserConfig.getMUserId2() +"_"+ name,"dynamic/video/" + UserConfig.getMUserId2() +"_"+ name2,
                            )
                        )
                    }
                }, this, UserConfig.getMUserId2()
            )
        }else{
            mPresenter.publishDynamic(
                publishDynamicRequest(
                    UserConfig.getMUserId2(),
                    3,
                    findViewById<EditText>(R.id.send_edtext).text.toString(),
                    "dynamic/video/" + UserConfig.getMUserId2() +"_"+ name,""
                )
            )
        }
    }


    /**
     * Request code passed with the storage permission request in verifyStoragePermissions.
     */
    private val REQUEST_EXTERNAL_STORAGE = 1
    private val PERMISSIONS_STORAGE = arrayOf<String>("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    // 权限检查方法
    fun verifyStoragePermissions(activity: Activity?) {
        //检测是否有写的权限
        val permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
        // Only write permission is checked, but both read and write are requested when it is
        // missing.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
        }
    }
}
