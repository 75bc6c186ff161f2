// Stand-in for Anko (org.jetbrains.anko, anko-sdk27 Sdk27PropertiesKt): write-only view
// properties. Java callers reach them as Sdk27PropertiesKt.setImageResource(view, res),
// setTextColor(view, color) and setBackgroundResource(view, res).
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView

private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var ImageView.imageResource: Int
    get() = noGetter()
    set(v) = setImageResource(v)

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var View.backgroundResource: Int
    get() = noGetter()
    set(v) = setBackgroundResource(v)
