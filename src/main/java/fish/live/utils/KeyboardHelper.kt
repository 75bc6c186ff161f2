/*
 * Wraps the system input method service to show and hide the soft keyboard for an EditText, and
 * sets a RecyclerView's height from a dp value. Call initInputMethod before showKeyboard or
 * hideKeyboard, because both use imm. It returns the helper so the call can be chained after
 * construction.
 */
package fish.live.utils

import android.content.Context
import android.os.Message
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.utils.DisplayManager

/**
 * 键盘帮助类
 */
class KeyboardHelper(private val context: Context) : WeakHandler.HandlerCallback {

    /**
     * Set only by initInputMethod. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imm: InputMethodManager
    private val handler = WeakHandler(this)

    companion object {
        /**
         * 设置list的高度
         * @param dip     单位dp
         * @param lv_message 消息列表
         */
        @JvmStatic
        fun setListHeight(dip: Int, lv_message: RecyclerView) {
            val layoutParams: ViewGroup.LayoutParams = lv_message.getLayoutParams()
            // The dp value is converted to pixels, and the non-null assertion throws if dip2px
            // returns null.
            layoutParams.height = DisplayManager.dip2px(dip)!!
            lv_message.setLayoutParams(layoutParams)
        }
    }

    /**
     * 初始化软件盘
     */
    fun initInputMethod() : KeyboardHelper{
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return this
    }

    /**
     * 显示键盘
     * @param etInput 输入框
     */
    fun showKeyboard(etInput: EditText) {
        // The show request is posted through the handler with a 100 ms delay instead of being made
        // at once.
        handler.postDelayed({
            imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED)
        }, 100)
    }

    /**
     * 隐藏键盘
     * @param etInput 输入框
     */
    fun hideKeyboard(etInput: EditText) {
        imm.hideSoftInputFromWindow(etInput.windowToken, 0)
    }
    
    // Implement HandlerCallback interface for WeakHandler
    override fun handleMsg(msg: Message) {
    }
}
