/*
 * Binds one row per DevInfo with a label, an unread-message badge and the device's last image, and
 * opens MessageListActivity for that device id on tap. The unread count is fetched from
 * MessageXLinkUtil on every bind. The thumbnail gets a time-based signature and no disk cache, so
 * each bind loads the image again instead of reusing a cached copy.
 */
package com.message.module.adapter_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.message.module.activity.MessageListActivity;
import com.message.module.adapter_list.base_recycler_adapter.BaseOneItemTypeAdapter;
import com.message.module.adapter_list.base_recycler_adapter.ViewHolder;
import com.message.module.utils.MessageXLinkUtil;
import com.welroLix.util.PhotoUtils;

import java.util.List;

public class MessageDeviceListAdapter extends BaseOneItemTypeAdapter<DevInfo> {


    private final Context mContext;

    public MessageDeviceListAdapter(Context context, List<DevInfo> datas, int layoutId) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final DevInfo devInfo) {
        // A null entry returns early, so the recycled row keeps whatever it showed before.
        if (devInfo == null) {
            return;
        }

        // 设备名称
        if (!TextUtils.isEmpty(devInfo.getName())) {
            holder.setText(R.id.text_des, devInfo.getName());
        } else {
            // Falls back to the device id when the name is null or empty.
            holder.setText(R.id.text_des, devInfo.getDevid());
        }

        // 未读消息
        int unReadMessageCount = MessageXLinkUtil.getNewestAlarmNumber(mContext, devInfo.getDevid());
        // A count of zero hides the badge.
        holder.setVisible(R.id.text_unread_message_count, unReadMessageCount > 0);
        // Counts up to 99 show as digits; 100 or more show as "99+", so a count of 150 reads
        // "99+".
        if (unReadMessageCount < 100) {
            holder.setText(R.id.text_unread_message_count, "" + unReadMessageCount);
        } else {
            holder.setText(R.id.text_unread_message_count, "99+");
        }

        // 设备缩略图
        Glide.with(mContext).load(PhotoUtils.getLastImage(devInfo.getDevid()))
                .signature(new StringSignature("" + System.currentTimeMillis()))
                .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.img)
                .error(R.drawable.img)
                .dontAnimate().into((ImageView) holder.getView(R.id.img_pic));


        holder.setOnClickListener(R.id.layout_root_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the DevInfo captured for this bind, so the tap opens the device shown in
                // the row at bind time.
                MessageListActivity.launch(mContext, devInfo.getDevid());
            }
        });
    }
}
