/*
 * An AlertDialog with a title, a subtitle, one text field and two buttons, which passes the
 * field's text to a callback when the positive button is tapped. The constructor inflates the
 * layout and looks up every view at once, so the setters work before the dialog is shown; onCreate
 * only attaches that prebuilt view. The positive button does not close the dialog itself, while
 * the negative button dismisses it and then notifies its listener. Text setters ignore null or
 * empty strings and leave the layout's existing text in place.
 */
package com.fenvebex.lb.activity.dialog;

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
import android.widget.TextView;

import com.fenvebex.cam.R;

public class CustomEditDialog extends AlertDialog {
    private final View rootView;
    private final TextView textTitle;
    private final TextView textSubTitle;
    private final EditText editMessageContent;
    private final Button positiveButton;
    private final Button negativeButton;
    private onPositiveClickListener positiveClickListener;
    private onNegativeClickListener negativeClickListener;
    public Context mContext;

    private String title;
    private String subTitle;
    private String btn_ok;
    private String btn_cancel;

    public CustomEditDialog(Context context) {
        // Uses the dialog_with_alpha style; mContext is assigned again after delegation with the
        // same value.
        this(context, R.style.dialog_with_alpha);
        mContext = context;
    }

    public CustomEditDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // Inflated with no parent and kept in a field until onCreate hands it to setContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_custom_edit_dialog, null);
        textTitle = (TextView) rootView.findViewById(R.id.custom_title);
        textSubTitle = (TextView) rootView.findViewById(R.id.custom_sub_title);
        editMessageContent = (EditText) rootView.findViewById(R.id.edit_custom_content);
        positiveButton = (Button) rootView.findViewById(R.id.custom_btn_ok);
        negativeButton = (Button) rootView.findViewById(R.id.custom_btn_cancel);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only when a listener is set; the text may be empty, and the dialog stays
                // open after the callback.
                if (positiveClickListener != null && editMessageContent != null) {
                    positiveClickListener.onPositiveClick(editMessageContent.getText().toString());
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the negative listener always runs with the dialog
                // already closed.
                if (isShowing())
                    dismiss();
                if (negativeClickListener != null)
                    negativeClickListener.onNegativeClick();
            }
        });

        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            textSubTitle.setText(subTitle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces AlertDialog's default content with the view built in the constructor, so texts,
        // hints and filters set earlier are kept.
        setContentView(rootView);

    }

    public onPositiveClickListener getPositiveClickListener() {
        return positiveClickListener;
    }

    public void setPositiveClickListener(onPositiveClickListener listener) {
        this.positiveClickListener = listener;
    }

    public onNegativeClickListener getNegativeClickListener() {
        return negativeClickListener;
    }

    public void setNegativeClickListener(onNegativeClickListener listener) {
        this.negativeClickListener = listener;
    }

    public void setTitleVisible(boolean isVisible) {
        if (textTitle != null) {
            // GONE rather than INVISIBLE, so a hidden title takes no space in the layout.
            textTitle.setVisibility(isVisible ? View.VISIBLE:View.GONE);
        }
    }

    public void setTitle(String title) {
        // A null or empty title is ignored, so this cannot clear a title that is already shown.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            textTitle.setText(title);
        }
    }

    public void setTextSubTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.subTitle = title;
            textSubTitle.setText(title);
        }
    }

    public void setEditInputType(int inputType){
        editMessageContent.setInputType(inputType);
    }

    public void setEditMessageContent(String message) {
        if (!TextUtils.isEmpty(message)) {
            editMessageContent.setText(message);
            try{
                // Puts the cursor after the inserted text; any exception from setSelection is
                // printed and swallowed.
                editMessageContent.setSelection(message.length());
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    public void setEditMessageContentLength() {
        // Caps input at 11 characters and replaces any filters set on the field before.
        InputFilter[] filter = {new InputFilter.LengthFilter(11)};
        editMessageContent.setFilters(filter);
    }

    public void setEditMessageHint(String message) {
        if (!TextUtils.isEmpty(message)) {
            editMessageContent.setHint(message);
        }
    }

    public void setOKText(String textOK) {
        if (!TextUtils.isEmpty(textOK)) {
            this.btn_ok = textOK;
            positiveButton.setText(textOK);
        }
    }

    public void setCancelText(String textCancel) {
        if (!TextUtils.isEmpty(textCancel)) {
            this.btn_cancel = textCancel;
            negativeButton.setText(textCancel);
        }
    }

    public void setArg(){
        // Clears the two window flags that keep the soft keyboard from attaching to a dialog's
        // EditText, then asks for the keyboard to be visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Receives the field's text as it is at the moment of the tap.
     */
    public interface onPositiveClickListener {
        void onPositiveClick(String message);
    }

    public interface onNegativeClickListener {
        void onNegativeClick();
    }
}
