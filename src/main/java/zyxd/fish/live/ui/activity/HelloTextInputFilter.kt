/*
 * Input filter returning a String built from all of source, ignoring its range arguments.
 */
package zyxd.fish.live.ui.activity

import android.text.InputFilter
import android.text.Spanned

class HelloTextInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        return source.toString().replace("", "")
    }
}
