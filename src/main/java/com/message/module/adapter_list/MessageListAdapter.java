/*
 * Binds alarm messages in two row layouts, using the type-support object passed to the
 * constructor. Type-one rows show the time, the content with the message id, and a picture loaded
 * from a local file. Type-two rows show only the time and the content. Both kinds show a checkbox:
 * setShowCheckbox controls whether it is visible, and each bean's isCheck sets its state. Both
 * kinds send row taps to one OnItemClickCallback.
 */
package com.message.module.adapter_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvebex.cam.R;
import com.fenvebex.util.DateTimeUtil;
import com.message.module.adapter_list.base_recycler_adapter.BaseMultiItemTypeAdapter;
import com.message.module.adapter_list.base_recycler_adapter.MultiItemTypeSupport;
import com.message.module.adapter_list.base_recycler_adapter.ViewHolder;
import com.message.module.bean.AlarmMessageBean;
import com.welroLix.util.LogUtils;

import java.io.File;
import java.util.List;

public class MessageListAdapter extends BaseMultiItemTypeAdapter<AlarmMessageBean> {

    /**
     * These values must match what the type support returns. convert switches on them, and any
     * other value leaves the row unbound.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;


    private OnItemClickCallback onItemClickCallback;

    /**
     * Shared by every row; changing it through setShowCheckbox rebinds the whole list.
     */
    private boolean isShowCheckbox;

    public void setShowCheckbox(boolean showCheckbox) {
        isShowCheckbox = showCheckbox;
        // Rebinds all rows so every visible checkbox appears or hides at once.
        notifyDataSetChanged();
    }

    public boolean isShowCheckbox() {
        return isShowCheckbox;
    }

    public MessageListAdapter(Context context, List<AlarmMessageBean> datas, MultiItemTypeSupport<AlarmMessageBean> multiItemTypeSupport) {
        super(context, datas, multiItemTypeSupport);
    }

    @Override
    public void convert(ViewHolder holder, AlarmMessageBean messageDetailBean) {
        // Recomputes the type from the holder's position, the same decision that picked this row's
        // layout.
        int multiType = mMultiItemTypeSupport.getItemViewType(holder.getItemPosition(), messageDetailBean);
        switch (multiType) {
            // 移动侦测
            case TYPE_ONE:
                holder.setText(R.id.text_time, DateTimeUtil.getFormatDate(messageDetailBean.getAlarm_time()));

                if (!TextUtils.isEmpty(messageDetailBean.getAlarm_content())) {
                    // Appends the message id in parentheses, so content "Motion" with id 42
                    // becomes "Motion(42)". Null or empty content falls back to a fixed label that
                    // still carries the id.
                    holder.setText(R.id.text_content, messageDetailBean.getAlarm_content() + "(" + messageDetailBean.getMessage_id() + ")");
                } else {
                    holder.setText(R.id.text_content, "移动侦测（" + messageDetailBean.getMessage_id() + ")");
                }

              // getReal_picture_path must not return null. An empty path skips loading and shows
              // the default image instead.
              if(messageDetailBean.getReal_picture_path().isEmpty()){
                  LogUtils.e("djw","getReal_picture_path："+messageDetailBean.getReal_picture_path());
                  // Clearing first cancels any load still pending for this recycled view, so it
                  // cannot later overwrite the default image set next.
                  Glide.clear((View) holder.getView(R.id.img_pic));
                  ((ImageView) holder.getView(R.id.img_pic)).setImageResource(R.drawable.img);
              }else {

                  LogUtils.e("djw","12getReal_picture_path："+messageDetailBean.getReal_picture_path());

                  // Loads the file as a bitmap with disk caching of both source and result. The
                  // default image shows while loading and if the load fails.
                  Glide.with(mContext).load(new File(messageDetailBean.getReal_picture_path())).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.img)
                        .placeholder(R.drawable.img).into((ImageView) holder.getView(R.id.img_pic));
              }

                // 多选
                holder.setVisible(androidx.appcompat.R.id.checkbox, isShowCheckbox);
                // The check state is read from the bean, so a check survives scrolling only as
                // long as the bean keeps it.
                holder.setChecked(androidx.appcompat.R.id.checkbox, messageDetailBean.isCheck);

                // Item 点击事件
                holder.setOnClickListener(R.id.layout_root_message_detail_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickCallback != null) {
                            // Passes the holder and the bean bound at this time. The callback
                            // field is read at tap time, so it may be set after binding.
                            onItemClickCallback.onItemClick(holder, messageDetailBean);
                        }
                    }
                });
                break;
            // 扩展提醒消息
            case TYPE_TWO:
                // Type-two rows have no picture and show the content without the message id.
                holder.setText(R.id.text_time, DateTimeUtil.getFormatDate(messageDetailBean.getAlarm_time()));
                holder.setText(R.id.text_content, messageDetailBean.getAlarm_content());
                holder.setVisible(androidx.appcompat.R.id.checkbox, isShowCheckbox);
                holder.setChecked(androidx.appcompat.R.id.checkbox, messageDetailBean.isCheck);
                // Item 点击事件
                holder.setOnClickListener(R.id.layout_root_message_detail_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickCallback != null) {
                            onItemClickCallback.onItemClick(holder, messageDetailBean);
                        }
                    }
                });
                break;
        }
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    /**
     * Receives row taps in either layout, with the holder and the message that row was bound to.
     */
    public interface OnItemClickCallback {

        void onItemClick(ViewHolder holder, AlarmMessageBean messageDetailBean);
    }
}
