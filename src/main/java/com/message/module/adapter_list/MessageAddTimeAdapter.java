/*
 * Binds each TimeBean as a row showing a start time, an end time and a delete icon. Taps on the
 * start area, the end area or the delete icon all go to one SelectedTimeCallback, registered
 * through setSelectedTimeCallback. Until a callback is set, taps do nothing. The adapter never
 * changes its own list, so the callback owner must edit the data and refresh it.
 */
package com.message.module.adapter_list;

import android.content.Context;
import android.view.View;

import com.fenvebex.cam.R;
import com.message.module.adapter_list.base_recycler_adapter.BaseOneItemTypeAdapter;
import com.message.module.adapter_list.base_recycler_adapter.ViewHolder;
import com.message.module.bean.TimeBean;

import java.util.List;

public class MessageAddTimeAdapter extends BaseOneItemTypeAdapter<TimeBean> {

    /**
     * Null until setSelectedTimeCallback is called; every click handler checks it before use.
     */
    private SelectedTimeCallback selectedTimeCallback;

    public MessageAddTimeAdapter(Context context, List<TimeBean> datas, int layoutId) {
        super(context, layoutId, datas);
    }


    @Override
    public void convert(ViewHolder holder, TimeBean timeBean) {
        holder.setText(R.id.text_start_time, timeBean.getStartTime());
        holder.setText(R.id.text_end_time, timeBean.getEndTime());
        // The delete icon shows only when the list holds more than one entry. With one item it is
        // hidden; with two, both rows show it. So the last range cannot be removed from this row.
        holder.setVisible(R.id.img_delete, mDatas.size() > 1);
        holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTimeCallback != null) {
                    // The position is read from the holder when the tap happens, not captured when
                    // the row is bound.
                    selectedTimeCallback.delete(holder.getItemPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.layout_start_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTimeCallback != null) {
                    // true marks the start time; the end-time handler below passes false.
                    selectedTimeCallback.showSelectedTimeDialog(holder.getItemPosition(), true);
                }
            }
        });

        holder.setOnClickListener(R.id.layout_end_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTimeCallback != null) {
                    selectedTimeCallback.showSelectedTimeDialog(holder.getItemPosition(), false);
                }
            }
        });
    }


    public interface SelectedTimeCallback {

        /**
         * 删除
         */
        void delete(int position);

        /**
         * 选择开始、结束时间
         */
        void showSelectedTimeDialog(int position, boolean isStartTime);
    }

    public void setSelectedTimeCallback(SelectedTimeCallback selectedTimeCallback) {
        this.selectedTimeCallback = selectedTimeCallback;
    }
}
