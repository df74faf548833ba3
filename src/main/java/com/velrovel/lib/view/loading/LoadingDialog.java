/*
 * Shows a full-screen loading dialog with a spinning indicator and a wait message. The static
 * factory builds a new dialog on every call, the constructor starts the spinner, and a dismiss
 * listener stops it. setMessage returns the dialog so calls can chain.
 */
package com.velrovel.lib.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.velrovel.hj.my_library.R;

public class LoadingDialog extends Dialog {

    /**
     * Holds only the most recently created dialog, because each getDialog call overwrites it.
     */
    private static LoadingDialog mLoadingDialog;
   private Context context;

    /**
     * Static, so it points at the spinner of the last constructed dialog; the dismiss listener
     * looks up its own dialog's spinner instead.
     */
    private static RotateLoading mRotateLoading;

    private TextView mTvWait;


    public LoadingDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_common_loading);
        this.context=context;
        initViews();
    }

    public void initViews(){
        mRotateLoading = (RotateLoading) findViewById(R.id.rotateloading);
        mTvWait = (TextView) findViewById(R.id.rotate_text);
        mRotateLoading.start();

    }
    public LoadingDialog setMessage (String msg){
        // Null or empty text falls back to the default wait string resource.
        if (msg==null||msg.equals("")){
            mTvWait.setText(context.getString(R.string.qingshouhou));
        }else {
            mTvWait.setText(msg);
        }
        return this;
    }

    public static LoadingDialog getDialog(Context context) {
        mLoadingDialog = new LoadingDialog(context);
        // The back key can cancel the dialog, but touches outside it are ignored.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops the spinner of the dialog that was dismissed.
                ((RotateLoading) ((Dialog) dialog).findViewById(R.id.rotateloading)).stop();
            }
        });


        return mLoadingDialog;
    }




}
