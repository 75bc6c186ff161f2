/*
 * Draws a text view's text itself, centred and filled with a horizontal three-colour gradient, in
 * place of the normal TextView rendering. Text longer than maxEms characters is first shortened
 * with an ellipsis.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.callenia.baselibrary.utils.LogUtil;

public class TextViewVip extends AppCompatTextView {
    private Paint paint;
    private LinearGradient gradient;
    private int measuredWidth = 0;
    private Rect textBounds = new Rect();

    public TextViewVip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.onDraw is never called, so this single drawText is all that appears; any exception is
     * printed, and that frame shows no text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            measuredWidth = getMeasuredWidth();
            paint = getPaint();
            String text = getText().toString();
            if (!TextUtils.isEmpty(text)) {
                int maxEms = getMaxEms();
                LogUtil.d("文案长度:" + maxEms + " " + text);
                // Example: maxEms 5 turns "abcdefgh" into "abcde..."; a maxEms of zero or less
                // leaves the text unchanged.
                if (text.length() > maxEms && maxEms > 0) {
                    try {
                        text = text.substring(0, maxEms) + "...";
                        setText(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            paint.getTextBounds(text, 0, text.length(), textBounds);
            paint.setTextAlign(Paint.Align.LEFT);
            int startColor = Color.parseColor("#FF6535");
            int centerColor = Color.parseColor("#FFB256");
            int endColor = Color.parseColor("#FFA451");
            // Null positions spread the three colours evenly across the measured width, and REPEAT
            // tiles them beyond it; the shader stays set on the view's own paint.
            gradient = new LinearGradient(0, 0, measuredWidth, 0, new int[]{startColor, centerColor, endColor}, null, Shader.TileMode.REPEAT);
            paint.setShader(gradient);
            // Integer division centres the bounds: width 200, height 40 and bounds 80x20 give x 60
            // and baseline y 30.
            canvas.drawText(text, (getMeasuredWidth() / 2 - textBounds.width() / 2), (getMeasuredHeight() / 2 + textBounds.height() / 2), paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
