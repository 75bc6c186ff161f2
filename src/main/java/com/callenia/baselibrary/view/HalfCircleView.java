/*
 * Draws a circular progress arc over a background arc, with up to four centred text lines: the
 * value, two hints and a unit. The constructor reads XML attributes, builds paints and starts an
 * animation to the initial value, in that order through init. onSizeChanged turns the view size
 * into the radius, centre, arc rectangle and text baselines that onDraw later uses. Progress is
 * kept as mPercent, a fraction of mMaxValue. Only the ValueAnimator in startAnimator changes it,
 * and each frame also rewrites mValue. The setShow setters rebuild paints and offsets through
 * updateTextPaints, so a text turned on later has a paint and a position.
 */
package com.callenia.baselibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.FileUtil;
import com.callenia.baselibrary.utils.LogUtil;

/**
 * 用来展示圆弧进度条的自定义view
 */
public class HalfCircleView extends View {
    //LogCat标签
    private static final String TAG = "圆弧进度条";

    //默认的起始角度
    private int DEFAULT_START_ANGLE = 270;
    //默认的滑动角度
    private int DEFAULT_SWEEP_ANGLE = 360;
    //默认的最大进度值
    private int DEFAULT_MAX_VALUE = 100;
    //默认的进度值
    private float DEFAULT_VALUE = 50F;
    //默认的提示文本字体大小
    private int DEFAULT_HINT_SIZE = 24;
    //默认的单位文本字体大小
    private int DEFAULT_UNIT_SIZE = 24;
    //默认的进度值字体大小
    private int DEFAULT_VALUE_SIZE = 24;
    //默认的进度条宽度
    private int DEFAULT_ARC_WIDTH = 15;
    //默认View大小
    private int mDefaultSize;
    //默认的进度动画持续时间
    private int DEFAULT_ANIM_TIME = 1000;

    //进度动画
    private ValueAnimator mAnimator;
    //圆弧画笔
    private Paint mArcPaint;
    //背景圆弧画笔
    private Paint mBgArcPaint;
    //文本画笔
    private TextPaint mHintPaint, mHint1Paint, mUnitPaint, mValuePaint;
    //圆的外接矩形
    private RectF mRectF;
    //圆心坐标
    private Point mCenterPoint;
    //圆的半径
    private float mRadius;
    //绘制进度的圆弧颜色
    private int mCircleColor;
    //背景圆弧的颜色
    private int mBgArcColor;
    //文本的字体颜色
    private int mHintColor, mHint1Color, mUnitColor, mValueColor;
    //进度值
    private float mValue;
    //最大进度值
    private float mMaxValue;
    //提示文本
    private CharSequence mHint, mHint1, mUnit;
    //文本的字体大小
    private float mHintSize, mHint1Size, mUnitSize, mValueSize;
    //进度条的背景圆弧宽度
    private float mBgArcWidth;
    //进度条的宽度
    private float mArcWidth;
    //起始角度
    private float mStartAngle;
    //滑动角度
    private float mSweepAngle;
    //当前进度占最大进度的百分比
    private float mPercent;
    //让用户设置的精度最终转换成String的格式
    private String mPrecisionFormat;
    //设置小数精确到几位
    private int mPrecision;
    //文本相对圆半径的偏移量百分比
    private float mTextOffsetPercentInRadius;
    //绘制进度值在y轴的偏移量
    private float mValueOffset;
    //绘制进度条提示语在y轴的偏移量
    private float mHintOffset;
    //绘制进度条提示语（单位）在y轴的偏移量
    private float mHint1Offset;
    //绘制单位在y轴的偏移量
    private float mUnitOffset;
    //进度动画时长
    private long mAnimTime;
    /**
     * Each flag decides whether the text's paint is created, whether its offset is computed and
     * whether it is drawn. Change them through the setShow setters so that all three stay in step.
     */
    private boolean isShowHint, isShowHint1, isShowUnit, isShowValue;
    private Context mContext;
    public HalfCircleView(Context context, AttributeSet attrs){
        super(context, attrs);
        //初始化
        mContext = context;
        // init runs before any layout. Its setValue call therefore animates from mPercent 0 up to
        // the attribute value, for example 0 to 0.5 for the default value 50 of 100.
        init(context, attrs);
    }
    /**
     * 测量当前View的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mDefaultSize, 150dp converted to pixels in init, is passed to FileUtil.measure for both
        // dimensions.
        int width = FileUtil.measure(widthMeasureSpec, mDefaultSize);
        int height = FileUtil.measure(heightMeasureSpec, mDefaultSize);
        setMeasuredDimension(width, height);
    }

    /**
     * 当前View大小变化时回调
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        LogUtil.d(TAG, "onSizeChanged: w = " + w
                + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);

        float arcMaxWidth = Math.max(mArcWidth, mBgArcWidth);

        // The arc width is cast to int before doubling, and the smaller inner dimension decides
        // the circle. For example, w 300 and h 200 with no padding and arc width 15 give min(270,
        // 170) = 170, a radius of 85 and a centre at (150, 100). The rectangle then runs from
        // (57.5, 7.5) to (242.5, 192.5), because half the stroke is added beyond the radius.
        int maxSize = Math.min(w - getPaddingLeft() - getPaddingRight() - (int) arcMaxWidth * 2,
                h - getPaddingTop() - getPaddingBottom() - (int) arcMaxWidth * 2);

        //圆的半径（也不用去测量半径，只要当前view的宽或高确定，减去给定的左右padding值即可）
        mRadius = maxSize / 2;

        //圆心坐标
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;

        //圆的外接矩形 L = x-r-arcMaxWidth/2, R = x+r+arcMaxWidth/2,T = y-r-arcMaxWidth/2, B = y+r+arcMaxWidth/2
        mRectF.left = mCenterPoint.x - mRadius - arcMaxWidth / 2;
        mRectF.top = mCenterPoint.y - mRadius - arcMaxWidth / 2;
        mRectF.right = mCenterPoint.x + mRadius + arcMaxWidth / 2;
        mRectF.bottom = mCenterPoint.y + mRadius + arcMaxWidth / 2;
        //圆弧文本
        if (isShowValue) {
            // The baseline goes half the paint's text height, as FileUtil.measureTextHeight
            // reports it, below the centre, so the value text sits around the centre line.
            mValueOffset = mCenterPoint.y + getBaselineOffsetFromY(mValuePaint);
        }
        // Offsets are computed only for texts whose paints exist. initPaint creates those paints
        // from the current flags.
        if (isShowHint) {
            // The hint sits radius times mTextOffsetPercentInRadius above the centre. A radius of
            // 85 with the default 0.33 puts it about 28 pixels higher.
            mHintOffset = mCenterPoint.y - mRadius * mTextOffsetPercentInRadius + getBaselineOffsetFromY(mHintPaint);
        }
        if (isShowHint1) {
            // hint1 shares the value's baseline formula, so when both are shown they are drawn at
            // the same height.
            mHint1Offset = mCenterPoint.y + getBaselineOffsetFromY(mHint1Paint);
        }
        if (isShowUnit) {
            // The unit mirrors the hint, sitting the same distance below the centre.
            mUnitOffset = mCenterPoint.y + mRadius * mTextOffsetPercentInRadius + getBaselineOffsetFromY(mUnitPaint);
        }
        LogUtil.d(TAG, "onSizeChanged: 控件大小 = (" + w + ", " + h + ")" + "圆心坐标 = " +
                mCenterPoint.toString() + ";圆半径 = " + mRadius + ";圆的外接矩形 = " +
                mRectF.toString());
    }

    /**
     * 绘制当前view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a canvas nothing is drawn, including the arcs.
        if (canvas == null) {
            //当前没有Canvas时不进行绘制
            return;
        }
        //绘制提示文本
        drawText(canvas);
        //绘制进度圆弧
        drawArc(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 初始化一些值
     */
    private void init(Context context, AttributeSet attrs) {
        //默认的View大小
        mDefaultSize = AppUtils.dip2px(150);

        //属性动画
        mAnimator = new ValueAnimator();

        //圆弧的外接矩形
        mRectF = new RectF();

        //圆心坐标
        mCenterPoint = new Point();

        //初始化自定义属性
        initAttrs(context, attrs);

        //初始化画笔
        initPaint();

        //设置当前进度值
        setValue(mValue);
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // If any attribute is missing, its default applies. Default sizes and widths are raw pixel
        // values, because getDimension returns its default without conversion.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleView, 0, 0);
        if (typedArray == null) return;
        //提示文本
        mHint = typedArray.getString(R.styleable.HalfCircleView_hint);
        //提示文本的字体颜色
        mHintColor = typedArray.getColor(R.styleable.HalfCircleView_hintColor, Color.BLACK);
        //提示文本的字体大小
        mHintSize = typedArray.getDimension(R.styleable.HalfCircleView_hintSize, DEFAULT_HINT_SIZE);
        // The second hint takes its own text, colour and size attributes, and shares only the
        // default size with the first hint.
        mHint1 = typedArray.getString(R.styleable.HalfCircleView_hint1);
        //提示文本的字体颜色
        mHint1Color = typedArray.getColor(R.styleable.HalfCircleView_hintColor1, Color.BLACK);
        //提示文本的字体大小
        mHint1Size = typedArray.getDimension(R.styleable.HalfCircleView_hintSize1, DEFAULT_HINT_SIZE);
        //进度值
        mValue = typedArray.getFloat(R.styleable.HalfCircleView_value, DEFAULT_VALUE);
        //进度值字体颜色
        mValueColor = typedArray.getColor(R.styleable.HalfCircleView_valueColor, Color.BLACK);
        //进度值字体大小
        mValueSize = typedArray.getDimension(R.styleable.HalfCircleView_valueSize, DEFAULT_VALUE_SIZE);
        //最大进度值
        mMaxValue = typedArray.getFloat(R.styleable.HalfCircleView_maxValue, DEFAULT_MAX_VALUE);
        //精度
        mPrecision = typedArray.getInt(R.styleable.HalfCircleView_precision, 0);
        //设置将精度转成字符串的format格式
        mPrecisionFormat = FileUtil.getPrecisionFormat(mPrecision);
        //单位
        mUnit = typedArray.getString(R.styleable.HalfCircleView_unit);
        //单位的字体颜色
        mUnitColor = typedArray.getColor(R.styleable.HalfCircleView_unitColor, Color.BLACK);
        //单位的字体大小
        mUnitSize = typedArray.getDimension(R.styleable.HalfCircleView_unitSize, DEFAULT_UNIT_SIZE);
        //绘制进度的圆弧宽度
        mArcWidth = typedArray.getDimension(R.styleable.HalfCircleView_arcWidth, DEFAULT_ARC_WIDTH);
        //起始角度
        mStartAngle = typedArray.getFloat(R.styleable.HalfCircleView_startAngle, DEFAULT_START_ANGLE);
        //滑动角度
        mSweepAngle = typedArray.getFloat(R.styleable.HalfCircleView_sweepAngle, DEFAULT_SWEEP_ANGLE);
        //背景圆弧的颜色
        mBgArcColor = typedArray.getColor(R.styleable.HalfCircleView_bgArcColor, Color.WHITE);
        //背景圆弧的宽度
        mBgArcWidth = typedArray.getDimension(R.styleable.HalfCircleView_bgArcWidth, DEFAULT_ARC_WIDTH);
        //文本相对于半径偏移百分比
        mTextOffsetPercentInRadius = typedArray.getFloat(R.styleable.HalfCircleView_textOffsetPercentInRadius, 0.33f);
        //动画时长
        mAnimTime = typedArray.getInt(R.styleable.HalfCircleView_animTime, DEFAULT_ANIM_TIME);
        //绘制进度的圆弧颜色
        mCircleColor = typedArray.getColor(R.styleable.HalfCircleView_arcColors, Color.WHITE);
        //是否显示提示语
        isShowHint = typedArray.getBoolean(R.styleable.HalfCircleView_isShowHint, true);
        // Both hints default to shown, so their paints are created unless the layout turns them
        // off.
        isShowHint1 = typedArray.getBoolean(R.styleable.HalfCircleView_isShowHint1, true);
        //是否显示进度
        isShowValue = typedArray.getBoolean(R.styleable.HalfCircleView_isShowValue, true);
        // Like the other flags, unit display defaults to true.
        isShowUnit = typedArray.getBoolean(R.styleable.HalfCircleView_isShowUnit, true);
        //解除TypedArray
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Text paints are created only for enabled texts. The setShow... setters call this again
        // so texts enabled later get their paints.
        if (isShowHint) {
            mHintPaint = new TextPaint();
            mHintPaint.setAntiAlias(true);
            mHintPaint.setTextSize(mHintSize);
            mHintPaint.setColor(mHintColor);
            mHintPaint.setTextAlign(Paint.Align.CENTER);
        }
        if (isShowHint1) {
            mHint1Paint = new TextPaint();
            mHint1Paint.setAntiAlias(true);
            mHint1Paint.setTextSize(mHint1Size);
            mHint1Paint.setColor(mHint1Color);
            mHint1Paint.setTextAlign(Paint.Align.CENTER);
        }
        if (isShowValue) {
            mValuePaint = new TextPaint();
            mValuePaint.setAntiAlias(true);
            mValuePaint.setTextSize(mValueSize);
            mValuePaint.setColor(mValueColor);
            mValuePaint.setTypeface(Typeface.DEFAULT_BOLD);
            mValuePaint.setTextAlign(Paint.Align.CENTER);
        }
        if (isShowUnit) {
            mUnitPaint = new TextPaint();
            mUnitPaint.setAntiAlias(true);
            mUnitPaint.setTextSize(mUnitSize);
            mUnitPaint.setColor(mUnitColor);
            mUnitPaint.setTextAlign(Paint.Align.CENTER);
        }
        // The arc paints are always rebuilt, whatever the text flags say. Round caps give both
        // arcs rounded ends.
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(mCircleColor);

        //背景圆环画笔初始化
        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(true);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 绘制提示文本
     *
     * @param canvas Canvas
     */
    private void drawText(Canvas canvas) {
       //显示当前值
        if (isShowValue) {
            // mValue is the animated value, so during an animation the number counts toward its
            // target, formatted with the precision pattern.
            canvas.drawText(String.format(mPrecisionFormat, mValue),
                    mCenterPoint.x, mValueOffset, mValuePaint);
        }
        if (isShowHint) {
            // When a hint, hint1 or unit text is null, it is skipped even if its flag is on.
            if (mHint != null)
                canvas.drawText(mHint.toString(), mCenterPoint.x, mHintOffset, mHintPaint);
        }
        if (isShowHint1) {
            if (mHint1 != null)
                canvas.drawText(mHint1.toString(), mCenterPoint.x, mHint1Offset, mHint1Paint);
        }
        if (isShowUnit) {
            if (mUnit != null)
                canvas.drawText(mUnit.toString(), mCenterPoint.x, mUnitOffset, mUnitPaint);
        }
    }

    /**
     * 绘制进度
     */
    private void drawArc(Canvas canvas) {
        // save and restore keep the rotation from leaking into later drawing on this canvas.
        canvas.save();
        // The angles are relative to the rotated canvas. With start 270, angle 0 points to the
        // top. For example, a sweep of 360 at 50% gives currentSweep 180: the progress arc runs
        // from 2 to 182 degrees, and the background arc starts at 180 and spans 182 degrees, so
        // the two overlap slightly where they meet.
        float currentSweep = mSweepAngle * mPercent;
        //按起始角度旋转画布
        canvas.rotate(mStartAngle, mCenterPoint.x, mCenterPoint.y);
        //绘制背景圆弧
        canvas.drawArc(mRectF, currentSweep, mSweepAngle - currentSweep + 2, false, mBgArcPaint);
        //绘制当前进度（这里除了+2后，当滑块位置刚好是0或者最大值时也会有小圆点，这个是线条太细引起的）
        canvas.drawArc(mRectF, 2, currentSweep, false, mArcPaint);
        canvas.restore();
    }

    /**
     * 获取文本在画布中y轴的偏移量
     */
    private float getBaselineOffsetFromY(Paint textPaint) {
        // Returns half of the text height FileUtil.measureTextHeight gives for the paint. The
        // caller adds this to a centre y to get a baseline.
        return FileUtil.measureTextHeight(textPaint) / 2.0F;
    }

    /**
     * 获取当前的动画时长
     */
    public long getAnimTime() {
        return mAnimTime;
    }

    /**
     * 获取提示文本
     *
     * @return CharSequence
     */
    public CharSequence getHint() {
        return mHint;
    }
    public CharSequence getHint1() {
        return mHint1;
    }

    /**
     * 获取最大进度值
     *
     * @return float mMaxValue
     */
    public float getMaxValue() {
        return mMaxValue;
    }

    /**
     * 获取精度
     *
     * @return 精度
     */
    public int getPrecision() {
        return mPrecision;
    }

    /**
     * 获取单位
     *
     * @return String
     */
    public CharSequence getUnit() {
        return mUnit;
    }

    /**
     * 获取当前进度
     */
    public float getValue() {
        return mValue;
    }

    /**
     * 是否显示提示语
     *
     * @return boolean
     */
    public boolean isShowHint() {
        return isShowHint;
    }
    public boolean isShowHint1() {
        return isShowHint1;
    }

    /**
     * 是否默认显示单位
     *
     * @return boolean
     */
    public boolean isShowUnit() {
        return isShowUnit;
    }

    /**
     * 是否显示当前进度
     *
     * @return boolean
     */
    public boolean isShowValue() {
        return isShowValue;
    }

    /**
     * 重置进度
     */
    public void reset() {
        // Animates from the current fraction to 0 over a fixed 1000 ms, ignoring mAnimTime. The
        // listener also brings mValue down to 0.
        startAnimator(mPercent, 0, 1000);
    }

    /**
     * 设置进度动画时长
     */
    public void setAnimTime(long animTime) {
        // Takes effect from the next setValue call onward. An animation already running keeps its
        // old duration.
        this.mAnimTime = animTime;
    }

    /**
     * 设置提示文本
     *
     * @param hint 提示文本
     */
    public void setHint(CharSequence hint) {
        // Only stores the text. It appears the next time the view is redrawn, which this setter
        // does not request.
        this.mHint = hint;
    }
    public void setHint1(CharSequence hint) {
        this.mHint1 = hint;
    }

    /**
     * 设置最大进度，最小进度为0
     *
     * @param maxValue 最大进度值
     */
    public void setMaxValue(float maxValue) {
        // mPercent is not rescaled, so the arc keeps its current fraction until the next setValue.
        // Frames of a running animation compute mValue with the new maximum.
        this.mMaxValue = maxValue;
    }

    /**
     * 设置精度
     *
     * @param precision 精度数值
     */
    public void setPrecision(int precision) {
        // The format is rebuilt at once, so the next draw shows the value with the new number of
        // decimals.
        this.mPrecision = precision;
        //设置将精度转成字符串的format格式
        this.mPrecisionFormat = FileUtil.getPrecisionFormat(precision);
    }

    /**
     * 设置是否显示提示语
     */
    public void setShowHint(boolean showHint) {
        isShowHint = showHint;
        updateTextPaints();
    }
    public void setShowHint1(boolean showHint) {
        isShowHint1 = showHint;
        updateTextPaints();
    }

    /**
     * Recreates the paints, then reruns the layout maths at the current size, so a newly enabled
     * text gets a paint and a baseline before the next draw.
     */
    private void updateTextPaints() {
        initPaint();
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    /**
     * 设置是否显示进度值单位
     */
    public void setShowUnit(boolean showUnit) {
        isShowUnit = showUnit;
        updateTextPaints();
    }

    /**
     * 设置是否显示进度值
     */
    public void setShowValue(boolean showValue) {
        isShowValue = showValue;
        updateTextPaints();
    }

    /**
     * 设置值的单位
     *
     * @param unit String
     */
    public void setUnit(CharSequence unit) {
        this.mUnit = unit;
    }

    /**
     * 设置当前进度
     *
     * @param value 进度值
     */
    public void setValue(float value) {
        //当前设置的进度超过最大进度
        if (value > mMaxValue) {
            //将当前进度设置为最大进度
            value = mMaxValue;
        }
        // Values above the maximum are clamped to it, and the animation starts from the fraction
        // now shown. For example, with max 100 and the arc at 0.2, setValue(150) animates from 0.2
        // to 1.0 over mAnimTime.
        this.startAnimator(mPercent, value / mMaxValue, mAnimTime);
    }

    private void startAnimator(float start, float end, long animTime) {

        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
        }
        // Cancelling first stops the previous animator's listener from overwriting mPercent while
        // the new one runs.
        mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        // Each frame sets mPercent to the animated fraction and derives mValue from it. getValue
        // therefore returns the in-between value while an animation is running.
        mAnimator.addUpdateListener(animation -> {

            //获取当前动画的进度百分比
            mPercent = (float) animation.getAnimatedValue();
            //当前的进度值
            mValue = mPercent * mMaxValue;
            invalidate();
        });
        mAnimator.start();
    }
}
