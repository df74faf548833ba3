/*
 * Shows a dialog with a header row and a list of devices, reports the user's pick through the
 * nested listener, then closes itself. The list constructor chains to the theme constructor, which
 * inflates the layout and sets up the RecyclerView. The list is stored after that and only turned
 * into an adapter in onCreate, so a dialog built with the theme constructor alone shows no rows.
 * The listener is read when a row is tapped, so it can be set at any time before then.
 */
package com.fenvebex.lb.other;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.adapter.DoubleRecyclerAdapter;
import com.fenvebex.lb.adapter.RecycleHolder;
import com.fenvebex.lb.bean.DevInfo;

import java.util.List;

public class LbFourViewDialogList extends AlertDialog {
    private static final String TAG = "LbFourViewDialogList";
    // 四窗口设备选择对话框
    public Context mContext;
    /**
     * Inflated once in the constructor with no parent, then installed as the content view in
     * onCreate.
     */
    private final View rootView;
    private final RecyclerView rv;

    /**
     * Set only by the list constructor; if it is null, onCreate attaches no adapter and the
     * RecyclerView stays empty.
     */
    private List<DevInfo> lbDevInfoList;
    private DoubleRecyclerAdapter deviceListadapter;

    /**
     * May be null; taps then skip the callback and only dismiss the dialog.
     */
    private onClickListener onClickListener;

    public LbFourViewDialogList(Context context, List<DevInfo> list) {
        // Chains to the theme constructor first, so rootView and rv already exist when the list is
        // stored.
        this(context, R.style.dialog_with_alpha);
        this.mContext = context;
        this.lbDevInfoList = list;

    }

    public LbFourViewDialogList(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_lb_four_view_edit, null);

        rv = rootView.findViewById(R.id.dialog_lb_four_view_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        if (lbDevInfoList != null) {
            // The adapter gets both layouts, the device list and the header value "ap2"; it binds
            // header rows in convertHeader and one row per DevInfo in convertBody.
            deviceListadapter = new DoubleRecyclerAdapter<DevInfo, String, String>(mContext, R.layout.adapter_four_view_layout, lbDevInfoList, R.layout.adapter_header_four_view_layout, "ap2", 0, null) {
                @Override
                public void convertBody(RecycleHolder holder, final DevInfo data, final int position) {
                    // Status 1 shows as online; any other value shows as offline.
                    if (data.getStatus() == 1) {
                        holder.setText(R.id.adapter_four_view_state_tv, R.string.device_online);
                    } else {
                        holder.setText(R.id.adapter_four_view_state_tv, R.string.device_offline);
                    }
                    if (data.isSelected()) {
                        holder.setImageResource(R.id.adapter_four_view_state_iv, R.drawable.lb_device_selected);
                    } else {
                        holder.setImageResource(R.id.adapter_four_view_state_iv, R.drawable.lb_device_unselected);
                    }
                    // The label is an optional name plus a short id: name "Door" with id
                    // "ABCDEF123456" gives "Door 123456", while an empty name or "Cam"/"cam"
                    // leaves only the id.
                    String name = data.getName();
                    String nickName = "";
                    if (!TextUtils.isEmpty(name)) {
                        if (!("Cam".equals(name) || "cam".equals(name))) {
                            nickName = name + " ";
                        }

                    }
                    String devId = data.getDevid();
                    // Ids of six characters or fewer are shown whole; longer ones keep only their
                    // last six characters.
                    int len = devId.length();
                    if (len > 6) {
                        devId = devId.substring(len - 6);
                    }
                    holder.setText(R.id.adapter_four_view_uid_tv, nickName + devId);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a device that is already selected does nothing and leaves
                            // the dialog open; otherwise the listener is told of the choice and
                            // the dialog closes.
                            if (!data.isSelected()) {
                                if (LbFourViewDialogList.this.onClickListener != null) {
                                    LbFourViewDialogList.this.onClickListener.onItemClick(data, position);
                                }
                                // Dismissal runs after the callback, and the isShowing check skips
                                // it if the dialog is already closed.
                                if (LbFourViewDialogList.this.isShowing()) {
                                    LbFourViewDialogList.this.dismiss();
                                }
                            }
                        }
                    });
                }

                @Override
                public void convertHeader(RecycleHolder holder, String header, int hPosition) {
                    // Header taps always reach onHeadClick, with no selection check, and then
                    // close the dialog.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LbFourViewDialogList.this.onClickListener != null) {
                                LbFourViewDialogList.this.onClickListener.onHeadClick();
                            }
                            if (LbFourViewDialogList.this.isShowing()) {
                                LbFourViewDialogList.this.dismiss();
                            }
                        }
                    });
                }
            };
            rv.setAdapter(deviceListadapter);
        }
    }

    public  com.fenvebex.lb.other.LbFourViewDialogList.onClickListener getOnClickListener() {
        return onClickListener;
    }

    public  void setOnClickListener( com.fenvebex.lb.other.LbFourViewDialogList.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Clears the window flags that block focus and input-method interaction, then asks for the
     * soft keyboard to be visible when the window takes focus.
     */
    public void setArg() {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Callback for the two kinds of tap; position is the position passed to convertBody for that
     * row.
     */
    public interface onClickListener {
        void onItemClick(DevInfo LbDev, int position);

        void onHeadClick();
    }
}
