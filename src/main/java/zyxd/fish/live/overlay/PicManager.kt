/*
 * Keeps the profile album's picture URLs and runs picture compression, uploads and deletes for it
 * as one shared singleton. Uploads report back through uploadSuccess and uploadFail, which count
 * results until success plus failure reach expectedCount. submitPendingUploads then sends the
 * queued names to the backend in one '#'-joined request. uploadPicSuccess turns those names into
 * URLs with ossPrefix and puts them at the front of urlList. deletePic strips that prefix back off
 * before asking the backend to delete. urlList, pendingUploads, the counters, ossPrefix and the
 * single callback are shared by all of these paths, and setCallback must run first for any change
 * to be reported.
 */
package zyxd.fish.live.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.callenia.baselibrary.bean.UploadPersonImage
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.callback.ListCallback
import zyxd.fish.live.callback.ObjectBackListener
import zyxd.fish.live.home.CallbackAdapter
import zyxd.fish.live.home.HttpApi
import zyxd.fish.live.mvp.contract.DynamicContract
import zyxd.fish.live.mvp.model.PicModel
import zyxd.fish.live.mvp.presenter.PicPresenter
import zyxd.fish.live.rx.mapper.RetryWithDelay
import fish.live.utils.AppConfig
import fish.live.utils.AppHelper2
import fish.live.utils.PrefValue
import fish.live.utils.UploadCallback
import kotlin.reflect.KProperty

object PicManager : DynamicContract.DynamicView, UploadCallback {

    /**
     * Receives (0, index, urlList) after a delete and (0, 0, urlList) after new uploads are added,
     * or nothing while unset.
     */
    private var callback: ListCallback? = null

    /**
     * A batch counts as finished when successCount + failCount equals expectedCount, whichever
     * callback brings them level.
     */
    private var successCount = 0
    private var failCount = 0
    private var expectedCount = 0
    private var userId = 0L
    /**
     * Empty until uploadPicSuccess first builds it; after that it is reused for every URL and
     * stripped from names in deletePic.
     */
    private var ossPrefix = ""

    /** The single instance, for Java callers that hold it. */
    @JvmField
    val instance: PicManager = this

    /** 图片列表 (the list the album page hands over; deletePic removes from it) */
    @JvmField
    var urlList: MutableList<String> = ArrayList()

    /** 待处理的上传文件名 */
    private var pendingUploads: MutableList<String> = ArrayList()

    private val keywordMap = HashMap<String, String>()
    /**
     * Read from the "oss_path" preference; an empty value makes uploadPicSuccess fall back to the
     * app's source domain.
     */
    private var mOssPath: String by PrefValue<String>("oss_path", "")

    /** The stored avatar URL; Java callers write it with propertyRefs[1]. */
    @JvmField
    val avatarStore = PrefValue<String>("user_avatar", "")
    var mAvatar: String by avatarStore

    /**
     * Index 0 is mOssPath and 1 is mAvatar, so Java code can hand the matching property to the
     * preference delegate.
     */
    @JvmField
    val propertyRefs: Array<KProperty<*>> = arrayOf(PicManager::mOssPath, PicManager::mAvatar)
    /**
     * Built on the first submit and reused for all later ones, so their disposables collect in one
     * presenter.
     */
    private val mPresenter by lazy { PicPresenter() }


    /**
     * Runs on GlobalScope, so the callback is called off the main thread. It receives null for an
     * empty path or a missing file, and the original path when compressImage returns null. If an
     * exception is thrown, it also receives the original path.
     */
    @JvmStatic
    fun compressPic(context: Context, filePath: String, callback: ObjectBackListener) {
        GlobalScope.launch {
            val file = File(filePath)
            if (TextUtils.isEmpty(filePath) || !file.exists()) {
                callback.back(null)
                return@launch
            }
            try {
                val compactSupport = compressImage(context, file)
                // A null result means the image could not be decoded, so the caller gets the
                // untouched original instead.
                if (compactSupport == null) {
                    callback.back(filePath)
                } else {
                    callback.back(compactSupport)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.back(filePath)
            }
        }
    }

    /**
     * Shrinks a picture to at most 1280 px on its long side and writes it as a JPEG (quality 80)
     * to the cache folder. Returns null when the file can't be decoded.
     */
    private fun compressImage(context: Context, file: File): File? {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        // Only reads the size into bounds, without allocating pixels.
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }
        // Doubles until the long side fits, e.g. 4000x3000: 4000 > 1280, 2000 > 1280, 1000 stops,
        // so sample 4 decodes about 1000x750.
        var sample = 1
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sample
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, options) ?: return null
        // The name comes only from the source's base name, so a later file with the same base name
        // replaces this cached copy.
        val out = File(context.cacheDir, "compress_" + file.nameWithoutExtension + ".jpg")
        // use closes the stream even when compress throws, and the exception then reaches
        // compressPic's catch.
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return out
    }

    /**
     * 遍历 keywordMap，收集 value 被 source 包含的 key
     */
    private fun collectMatchingKeys(source: String, result: MutableList<String>) {
        // For example, with the entry "k" -> "cat", the source "concat" adds "k" to result.
        for ((key, value) in keywordMap) {
            if (source.contains(value)) {
                result.add(key)
            }
        }
    }

    @JvmStatic
    fun setCallback(callback: ListCallback) {
        this.callback = callback
    }

    /**
     * index must be valid in urlList; the request uses flag 1, while submitPendingUploads sends 0
     * for additions.
     */
    override fun deletePic(index: Int) {
        LogUtil.d("执行删除照片流程1" + urlList[index])
        userId = UserConfig.getMUserId2()
        val fileName = AppHelper2.getPersonalImageName(urlList[index])
        val param = UploadPersonImage(userId, 1, fileName.replace(ossPrefix,""))
        LogUtil.d("执行删除照片流程2" + urlList[index])
        LogUtil.d("执行删除照片流程2" + param.toString())
        HttpApi.deletePersonImage(ZyBaseAgent.getActivity(), param,DeleteCallback(index))
    }

    /**
     * Keeps the index from request time; the list entry is removed only when the server reports
     * success.
     */
    class DeleteCallback(private val index: Int):CallbackAdapter(){
        override fun onSuccess(data: Any?, message: String?, code: Int, subCode: Int) {
            super.onSuccess(data, message, code, subCode)
            ZyBaseAgent.getActivity()
            AppHelper2.showToast( "图片删除成功")
            // Removes whatever entry sits at that index when the reply arrives, then reports the
            // shortened list.
            urlList.removeAt(index)
            callback?.onCallback(0, index, urlList)
        }
        override fun onFail(message: String?, code: Int, subCode: Int) {
            super.onFail(message, code, subCode)
            ZyBaseAgent.getActivity()
            AppHelper2.showToast( "图片删除失败")
        }
    }
    /**
     * Does the same list update as DeleteCallback.onSuccess, without a toast.
     */
    override fun deletePicSuccess(index: Int) {
        LogUtil.d("图片后台删除成功")
        urlList.removeAt(index)
        callback?.onCallback(0, index, urlList)
    }

    override fun hideLoading() {
    }

    override fun publishDynamicSuccess(publishDynamicRequest: refreshHello) {
    }

    override fun showError(errorCode: Int, type: Int, msg: String) {
        LogUtil.d("图片上传失败xxxx")
    }

    override fun showLoading() {
    }

    override fun uploadFail(errMsg: String) {
        LogUtil.d("图片上传失败")
        // Failures count toward the batch total, so a batch with some failures still submits the
        // names that did upload.
        failCount++
        if (successCount + failCount == expectedCount) {

            LoadingDialogHolder.dismissLoading()
            LogUtil.d("图片上传成功")
            submitPendingUploads()
        }

    }

    override fun uploadPicSuccess() {
        LogUtil.d("图片上传后台成功")

        val tempList = ArrayList<String>()
        for (fileName in pendingUploads) {
            if (TextUtils.isEmpty(ossPrefix)) {
                // The prefix is fixed with the userId current at this moment and is not rebuilt
                // for later batches.
                ossPrefix = if (TextUtils.isEmpty(mOssPath)) {
                    "${AppConfig.getSourceDomain(ZyBaseAgent.getApplication())}personal_img/${userId}_"
                } else {
                    "${mOssPath}personal_img/${userId}_"
                }
            }
            // Each uploaded name becomes its picture URL, e.g. "<base>personal_img/42_a.png".
            tempList.add(ossPrefix + fileName)
        }
        // New pictures go before the existing ones, keeping their upload order among themselves.
        urlList.addAll(0, tempList)
        // Cleared here after submission, so the next batch starts with an empty queue.
        pendingUploads.clear()
        callback?.onCallback(0, 0, urlList)
    }

    override fun uploadProgress(progress: Long, speed: Long) {

    }

    override fun uploadSuccess(fileName: String, width: Int) {

        // Each successful file is queued by name until the whole batch has reported.
        successCount++
        pendingUploads.add(fileName)
        // 全部上传结束（成功与失败之和）后再提交到后台
        if (successCount + failCount == expectedCount) {

            LoadingDialogHolder.dismissLoading()
            LogUtil.d("图片上传成功:" + fileName)
            submitPendingUploads()
        }
    }

    private fun submitPendingUploads() {
        val sb = StringBuffer()
        // An empty queue sends nothing and leaves the loading state untouched.
        if (pendingUploads.size > 0) {
            for (item in pendingUploads) {
                sb.append(item).append("#")
            }
            // Drops the trailing '#', e.g. ["a.png", "b.png"] becomes "a.png#b.png".
            val substring = sb.toString().substring(0, sb.toString().length - 1)
            val presenter = mPresenter
            userId = UserConfig.getMUserId2()
            val param = UploadPersonImage(userId, 0, substring)
            presenter.view?.showLoading()
            LogUtil.d("上传图片到后台" + param.toString())
            presenter.checkViewAttached()
            // retryWhen passes errors to RetryWithDelay, which decides whether to resubscribe; the
            // disposable goes to the presenter so it can be released with it.
            val disposable = PicModel.uploadPersonImage(param)
                .retryWhen(RetryWithDelay())
                .subscribe(PicPresenter.UploadSuccessConsumer(presenter, param), PicPresenter.UploadErrorConsumer(presenter))
            presenter.addDisposable(disposable)
        }
    }
}
