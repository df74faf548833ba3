/*
 * Turns a list of LbLightBean entries into RecyclerView rows, each showing an icon, a schedule
 * label and a time string, and passes row taps to a listener the caller supplies. The label
 * depends on three values: the static LbRgbTimeActivity.deviceType, the bean's light type and its
 * light state type. It is read fresh on every bind, so rows bound after deviceType changes use the
 * new wording. The adapter keeps the caller's list by reference, so the caller edits it and then
 * calls the usual notify methods.
 */
package com.fenvebex.lb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.activity.LbRgbTimeActivity;
import com.fenvebex.lb.bean.LbLightBean;

import java.util.List;

public class RgbTimeAdapter extends RecyclerView.Adapter<RgbTimeAdapter.ViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called, and row taps are dropped until then.
     */
    private IOnItemClickListener onItemClickListener;
    /**
     * This is the caller's own list, not a copy, and it may be null, in which case getItemCount
     * reports zero rows.
     */
    private final List<LbLightBean> lbLightBeanList;
    private final LayoutInflater inflater;

    public RgbTimeAdapter(Context context, List<LbLightBean> lbLightBeanList) {
        this.lbLightBeanList = lbLightBeanList;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is not attached to the parent here because RecyclerView attaches rows itself,
        // but the parent is still passed so the row root's layout params are resolved.
        View view = inflater.inflate(R.layout.adapter_rgb_time_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null entry at this position returns early without changing the holder's views or its
        // click listener.
        LbLightBean lbLightBean = lbLightBeanList.get(position);
        if(lbLightBean == null) return;

        // Device type 0 shows lamp on/off states, other types show clock states
        if(LbRgbTimeActivity.deviceType == 0) {
            // A light type of 0 picks the countdown icon and "Timer" wording, and any other value
            // picks the everyday icon. For example, light type 5 with state type 2 shows
            // every_day_icon and "Everyday [Lamp on]".
            if(lbLightBean.getLightType() == 0) {
                holder.imageView.setImageResource(R.drawable.countdown_time_icon);
                // State type 1 means lamp off and 2 means lamp on, while any other value, such as
                // 0 or 3, shows "No setting".
                int devSetType = lbLightBean.getLightStateType();
                if(devSetType == 1) {
                    holder.timeType.setText("Timer [Lamp off]");
                } else if(devSetType == 2) {
                    holder.timeType.setText("Timer [Lamp on]");
                } else {
                    holder.timeType.setText("Timer [No setting]");
                }
            } else {
                holder.imageView.setImageResource(R.drawable.every_day_icon);
                int devSetType = lbLightBean.getLightStateType();
                if(devSetType == 1) {
                    holder.timeType.setText("Everyday [Lamp off]");
                } else if(devSetType == 2) {
                    holder.timeType.setText("Everyday [Lamp on]");
                } else {
                    holder.timeType.setText("Everyday [No setting]");
                }
            }
        } else {
            // For any device type other than 0, state types 1 and 2 give the same clock label, so
            // only other values change the text, to "No setting".
            if(lbLightBean.getLightType() == 0) {
                holder.imageView.setImageResource(R.drawable.countdown_time_icon);
                int devSetType = lbLightBean.getLightStateType();
                if(devSetType == 1) {
                    holder.timeType.setText("Timer [Clock on]");
                } else if(devSetType == 2) {
                    holder.timeType.setText("Timer [Clock on]");
                } else {
                    holder.timeType.setText("Timer [No setting]");
                }
            } else {
                holder.imageView.setImageResource(R.drawable.every_day_icon);
                int devSetType = lbLightBean.getLightStateType();
                if(devSetType == 1) {
                    holder.timeType.setText("Everyday [Clock on]");
                } else if(devSetType == 2) {
                    holder.timeType.setText("Everyday [Clock on]");
                } else {
                    holder.timeType.setText("Everyday [No setting]");
                }
            }
        }

        // The selected time string is shown exactly as the bean holds it, with no formatting.
        String timeContent = lbLightBean.getSelectTime();
        holder.timeInfo.setText(timeContent);

        // Each bind replaces the row's earlier click listener. The listener field is read when the
        // tap happens, so a listener set after binding still gets the event, along with the
        // position captured at bind time.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onClick(lbLightBean, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return lbLightBeanList != null ? lbLightBeanList.size() : 0;
    }

    /**
     * Looks up the row's child views once, when the row is created, so that binding only sets
     * their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout timeLl;
        public ImageView imageView;
        public TextView timeInfo;
        public TextView timeType;
        public RelativeLayout rootView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeLl = itemView.findViewById(R.id.adapter_rgb_time_list_ll);
            imageView = itemView.findViewById(R.id.adapter_rgb_time_list_iv);
            timeInfo = itemView.findViewById(R.id.adapter_rgb_time_tv);
            timeType = itemView.findViewById(R.id.adapter_rgb_type_tv);
            rootView = itemView.findViewById(R.id.adapter_rgb_time_list_root_rv);
        }
    }

    /**
     * The callback gets the bound bean and the adapter position it was bound at.
     */
    public interface IOnItemClickListener {
        void onClick(LbLightBean lightBean, int position);
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
