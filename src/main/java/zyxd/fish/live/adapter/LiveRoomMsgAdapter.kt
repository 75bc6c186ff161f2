/*
 * Binds live-room message rows, each backed by a UserProfile, into a single recycled item layout
 * by showing one of its sub-layouts and hiding the rest. BaseQuickAdapter calls convert for each
 * visible row. convert branches first on pageCount 4, then on whether name is empty, then on
 * isGiftMsg, isOnline, pageCount and msg, and builds a colored SpannableString for tv_msg. Tapping
 * a row posts an IntEvent on the default EventBus: the sender id for user rows, or -1 and -2 for
 * the chat and share prompts. The adapter holds no per-row state, so every path must reset any
 * view a recycled holder may have left visible.
 */
package zyxd.fish.live.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callenia.baselibrary.utils.DisplayManager
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.R
import app.fish.live.event.IntEvent
import zyxd.fish.live.overlay.GameHelper
import zyxd.fish.live.ui.model.UserProfile
import fish.live.utils.DialogHelper

/**
 * The list passed in is handed to BaseQuickAdapter as the row data, and every row inflates
 * item_live_room_msg.
 */
class LiveRoomMsgAdapter(data: MutableList<UserProfile>) :
    BaseQuickAdapter<UserProfile, BaseViewHolder>(R.layout.item_live_room_msg, data) {
    private var display_mode = 1
    private val mDialogHelper by lazy { DialogHelper() }
    /**
     * Holders are recycled, so each branch sets visibility on the sibling layouts it uses rather
     * than relying on defaults. Otherwise a row could keep a panel shown by the message it
     * displayed before. Branch order matters: pageCount 4 is checked before name, so a game row
     * with a name still renders as a game row.
     */
    override fun convert(holder: BaseViewHolder, item: UserProfile) {
        val onLineStr = ""
        val u = item
        // Game rows hide callOtherParent and hand the game container to GameHelper, then return
        // early, so none of the text setup below runs for them.
        if (u.pageCount == 4) {
            holder.getView<RelativeLayout>(R.id.callOtherParent).setVisibility(View.GONE)
            GameHelper.getInstance().refreshItem(holder.getView(R.id.callGameParent), item)
            return
        } else {
            // Non-game rows undo the game row's layout, because this holder may last have shown
            // pageCount 4.
            holder.getView<LinearLayout>(R.id.callGameParent).setVisibility(View.GONE)
            holder.getView<RelativeLayout>(R.id.callOtherParent).setVisibility(View.VISIBLE)
        }
        // A non-empty name marks a message from a user; an empty or null name falls through to the
        // system, chat and share rows at the bottom.
        if (!TextUtils.isEmpty(u.name)) {
            holder.getView<RelativeLayout>(R.id.layout_system_msg).setVisibility(View.GONE)
            holder.getView<LinearLayout>(R.id.layout_user_msg).setVisibility(View.VISIBLE)
            holder.getView<LinearLayout>(R.id.live_chat_lin).setVisibility(View.GONE)
            holder.getView<LinearLayout>(R.id.live_share_lin).setVisibility(View.GONE)
            holder.getView<LinearLayout>(R.id.layout_user_msg)
                .setOnClickListener(UserClickListener(u))
            // The level badge background is reset to lv_0 on every bind, whatever level the user
            // has.
            holder.getView<View>(R.id.layout_user_avatar_level).setBackgroundResource(
                R.mipmap.lv_0
            )
            // Only this branch and the final plain-message branch show live_ck when level is 1;
            // the online and pageCount 11 branches always hide it.
            if (u.isGiftMsg) {
                if (u.level == 1) {
                    holder.getView<ImageView>(R.id.live_ck).setVisibility(View.VISIBLE)
                } else {
                    holder.getView<ImageView>(R.id.live_ck).setVisibility(View.GONE)
                }
                val moneyGift = u.name + " " + u.msg
                val spanString = SpannableString(moneyGift)
                val foregroundColorSpan = ForegroundColorSpan(
                    context.resources.getColor(
                        R.color.live_user_text
                    )
                )
                // Span ranges are end-exclusive. For name "Amy" and msg "sent x1" the text is "Amy
                // sent x1" (11 chars): this run covers 0..4 (name plus space), the white run 3..7,
                // and the gift-number run 7..11. The runs overlap by one character at each
                // boundary.
                spanString.setSpan(
                    foregroundColorSpan,
                    0,
                    u.name.length + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                val foregroundColorSpan2 =
                    ForegroundColorSpan(context.resources.getColor(R.color.white))
                spanString.setSpan(
                    foregroundColorSpan2,
                    u.name.length,
                    u.name.length + 4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Inside this branch isGiftMsg is already true, so live_gift_num is the color this
                // expression yields.
                val foregroundColorSpan3 = if (u.isGiftMsg) {
                    ForegroundColorSpan(
                        context.resources.getColor(
                            R.color.live_gift_num
                        )
                    )
                } else {
                    ForegroundColorSpan(context.resources.getColor(R.color.white))
                }
                spanString.setSpan(
                    foregroundColorSpan3,
                    u.name.length + 4,
                    spanString.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // The leading margin is dip2px of 0 dp, applied to the whole text. The !! throws
                // if dip2px returns null.
                val marginSpan: LeadingMarginSpan.Standard =
                    LeadingMarginSpan.Standard(DisplayManager.dip2px(0f)!!, 0)
                spanString.setSpan(
                    marginSpan,
                    0,
                    spanString.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // tv_user_level is filled from age in every user-message branch, not from level.
                holder.setText(R.id.tv_msg, spanString)
                    .setText(R.id.tv_user_level, "${u.age}")
            } else {
                if (u.isOnline) {
                    Log.e("usermm", u.msg)
                    holder.getView<ImageView>(R.id.live_ck).setVisibility(View.GONE)
                    // The first two characters of msg are dropped before display, so msg is
                    // expected to be at least two characters long; a shorter msg makes substring
                    // throw.
                    val moneyGift =
                        u.name + " " + u.msg.substring(2, u.msg.length)

                    val spanString = SpannableString(moneyGift)
                    val foregroundColorSpan = ForegroundColorSpan(
                        context.resources.getColor(
                            R.color.live_user_text
                        )
                    )
                    spanString.setSpan(
                        foregroundColorSpan,
                        0,
                        u.name.length + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // This run starts at name.length, so it overlaps the space already covered by
                    // the name run and then colors the rest of the line live_gift_num2.
                    val foregroundColorSpan2 = ForegroundColorSpan(
                        context.resources.getColor(
                            R.color.live_gift_num2
                        )
                    )
                    spanString.setSpan(
                        foregroundColorSpan2,
                        u.name.length,
                        spanString.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    val marginSpan: LeadingMarginSpan.Standard? =
                        LeadingMarginSpan.Standard(DisplayManager.dip2px(0f)!!, 0)
                    spanString.setSpan(
                        marginSpan,
                        0,
                        spanString.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    holder.setText(R.id.tv_msg, spanString)
                        .setText(R.id.tv_user_level, "${u.age}")
                } else {
                    // pageCount 11 builds its text from name and age and lays four color runs at
                    // fixed offsets. These are the first 8 characters, then name.length
                    // characters, then 4 more, then the remainder. Every offset must fall within
                    // the built string, or setSpan throws IndexOutOfBoundsException.
                    if (u.pageCount == 11) {
                        holder.getView<ImageView>(R.id.live_ck).setVisibility(View.GONE)
                        val moneyGift = "" + u.name + "" + u.age + ""
                        val spanString = SpannableString(moneyGift)
                        val foregroundColorSpan = ForegroundColorSpan(
                            context.resources.getColor(
                                R.color.live_text_the
                            )
                        )
                        spanString.setSpan(
                            foregroundColorSpan,
                            0,
                            8,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        val foregroundColorSpan2 =
                            ForegroundColorSpan(context.resources.getColor(R.color.live_user_text))
                        spanString.setSpan(
                            foregroundColorSpan2,
                            8,
                            8 + u.name.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        val foregroundColorSpan3 =
                            ForegroundColorSpan(context.resources.getColor(R.color.live_text_the))
                        spanString.setSpan(
                            foregroundColorSpan3,
                            8 + u.name.length,
                            8 + u.name.length + 4,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )


                        val foregroundColorSpan4 =
                            ForegroundColorSpan(context.resources.getColor(R.color.live_user_text))
                        spanString.setSpan(
                            foregroundColorSpan4,
                            8 + u.name.length + 4,
                            spanString.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        val marginSpan: LeadingMarginSpan.Standard? =
                            LeadingMarginSpan.Standard(DisplayManager.dip2px(0f)!!, 0)
                        spanString.setSpan(
                            marginSpan,
                            0,
                            spanString.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        holder.setText(R.id.tv_msg, spanString)
                            .setText(R.id.tv_user_level, "${u.age}")
                        Log.e("", "" + u.pageCount)
                    } else {
                        // Plain user messages pick their layout from msg. An empty msg gets "name
                        // " with the tail in live_text_the. Any other msg gets "name:  msg", with
                        // the tail white, or live_gift_num when isGiftMsg is set.
                        if (u.level == 1) {
                            holder.getView<ImageView>(R.id.live_ck).setVisibility(View.VISIBLE)
                        } else {
                            holder.getView<ImageView>(R.id.live_ck).setVisibility(View.GONE)
                        }
                        if (u.msg.equals("") || u.msg.equals(onLineStr)) {
                            val moneyGift = u.name + " " + u.msg
                            val spanString = SpannableString(moneyGift)
                            val foregroundColorSpan = ForegroundColorSpan(
                                context.resources.getColor(
                                    R.color.live_user_text
                                )
                            )
                            spanString.setSpan(
                                foregroundColorSpan,
                                0,
                                u.name.length + 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            val foregroundColorSpan2 =
                                ForegroundColorSpan(context.resources.getColor(R.color.live_text_the))
                            spanString.setSpan(
                                foregroundColorSpan2,
                                u.name.length,
                                spanString.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            val marginSpan: LeadingMarginSpan.Standard? =
                                LeadingMarginSpan.Standard(DisplayManager.dip2px(0f)!!, 0)
                            spanString.setSpan(
                                marginSpan,
                                0,
                                spanString.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )

                            holder.setText(R.id.tv_msg, spanString)
                                .setText(R.id.tv_user_level, "${u.age}")
                        } else {
                            // For name "Amy" and msg "hi" the text is "Amy:  hi" (8 chars). The
                            // name run covers 0..4, name plus colon, and the body run covers 3..8.
                            val moneyGift = u.name + ":" + "  " + u.msg
                            val spanString = SpannableString(moneyGift)
                            val foregroundColorSpan = ForegroundColorSpan(
                                context.resources.getColor(
                                    R.color.live_user_text
                                )
                            )
                            spanString.setSpan(
                                foregroundColorSpan,
                                0,
                                u.name.length + 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            // This branch is reached only when isGiftMsg is false, so the white
                            // span is the one applied here.
                            val foregroundColorSpan2 = if (u.isGiftMsg) {
                                ForegroundColorSpan(
                                    context.resources.getColor(
                                        R.color.live_gift_num
                                    )
                                )
                            } else {
                                ForegroundColorSpan(context.resources.getColor(R.color.white))
                            }
                            spanString.setSpan(
                                foregroundColorSpan2,
                                u.name.length,
                                spanString.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            val marginSpan: LeadingMarginSpan.Standard? =
                                LeadingMarginSpan.Standard(DisplayManager.dip2px(0f)!!, 0)
                            spanString.setSpan(
                                marginSpan,
                                0,
                                spanString.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            holder.setText(R.id.tv_msg, spanString)
                                .setText(R.id.tv_user_level, "${u.age}")
                        }
                    }
                }
            }

        } else {
            // Both prompt listeners are attached before pageCount is checked, so they stay on the
            // holder even when their layouts are hidden.
            holder.getView<LinearLayout>(R.id.live_chat_lin)
                .setOnClickListener(ChatClickListener)
            holder.getView<LinearLayout>(R.id.live_share_lin)
                .setOnClickListener(ShareClickListener)
            // pageCount 15 shows only the chat prompt and 16 shows only the share prompt; any
            // other nameless row becomes a system tip.
            if (u.pageCount == 15) {
                holder.getView<RelativeLayout>(R.id.layout_system_msg).setVisibility(View.GONE)
                holder.getView<LinearLayout>(R.id.layout_user_msg).setVisibility(View.GONE)
                holder.getView<LinearLayout>(R.id.live_chat_lin).setVisibility(View.VISIBLE)
                holder.getView<LinearLayout>(R.id.live_share_lin).setVisibility(View.GONE)
            } else {
                if (u.pageCount == 16) {
                    holder.getView<RelativeLayout>(R.id.layout_system_msg).setVisibility(View.GONE)
                    holder.getView<LinearLayout>(R.id.layout_user_msg).setVisibility(View.GONE)
                    holder.getView<LinearLayout>(R.id.live_chat_lin).setVisibility(View.GONE)
                    holder.getView<LinearLayout>(R.id.live_share_lin).setVisibility(View.VISIBLE)
                } else {
                    if (u.msg.contains("")) {
                        (holder.getView(R.id.tip_msg) as TextView).setBackgroundColor(Color.WHITE)
                        val content = u.msg
                        val spanString = SpannableString(content)
                        val foregroundColorSpan = ForegroundColorSpan(
                            context.resources.getColor(
                                R.color.tv_red
                            )
                        )
                        // The first five characters of the tip are colored tv_red, which requires
                        // msg to be at least five characters long. A shorter msg makes setSpan
                        // throw IndexOutOfBoundsException.
                        spanString.setSpan(foregroundColorSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        holder.getView<TextView>(R.id.tip_msg).text = spanString
                    } else {
                        holder.getView<TextView>(R.id.tip_msg).text = u.msg
                    }
                    // System tips hide both prompts and the user layout. This mirrors the user
                    // branch, which hides layout_system_msg.
                    holder.getView<LinearLayout>(R.id.live_chat_lin).setVisibility(View.GONE)
                    holder.getView<LinearLayout>(R.id.live_share_lin).setVisibility(View.GONE)
                    holder.getView<RelativeLayout>(R.id.layout_system_msg).setVisibility(View.VISIBLE)
                    holder.getView<LinearLayout>(R.id.layout_user_msg).setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * A new listener is created on each bind and captures that bind's profile. A later rebind of
     * the same holder replaces it, so a tap always reports the row currently shown.
     */
    private class UserClickListener(private val item: UserProfile) : View.OnClickListener {
        override fun onClick(v: View) {
            // senderId is converted with toInt() before posting, so subscribers receive the sender
            // as an Int inside IntEvent.
            EventBus.getDefault().post(IntEvent(item.senderId.toInt()))
        }
    }

    /**
     * A single stateless object is shared by every holder because the event it posts does not
     * depend on the row.
     */
    private object ChatClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Chat prompt taps post -1, which subscribers can tell apart from the share prompt's
            // -2.
            EventBus.getDefault().post(IntEvent(-1))
        }
    }

    /**
     * Like ChatClickListener, this is one shared stateless instance; it differs only in the code
     * it posts.
     */
    private object ShareClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Share prompt taps post -2 on the same event type used for user taps and chat taps.
            EventBus.getDefault().post(IntEvent(-2))
        }
    }

}
