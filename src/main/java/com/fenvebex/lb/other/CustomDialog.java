/*
 * Builds a themed dialog from a fixed layout with a title, either a message or a custom content
 * view, and up to two buttons. Callers chain Builder setters to record texts and listeners, then
 * call create. create inflates the layout, applies the stored values, hides each button that has
 * no text, decides outside-touch cancelling and returns the dialog unshown. The Builder keeps the
 * last dialog it created, which the button handlers pass to their listeners.
 */
package com.fenvebex.lb.other;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;

/**
 * Desc: 自定义Dialog(多场景共用Dialog)
 */

public class CustomDialog extends Dialog {

    /**
     * Plain constructors; create uses the themed one with R.style.Dialog.
     */
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    //提示类型的自定义Dialog
    public static class Builder {
        /**
         * Null until create runs; create then replaces it on each call. The button handlers read
         * this field at click time, so after a second create the buttons of the first dialog also
         * report the newer instance.
         */
        private CustomDialog dialog;
        private String title;//标题
        private View contentView;
        private String positiveButtonText;//确定按键字符
        private String negativeButtonText;//取消按键字符
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private String message;//提示字符
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }
        /**
         * 设置提示字符
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * 设置提示字符
         */
        public Builder setMessage(int message) {
            // Context.getText returns a CharSequence, and the cast needs it to be a String at
            // runtime.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * 设置Dialog标题
         */
        public Builder setTitle(int resId){

            this.title = (String)context.getText(resId);
            return this;
        }

        /**
         * 设置Dialog标题
         */
        public Builder setTitle(String title){
            this.title =  title;

            return this;
        }
        /**
         * 设置Dialog内容
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置是否可以点击界面关闭
         */
        public Builder setCanceledOnTouchOutside(boolean flag) {
            // Takes effect only after create; before that dialog is null and the call does
            // nothing. Any later create sets its own outside-touch rule.
            if (null != dialog) {
                dialog.setCanceledOnTouchOutside(flag);
            }
            return this;
        }

        /**
         * 设置确定按键显示字符
         */
        public Builder setPositiveButton(int resId,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(resId);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置确定按键显示字符
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按键显示字符
         */
        public Builder setNegativeButton(int resId,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(resId);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按键显示字符
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }
        /**
         * 创建 Dialog
         */
        public CustomDialog create() {
            // Each call inflates a fresh layout and makes a new dialog. Title text is applied even
            // when null, which leaves the title view empty.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dialog = new CustomDialog(context,R.style.Dialog);
            // Inflated with no parent. It is attached here by addContentView and passed to
            // setContentView again before returning.
            View layout = inflater.inflate(R.layout.dialog_clear_normal, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);

            //如果有确定字符则显示,没有则隐藏,点击事件
            if (null != positiveButtonText) {

                ((Button) layout.findViewById(R.id.btn_dialog_ok))
                        .setText(positiveButtonText);

                // Text without a listener leaves the OK button visible but attaches no click
                // handler. The listener receives the dialog and BUTTON_POSITIVE, and nothing here
                // dismisses the dialog, so the listener must do that itself.
                if (null != positiveButtonClickListener) {
                    ((Button) layout.findViewById(R.id.btn_dialog_ok))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    positiveButtonClickListener.onClick(
                                            dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {

                // With no positive text the OK button is hidden, even if a listener was given.
                layout.findViewById(R.id.btn_dialog_ok)
                        .setVisibility(View.GONE);
            }

            //如果有取消字符则显示,没有则隐藏,点击事件
            if (null != negativeButtonText) {

                ((Button) layout.findViewById(R.id.btn_dialog_cancel))
                        .setText(negativeButtonText);
                // Same rule as the OK button, but this listener receives BUTTON_NEGATIVE.
                if (null != negativeButtonClickListener) {
                    ((Button) layout.findViewById(R.id.btn_dialog_cancel))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    negativeButtonClickListener.onClick(
                                            dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.btn_dialog_cancel)
                        .setVisibility(View.GONE);
            }

            //只有两个按键都没有时 点击外面才能消失
            dialog.setCanceledOnTouchOutside((null == negativeButtonText
                    && null == positiveButtonText));

            //判断提示字符是否存在
            if (null != message) {

                ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);

            }else if (null != contentView) {

                ((LinearLayout) layout.findViewById(R.id.dialog_content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.dialog_content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // A message wins over contentView: when both are set, the custom view is never added,
            // and with neither the layout's own content is kept. Outside-touch cancelling was set
            // true only when both button texts are null.
            dialog.setContentView(layout);
            // Returned unshown; the caller must call show.
            return dialog;
        }

    }
}
