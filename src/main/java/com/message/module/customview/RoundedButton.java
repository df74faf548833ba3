/*
 * Button whose background and text colours follow its state, with rounded corners read from styled
 * attributes, and whose text plus left icon is centred by a canvas shift in onDraw. init reads the
 * attributes into fields and calls setBackgroundAndTextColor, which builds normal, pressed and
 * disabled GradientDrawables into a StateListDrawable and sets a matching ColorStateList on the
 * text. The public setters update a field and rebuild both from the stored values, so every field
 * must be valid before any rebuild.
 */
package com.message.module.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.fenvebex.cam.R;
import com.message.module.utils.CommonUtil;

/**
 * 圆角按钮：可分别设置各角圆角、背景色和文字色，内容水平居中绘制
 */
public class RoundedButton extends Button {
    /**
     * Factor passed to CommonUtil.adjustAlpha for the pressed, checked and selected colours of
     * both background and text; defaults to 0.7.
     */
    private float alpha;
    /**
     * Used only when all four per-corner radii are 0; any non-zero corner switches to per-corner
     * radii and this value is ignored.
     */
    private int cornerRadius;
    private int cornerRadiusLT;//左上
    private int cornerRadiusRT;//右上
    private int cornerRadiusRB;//右下
    private int cornerRadiusLB;//左下
    private int strokeWidth;// 边线宽度
    /**
     * Style 0 gives a default stroke width of 0 and, in the one-argument colour setter, white
     * text; any other value gives the divider dimension as stroke and text in the background
     * colour.
     */
    private int style;
    private int background;// 背景颜色
    private int textColor;// 字体颜色
    public static final int DISABLE_BG_COLOR = Color.parseColor("#F2F2F2");
    public static final int DISABLE_TEXT_COLOR = Color.parseColor("#CFCFCF");

    /**
     * 不可用时的背景色及文字色
     */
    private final int disableBackgroundColor = DISABLE_BG_COLOR;
    /**
     * Applied only to the text; the disabled background uses disableBackgroundColor for both fill
     * and stroke.
     */
    private final int disableTextColor = DISABLE_TEXT_COLOR;

    public RoundedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public RoundedButton(Context context) {
        this(context, null);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Converts dp to pixels, then rebuilds both state lists with the current colours so the new
     * stroke shows at once.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = CommonUtil.convertDpToPixel(getContext(), strokeWidth);
        setBackgroundAndTextColor(background, textColor);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Gravity stays left because onDraw does its own horizontal centring by translating from
        // the left padding; a horizontally centred gravity would add its own offset on top of that
        // shift.
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        Resources resources = context.getResources();
        int defaultCornerRadius = resources.getDimensionPixelSize(R.dimen.cornerRadiusButton);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedButton, defStyle, 0);
        // The numbers are positions in the R.styleable.RoundedButton array, so they must stay in
        // step with that array's order.
        cornerRadius = ta.getDimensionPixelSize(1, defaultCornerRadius);
        cornerRadiusLT = ta.getDimensionPixelSize(3, 0);
        cornerRadiusRT = ta.getDimensionPixelSize(5, 0);
        cornerRadiusRB = ta.getDimensionPixelSize(4, 0);
        cornerRadiusLB = ta.getDimensionPixelSize(2, 0);
        alpha = ta.getFloat(0, 0.7f);
        style = ta.getInt(7, 0);
        // The stroke default depends on style, so style has to be read first.
        strokeWidth = ta.getDimensionPixelSize(
                8, style == 0 ? 0 :
                        resources.getDimensionPixelSize(R.dimen.global_of_divider));
        background = ta.getColor(6, 0);
        // Text defaults to opaque white; the background defaults to 0, a fully transparent colour.
        textColor = ta.getColor(9, 0xffffffff);
        ta.recycle();

        setBackgroundAndTextColor(background, textColor);
    }

    /**
     * Example: background red with style 0 gives white text; with any other style the text and
     * stroke are also red.
     */
    public void setBackgroundAndTextColor(int background) {
        this.background = background;
        this.textColor = style == 0 ? Color.WHITE : background;
        setBackgroundAndTextColor(background, textColor);
    }

    /**
     * The text colour doubles as the stroke colour in the normal and pressed drawables.
     */
    private void setBackgroundAndTextColor(int background, int textColor) {
        //正常状态
        GradientDrawable normalDrawable = buildGradientDrawable(
                background,
                cornerRadius,
                cornerRadiusLT,
                cornerRadiusRT,
                cornerRadiusRB,
                cornerRadiusLB,
                strokeWidth,
                textColor);

        //点中状态
        GradientDrawable pressedDrawable = buildGradientDrawable(
                CommonUtil.adjustAlpha(background, alpha),
                cornerRadius,
                cornerRadiusLT,
                cornerRadiusRT,
                cornerRadiusRB,
                cornerRadiusLB,
                strokeWidth,
                CommonUtil.adjustAlpha(textColor, alpha));

        //不可用状态
        GradientDrawable disabledDrawable = buildGradientDrawable(
                disableBackgroundColor,
                cornerRadius,
                cornerRadiusLT,
                cornerRadiusRT,
                cornerRadiusRB,
                cornerRadiusLB,
                strokeWidth,
                disableBackgroundColor);

        // A StateListDrawable uses the first entry that matches, so the empty set must stay last
        // as the fallback; pressed, checked and selected all share the faded drawable.
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_checked}, pressedDrawable);
        stateDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        stateDrawable.addState(new int[]{}, normalDrawable);
        setBackgroundDrawable(stateDrawable);

        //字体
        int[][] states = new int[4][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{-android.R.attr.state_enabled};
        states[2] = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_checked};
        states[3] = new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked};
        int[] colors = new int[]{
                CommonUtil.adjustAlpha(textColor, alpha),
                disableTextColor,
                textColor, CommonUtil.adjustAlpha(textColor, alpha)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        setTextColor(colorStateList);
    }

    /**
     * Example: LT 8 and the other corners 0 rounds only the top-left corner and ignores
     * cornerRadius; all four at 0 uses cornerRadius on every corner.
     */
    private GradientDrawable buildGradientDrawable(int color, int cornerRadius, int cornerRadiusLT,
                                                   int cornerRadiusRT, int cornerRadiusRB, int cornerRadiusLB, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (cornerRadiusLT == 0 && cornerRadiusRT == 0 && cornerRadiusRB == 0 && cornerRadiusLB == 0) {
            drawable.setCornerRadius(cornerRadius);
        } else {
            // setCornerRadii takes four x/y pairs, clockwise from top-left, so each corner writes
            // the same radius to both values of its pair.
            float[] cornerRadii = new float[8];
            cornerRadii[0] = cornerRadii[1] = cornerRadiusLT;
            cornerRadii[2] = cornerRadii[3] = cornerRadiusRT;
            cornerRadii[4] = cornerRadii[5] = cornerRadiusRB;
            cornerRadii[6] = cornerRadii[7] = cornerRadiusLB;
            drawable.setCornerRadii(cornerRadii);
        }
        // With a width of 0 no stroke is set at all, so the stroke colour has no effect.
        if (strokeWidth != 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width available for content, inside the horizontal padding.
        int canvasWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        TransformationMethod method = getTransformationMethod();
        // Measures the text as it is shown, after any transformation such as masking, so the width
        // matches what super.onDraw paints.
        CharSequence text = method != null ? method.getTransformation(getText(), this) : getText();
        String textStr = text.toString();
        float textPx = getPaint().measureText(textStr);
        // Only the left compound drawable is counted; the icon padding is added only when both
        // text and icon are present.
        Drawable drawable = getCompoundDrawables()[0];
        int drawablePx = drawable != null ? drawable.getIntrinsicWidth() : 0;
        float sumContentPx = textPx + drawablePx + (textPx > 0 && drawable != null ? getCompoundDrawablePadding() : 0);
        // Example: width 200 with padding 10 on each side gives 180; text 60 plus icon 24 plus
        // padding 8 gives 92; the canvas shifts right by (180 - 92) / 2 = 44 before the
        // left-aligned content is drawn.
        canvas.translate((canvasWidth - sumContentPx) / 2f, 0);
        super.onDraw(canvas);
    }

}
