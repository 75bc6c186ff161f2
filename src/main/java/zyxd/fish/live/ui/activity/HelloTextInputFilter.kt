package zyxd.fish.live.ui.activity

import android.text.InputFilter
import android.text.Spanned
import c.k.g_2

class HelloTextInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        return g_2.a(source.toString(), "", "")
    }
}
