/*
 * Picks the row type and layout for alarm messages. A nonzero alarm value gives TYPE_ONE and zero
 * gives TYPE_TWO, and each type has its own detail layout. MessageListAdapter owns these constants
 * and switches on the same decision when it binds a row.
 */
package com.message.module.adapter_list;

import com.fenvebex.cam.R;
import com.message.module.adapter_list.base_recycler_adapter.MultiItemTypeSupport;
import com.message.module.bean.AlarmMessageBean;

public class MessageDetailMultiItemTypeSupport implements MultiItemTypeSupport<AlarmMessageBean> {
    @Override
    public int getItemViewType(int position, AlarmMessageBean alarmMessageBean) {
        if (alarmMessageBean.getAlarm() != 0) {
            // 移动侦测
            return MessageListAdapter.TYPE_ONE;
        } else {
            // 扩展提醒消息
            return MessageListAdapter.TYPE_TWO;
        }
    }

    @Override
    public int getLayoutId(int itemType) {
        switch (itemType) {
            case MessageListAdapter.TYPE_ONE:
                return R.layout.layout_of_item_message_detail_type_one_list;
            case MessageListAdapter.TYPE_TWO:
                return R.layout.layout_of_item_message_detail_type_two_list;
        }
        // Any type other than the two constants falls through to 0.
        return 0;
    }
}
