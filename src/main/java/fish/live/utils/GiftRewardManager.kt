/*
 * Drives the gift entries shown by a RewardLayout. bindGiftLayout installs an adapter that fills
 * each entry view from a SendGiftBean, adds repeated sends to a running count, plays entry and
 * exit animations, and decides when two sends share an entry. The adapter reads mContext each time
 * it runs, so bindGiftLayout must come before gifts arrive, and clear drops that context for later
 * callbacks. A companion helper formats a count of seconds as minutes and seconds.
 */
package fish.live.utils

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.TextView
import com.callenia.baselibrary.widget.GiftIdentify
import com.callenia.baselibrary.widget.RewardLayout
import com.callenia.baselibrary.widget.SendGiftBean
import com.callenia.baselibrary.widget.gift.AnimUtils
import com.callenia.baselibrary.widget.gift.NumAnim
import zyxd.fish.live.R

open class GiftRewardManager {
    private var giftList: MutableList<SendGiftBean> = mutableListOf()
    private val giftCountMap: MutableMap<Int, Int> = mutableMapOf()
    private val giftIdList = mutableListOf<Int>()
    var mContext: Context? = null

    /**
     * Empties the collections and forgets the context; adapter callbacks that run afterwards pass
     * a null context to the image and animation helpers.
     */
    fun clear() {
        giftList.clear()
        giftCountMap.clear()
        giftIdList.clear()
        mContext = null
    }

    fun bindGiftLayout(gift_content: RewardLayout, context: Context) {
        this.mContext = context
        gift_content.setGiftAdapter(object : RewardLayout.GiftAdapter {
            override fun onInit(view: View?, giftIdentify: GiftIdentify?): View? {
                val bean = giftIdentify as SendGiftBean?
                Log.i("initGiftListener", "onInit" + bean)
                // These casts throw when view is null or an id is missing from the layout, since a
                // nullable result is cast to a non-null type.
                val ig_head_icon = view?.findViewById<View>(R.id.iv_gift_img) as ImageView
                val tv_num = view?.findViewById<View>(R.id.tv_gift_amount) as TextView
                val nickname = view?.findViewById<View>(R.id.tv_user_nick) as TextView
                val tv_gift_desc = view?.findViewById<View>(R.id.tv_gift_name) as TextView
                val gift_my_avatar = view?.findViewById<View>(R.id.gift_my_avatar) as ImageView

                tv_num.text = "x${bean?.theSendGiftSize}"
                // The first send seeds the running count: a send of 3 shows "x3" and stores 3 as
                // theGiftCount.
                bean?.theGiftCount = bean?.theSendGiftSize ?: 0

                // The key is appended to the gift image address as a query string.
                ImageUtils.loadImage(mContext, bean!!.giftImg + "?" + bean.key, ig_head_icon)
                ImageUtils.loadRoundImage(mContext, bean.userAvatar, gift_my_avatar)

                nickname.text = bean.userName
                tv_gift_desc.text = bean.giftName
                return view
            }

            override fun onUpdate(view: View?, giftIdentify: GiftIdentify?, newGiftIdentify: GiftIdentify?): View? {
                val bean = giftIdentify as SendGiftBean?
                val ig_head_icon = view?.findViewById<View>(R.id.iv_gift_img) as ImageView
                val tv_num = view?.findViewById<View>(R.id.tv_gift_amount) as TextView
                // The count shown is the stored total plus this send, read from the bean passed
                // first: a total of 3 and a send of 2 show "x5", and the total stored below
                // becomes 5.
                tv_num.text = "x${bean!!.theGiftCount + bean.theSendGiftSize}"

                Log.i("initGiftListener", "onUpdate  theGiftCount" + bean.theGiftCount)
                Log.i("initGiftListener", "onUpdate  theSendGiftSize" + bean.theSendGiftSize)

                ImageUtils.loadImage(mContext, bean.giftImg, ig_head_icon)
                val anim = NumAnim()
                anim.start(tv_num)
                bean.theGiftCount = bean.theGiftCount + bean.theSendGiftSize
                return view
            }

            override fun onKickEnd(giftIdentify: GiftIdentify?) {
                val bean = giftIdentify as SendGiftBean?
                Log.e("zyfff", "onKickEnd:" + bean?.theGiftId + "," + bean?.giftName + "," + bean?.userName + "," + bean?.theGiftCount)
            }

            override fun addAnim(view: View?) {
                val tv_num = view?.findViewById<View>(R.id.tv_gift_amount) as TextView
                val ig_head_icon = view?.findViewById<View>(R.id.iv_gift_img) as ImageView
                val inAnim = AnimUtils.getInAnimation(mContext)
                val inAnim2 = AnimUtils.getInAnimation(mContext)
                val anim = NumAnim()
                inAnim2.startTime = 500
                // Only the icon's animation carries the listener, which hides the count while it
                // plays and then shows it and runs NumAnim on it.
                inAnim2.setAnimationListener(GiftAnimListener(tv_num, anim))
                view?.startAnimation(inAnim)
                ig_head_icon.startAnimation(inAnim2)
            }

            // Two sends count as the same entry only when both gift id and user id match, so the
            // same gift from two users stays separate; a null bean throws.
            override fun checkUnique(newBean: GiftIdentify?, oldBean: GiftIdentify?): Boolean {
                val newGiftIdentify = newBean as SendGiftBean?
                val giftIdentify = oldBean as SendGiftBean?
                return newGiftIdentify!!.theGiftId == giftIdentify!!.theGiftId
                        && newGiftIdentify.theUserId == giftIdentify.theUserId
            }

            override fun outAnim(): AnimationSet {
                val set = AnimUtils.getOutAnimation(mContext)
                return set
            }

            override fun onComboEnd(giftIdentify: GiftIdentify?) {
            }

            override fun generateBean(giftIdentify: GiftIdentify?): GiftIdentify? {
                // Hands the layout whatever cloneBean returns, which is null when the input is
                // null or cloning throws CloneNotSupportedException.
                return cloneBean(giftIdentify as SendGiftBean?)
            }

            private fun cloneBean(bean: SendGiftBean?): SendGiftBean? {
                var sendGiftBean: SendGiftBean? = null
                try {
                    sendGiftBean = bean?.clone() as SendGiftBean
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
                return sendGiftBean
            }

        })
    }

    companion object {
        /**
         * 将秒数格式化为 分:秒
         */
        @JvmStatic
        fun formatTime(second: Int): String {
            // Minutes are not capped at 59, and both parts are zero-padded below 10: 125 gives
            // "02:05" and 3725 gives "62:05".
            val minute = second / 60
            val resetSecond = second % 60
            val convertSecond = (if (minute < 10) "0$minute" else minute.toString()) + ":" + if (resetSecond < 10) "0$resetSecond" else resetSecond
            return convertSecond
        }
    }
}
