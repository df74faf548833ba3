/*
 * AlertDialog with a title, a subtitle, an optional text field, and either an OK/Cancel pair or a
 * single OK button. The constructor inflates the layout, looks up every view and wires the three
 * buttons to listener fields, which callers set afterwards; onCreate then installs the prepared
 * view. Setters change the views directly, so they work before or after show. OK hands the field
 * text to its listener without dismissing, while Cancel and the single OK dismiss the dialog if it
 * is showing.
 */
package com.fenvebex.lb.other;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvebex.cam.R;

public class LbCustomEditDialog extends AlertDialog {
    private final LinearLayout buttonPanel;//OK CANCEL按钮的容器
    private final LinearLayout buttonPanelSingle;//OK按钮的容器
    private final Button positiveButton;//OK按钮
    private final Button positiveButtonSingle;//OK按钮
    private final Button negativeButton;//cancel按钮
    private final TextView textTitle;//message标题
    private final TextView textSubtitle;//message副标题
    private final View rootView;
    private final EditText editMessageContent;//弹窗中心内容
    public Context mContext;
    private String title;//标题
    private String subtitle;//副标题
    private String btn_ok;//ok文本
    private String btn_cancel;//cancel文本
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;
    private onPositiveSingleClickListener positiveSingleClickListener;

    public onPositiveSingleClickListener getPositiveSingleClickListener() {
        return positiveSingleClickListener;
    }

    public void setPositiveSingleClickListener(onPositiveSingleClickListener positiveSingleClickListener) {
        this.positiveSingleClickListener = positiveSingleClickListener;
    }

    /**
     * Defaults to the dialog_with_alpha theme.
     */
    public LbCustomEditDialog(Context context) {
        this(context, R.style.dialog_with_alpha);
        this.mContext = context;
    }

    public LbCustomEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
         // Each id looked up below must exist in this layout, because the listener setup that
         // follows calls methods on these views straight away.
         rootView = LayoutInflater.from(context).inflate(R.layout.dialog_lb_custom_edit, null);
         textTitle = (TextView) rootView.findViewById(R.id.custom_title);
         textSubtitle = (TextView) rootView.findViewById(R.id.custom_subtitle);
         editMessageContent = (EditText) rootView.findViewById(R.id.edit_custom_content);
         positiveButton = (Button) rootView.findViewById(R.id.custom_btn_ok);
         negativeButton = (Button) rootView.findViewById(R.id.custom_btn_cancel);
         buttonPanel = (LinearLayout) rootView.findViewById(R.id.buttonPanel);
         buttonPanelSingle = (LinearLayout) rootView.findViewById(R.id.buttonPanelSingle);
         positiveButtonSingle = (Button) rootView.findViewById(R.id.custom_btn_single_ok);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            //ok 点击
            @Override
            public void onClick(View v) {
                // Listeners are read at click time, so setting them after construction works. The
                // current field text is sent even when the field is hidden. The dialog stays open,
                // so the listener must dismiss it itself.
                if (positiveClickListener != null) {
                    if (editMessageContent != null) {
                        positiveClickListener.onPositiveClick(editMessageContent.getText().toString());
                    } else {
                        positiveClickListener.onPositiveClick("");
                    }
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            //cancel 点击
            @Override
            public void onClick(View view) {
                // Dismisses first and notifies after, so the listener runs with the dialog already
                // closed.
                if (isShowing()) {
                    dismiss();
                }
                if (negativeClickListener != null)
                    negativeClickListener.onNegativeClick();
            }
        });

        positiveButtonSingle.setOnClickListener(new View.OnClickListener() {
            //ok 点击
            @Override
            public void onClick(View v) {
                // The reverse order of Cancel: the listener runs first, then the dialog is
                // dismissed.
                if (positiveSingleClickListener != null) {
                    positiveSingleClickListener.onPositiveSingleClick();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            textSubtitle.setText(subtitle);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout built in the constructor becomes the content only here, when the dialog is
        // first created.
        setContentView(rootView);
    }

    public onPositiveClickListener getPositiveClickListener() {
        return positiveClickListener;
    }//OK回调

    public void setPositiveClickListener(onPositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public onNegativeClickListener getNegativeClickListener() {
        return negativeClickListener;
    }//cancel回调

    public void setNegativeClickListener(onNegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    public void setTitleVisible(boolean isVisible) {
        if (textTitle != null) {
            textTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, so a title once set cannot be cleared through this
        // method.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            textTitle.setText(title);
        }
    }

    public void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            this.subtitle = subTitle;
            textSubtitle.setText(subTitle);
        }
    }

    public void setEditInputType(int inputType) {
        editMessageContent.setInputType(inputType);
    }

    public void setEditMessageContent(String content) {
        // Null or empty content is ignored and the old text stays. The cursor is moved to the end,
        // but if a length filter trimmed the text, e.g. 15 characters cut to 11, setSelection(15)
        // throws and the exception is only printed.
        if(!TextUtils.isEmpty(content)){
            editMessageContent.setText(content);
            try {
                editMessageContent.setSelection(content.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setEditMessageContentLength() {
        // Replaces any existing filters with one that caps input at 11 characters. Call it before
        // setEditMessageContent so that preset text is capped too.
        editMessageContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
    }

    public void setEditMessageHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            editMessageContent.setHint(hint);
        }
    }

    public void setIsShowEdit(boolean isShow) {
        if (isShow) {
            editMessageContent.setVisibility(View.VISIBLE);
        } else {
            editMessageContent.setVisibility(View.GONE);
        }

    }

    public void setIsShowSingleButton(boolean isSingle) {
        // Exactly one of the two panels is visible afterwards, which decides whether the
        // two-button listeners or the single-button listener can fire.
        if (isSingle) {
            buttonPanel.setVisibility(View.GONE);
            buttonPanelSingle.setVisibility(View.VISIBLE);
        } else {
            buttonPanel.setVisibility(View.VISIBLE);
            buttonPanelSingle.setVisibility(View.GONE);
        }
    }

    public void setOKText(String txt) {
        // Empty text is ignored, so the button keeps its current label.
        if (!TextUtils.isEmpty(txt)) {
            this.btn_ok = txt;
            positiveButton.setText(txt);
        }
    }

    public void setCancelText(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            this.btn_cancel = txt;
            negativeButton.setText(txt);
        }
    }

    public interface onPositiveClickListener {
        void onPositiveClick(String msg);
    }

    public interface onNegativeClickListener {
        void onNegativeClick();
    }

    public interface onPositiveSingleClickListener {
        void onPositiveSingleClick();
    }


    /**
     * 让弹窗可获取焦点并显示输入法
     */
    public void setArg(){
        getWindow ().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 如果不加这个，是不会弹出输入法的
        // After the flags are cleared, this state asks for the soft keyboard to open when the
        // window gains focus.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
