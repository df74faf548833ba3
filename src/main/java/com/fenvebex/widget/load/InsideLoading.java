/*
 * Overlay that swaps a caller-supplied content view for a loading or failure panel inflated from
 * load_inside. Each show/hide method takes the content view, hides or shows it, and toggles the
 * panel and its icons. A retry label on the failure panel forwards clicks to a listener that can
 * be set at any time.
 */
package com.fenvebex.widget.load;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;

public class InsideLoading extends LinearLayout {

    private final Context              context;            // 应用上下文
    private final LinearLayout         LlytInclude;        // 提示布局
    private final ImageView            ivLoading;          // 加载图片
    private final ImageView            ivFail;             // 失败图片
    private final TextView             tvTips;             // 提示文本
    private final TextView             tvRetry;            // 重试文本
    private final AnimationDrawable    frameAnim;          // 帧动画

    public InsideLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // 获得主布局View
        LayoutInflater.from(context).inflate(R.layout.load_inside, this);

        // 初始化所有控件
        LlytInclude = (LinearLayout) this.findViewById(R.id.Llyt_include);
        ivLoading = (ImageView) this.findViewById(R.id.loading_icon);
        ivFail = (ImageView) this.findViewById(R.id.fail_icon);
        tvTips = (TextView) this.findViewById(R.id.loading_tips);
        tvRetry = (TextView) this.findViewById(R.id.loading_retry);
        // The loading icon's background must be an AnimationDrawable, or this cast throws and
        // construction fails.
        frameAnim = (AnimationDrawable) ivLoading.getBackground();
    }

    /**
     * 隐藏重试文字
     */
    public void hideRetry() {
        tvRetry.setVisibility(View.GONE);
    }

    /**
     * 显示加载动画
     * @param tag   内容View
     * @param tips  文字说明
     */
    public void showLoadingTips(View tag, String tips) {
        // A null content view makes the whole call a no-op: the panel stays as it was and the
        // animation does not start.
        if (tag != null) {
            tag.setVisibility(View.GONE);
            LlytInclude.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.VISIBLE);
            ivFail.setVisibility(View.GONE);
            tvRetry.setVisibility(View.GONE);
            frameAnim.start();
            // A null or empty tips string falls back to the string resource zhengzainulijiazai, so
            // the label is never left blank while loading.
            if (tips == null || "".equals(tips)) {
                tvTips.setText(context.getString(R.string.zhengzainulijiazai));
            } else {
                tvTips.setText(tips);
            }
        }
    }

    /**
     * 隐藏加载动画
     * @param tag   内容View
     */
    public void hideLoadingTips(View tag) {
        if (tag != null) {
            tag.setVisibility(View.VISIBLE);
            LlytInclude.setVisibility(View.GONE);
            // Stopping the frame animation here pairs with the start in showLoadingTips; only the
            // panel is hidden, and the icon visibility is left for the next show call.
            frameAnim.stop();
        }
    }

    /**
     * 显示失败提示
     * @param tag   内容View
     * @param tips  文字说明
     */
    public void showFailedTips(View tag, String tips) {
        if (tag != null) {
            tag.setVisibility(View.GONE);
            LlytInclude.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.GONE);
            ivFail.setVisibility(View.VISIBLE);
            tvRetry.setVisibility(View.VISIBLE);
            // Unlike showLoadingTips, no default text is used: a null or empty tips string keeps
            // whatever text the label already shows, such as the last loading tip.
            if (tips != null && !"".equals(tips)) {
                tvTips.setText(tips);
            }

            // A new click listener replaces the old one on every call.
            tvRetry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the
                    // failure panel is shown is still the one called.
                    if (onRetryLisener != null) {
                        onRetryLisener.Retry();
                    }
                }
            });
        }
    }

    /**
     * 与showFailedTips相同，显示失败提示
     * @param tag   内容View
     * @param tips  文字说明
     */
    public void hideFailedTips(View tag, String tips) {
        showFailedTips(tag, tips);
    }

    /**
     * 重试点击回调接口
     */
    public interface OnRetryClickListener {
        public void Retry();
    }

    /**
     * This field stays null until setOnRetryLisener is called; a retry click then does nothing.
     */
    private OnRetryClickListener onRetryLisener;

    public void setOnRetryLisener(OnRetryClickListener onRetryLisener) {
        this.onRetryLisener = onRetryLisener;
    }
}
