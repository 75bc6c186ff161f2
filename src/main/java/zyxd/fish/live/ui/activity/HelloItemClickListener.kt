/*
 * Item click listener for the greeting list whose handler does nothing, so tapping a row has no
 * effect.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

object HelloItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 单击列表不做任何操作
    }
}
