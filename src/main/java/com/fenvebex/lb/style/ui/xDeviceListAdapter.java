/*
 * Shows a list of DevInfo devices, each in either a large card or a compact row. Both layouts are
 * inside every inflated item view, and isShowLarge picks which one is visible. Each bind sets the
 * device name, falling back to "Cam". It loads the latest snapshot for the device's id through
 * Glide and maps the status code to a label and icons. The three click listeners supplied by the
 * caller are shared by all rows and attached once, when a row is created. Each bind writes the
 * row's position into the clickable views' tags, so a listener can find its device. setIsShowLarge
 * switches the mode and redraws every row.
 */
package com.fenvebex.lb.style.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.DevInfo;
import com.message.module.utils.PhotoUtil;

import java.util.List;

public class xDeviceListAdapter extends BaseAdapter {
    /**
     * Read on every bind. Setting it directly rather than through setIsShowLarge only takes effect
     * on the next redraw.
     */
    public boolean isShowLarge = false;
    /**
     * May be null, in which case getCount reports no rows.
     */
    public List<DevInfo> dataSource;
    private static final String TAG = "xDeviceListAdapter";
    private final Context context;
    private final LayoutInflater mGroupInflater;
    /**
     * Each of these listeners serves every row and tells rows apart by the Integer position tag
     * set in getView.
     */
    private final View.OnClickListener ArminOnClickListener;
    private final View.OnClickListener FileOnClickListener;
    private final View.OnClickListener SettingOnClickListener;


    public xDeviceListAdapter(Context context, List<DevInfo> rpInfos,
                              View.OnClickListener ArminOnClickListener,
                              View.OnClickListener FileOnClickListener,
                              View.OnClickListener SettingOnClickListener) {
        super();
        this.context = context;
        mGroupInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.ArminOnClickListener = ArminOnClickListener;
        this.FileOnClickListener = FileOnClickListener;
        this.SettingOnClickListener = SettingOnClickListener;
        this.dataSource = rpInfos;
    }

    /**
     * A null list yields 0, so the list never asks getView or getItem for a row.
     */
    public int getCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    public Object getItem(int position) {
        // No null or range check; this is only safe for positions below getCount.
        return dataSource.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // Status values: 1 online, 0 offline, 2 logging in, 3 rebooting, 4 wrong password.
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ItemHolder holder = null;
        try {
            if (v != null) {
                holder = (ItemHolder) v.getTag();
            } else {
                // Inflated without a parent, so the layout root's XML parameters are dropped; the
                // next lines give it full width and content height instead.
                v = mGroupInflater.inflate(R.layout.item_devlist, null);
                holder = new ItemHolder();
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(params);
                holder.devid = (TextView) v.findViewById(R.id.tv_devid);
                holder.largeNameTv = (TextView) v.findViewById(R.id.device_large_name_tv);
                holder.thum = (ImageView) v.findViewById(R.id.img_thum);
                holder.imgState = (ImageView) v.findViewById(R.id.img_state);
                holder.imgShadow = (ImageView) v.findViewById(R.id.img_shadow);
                holder.state = (TextView) v.findViewById(R.id.tv_tool_state);
                holder.armin = (ImageView) v.findViewById(R.id.img_tool_armin);
                holder.file = (ImageView) v.findViewById(R.id.img_tool_file);
                holder.setting = (ImageView) v.findViewById(R.id.img_tool_set);
                holder.largeLl = (LinearLayout) v.findViewById(R.id.adapter_item_large_ll);
                holder.smallLl = (RelativeLayout) v.findViewById(R.id.adapter_item_small_ll);
                holder.smallThum = (ImageView) v.findViewById(R.id.img_small_thum);
                holder.smallName = (TextView) v.findViewById(R.id.item_small_name_tv);
                holder.smallState = (TextView) v.findViewById(R.id.item_small_state_tv);
                holder.smallUid = (TextView) v.findViewById(R.id.item_small_uid_tv);
                holder.smallSet = (ImageView) v.findViewById(R.id.item_small_set_iv);
                holder.imgSmallState = (ImageView) v.findViewById(R.id.img_small_state);
                holder.imgLargeSetRl = (RelativeLayout) v.findViewById(R.id.img_tool_set_rl);
                holder.imgSmallSetRl = (RelativeLayout) v.findViewById(R.id.item_small_set_rl);

                // Set only on new rows; recycled rows keep these listeners, and only their
                // position tags change on rebind.
                holder.armin.setOnClickListener(ArminOnClickListener);
                holder.file.setOnClickListener(FileOnClickListener);
                // The settings click target is the surrounding container, not the setting icon, so
                // the container is what carries the position tag.
                holder.imgLargeSetRl.setOnClickListener(SettingOnClickListener);
                holder.imgSmallSetRl.setOnClickListener(SettingOnClickListener);
                v.setTag(holder);
            }
            DevInfo rpInfo = null;
            if (dataSource != null) {
                rpInfo = dataSource.get(position);
            }

            if (isShowLarge) {
                holder.largeLl.setVisibility(View.VISIBLE);
                holder.smallLl.setVisibility(View.GONE);
                if (rpInfo != null && holder != null) {
                    if (TextUtils.isEmpty(rpInfo.getName())) {
                        holder.largeNameTv.setText("Cam");
                    } else {
                        holder.largeNameTv.setText(rpInfo.getName());
                    }
                    // The signature is new on every bind and disk caching is off, so each redraw
                    // loads the snapshot again rather than reusing a cached copy. A newer file
                    // saved under the same id therefore shows up.
                    Glide.with(context)
                            .load(PhotoUtil.getLastImage(context, rpInfo.getDevid()))
                            .signature(new StringSignature(System.currentTimeMillis() + ""))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(context.getResources().getDrawable(R.drawable.device_default))
                            .error(context.getResources().getDrawable(R.drawable.device_default))
                            .dontAnimate()
                            .into(holder.thum);
                    // Statuses outside 0 to 4 match no branch. A recycled row then keeps the label
                    // and icons of the device it last showed.
                    int state = rpInfo.getStatus();
                    if (state == 1) {
                        holder.state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.online, 0, 0, 0);
                        holder.state.setText(R.string.device_online);
                        holder.imgState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_online));
                        // The shadow overlay is hidden only for online devices; every other
                        // handled status shows it.
                        holder.imgShadow.setVisibility(View.GONE);
                        holder.setting.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    } else if (state == 0) {
                        holder.state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.offline, 0, 0, 0);
                        holder.state.setText(R.string.device_offline);
                        holder.imgState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_off));
                        holder.imgShadow.setVisibility(View.VISIBLE);
                        holder.setting.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    } else if (state == 2) {
                        holder.state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.offline, 0, 0, 0);
                        holder.state.setText(R.string.lb_device_logging);
                        holder.imgState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_off));
                        holder.imgShadow.setVisibility(View.VISIBLE);
                        holder.setting.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    } else if (state == 3) {
                        holder.state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.offline, 0, 0, 0);
                        holder.state.setText(R.string.lb_device_rebooting);
                        holder.imgState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_off));
                        holder.imgShadow.setVisibility(View.VISIBLE);
                        holder.setting.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    } else if (state == 4) {
                        holder.state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.offline, 0, 0, 0);
                        holder.state.setText(R.string.lb_password_error);
                        holder.imgState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_off));
                        holder.imgShadow.setVisibility(View.VISIBLE);
                        holder.setting.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    }
                }
                // Tags are written outside the null check, so they are refreshed even when the
                // device is null.
                holder.state.setTag(position);
                holder.armin.setTag(position);
                holder.file.setTag(position);
                holder.imgLargeSetRl.setTag(position);
                return v;
            } else {
                holder.largeLl.setVisibility(View.GONE);
                holder.smallLl.setVisibility(View.VISIBLE);
                if (rpInfo != null && holder != null) {
                    Glide.with(context)
                            .load(PhotoUtil.getLastImage(context, rpInfo.getDevid()))
                            .signature(new StringSignature(System.currentTimeMillis() + ""))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(context.getResources().getDrawable(R.drawable.device_default))
                            .error(context.getResources().getDrawable(R.drawable.device_default))
                            .dontAnimate()
                            .into(holder.smallThum);
                    // Only the compact layout shows the device id.
                    holder.smallUid.setText(rpInfo.getDevid());
                    if (TextUtils.isEmpty(rpInfo.getName())) {
                        holder.smallName.setText("Cam");
                    } else {
                        holder.smallName.setText(rpInfo.getName());
                    }
                    int state = rpInfo.getStatus();
                    if (state == 1) {
                        holder.smallState.setText(R.string.device_online);
                        holder.imgSmallState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_online));
                        holder.smallSet.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    } else if (state == 0) {
                        holder.smallState.setText(R.string.device_offline);
                        holder.imgSmallState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_off));
                        holder.smallSet.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    } else if (state == 2) {
                        holder.smallState.setText(R.string.lb_device_logging);
                        holder.imgSmallState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_off));
                        holder.smallSet.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    } else if (state == 3) {
                        holder.smallState.setText(R.string.lb_device_rebooting);
                        holder.imgSmallState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_off));
                        holder.smallSet.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    } else if (state == 4) {
                        holder.smallState.setText(R.string.lb_password_error);
                        holder.imgSmallState.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_off));
                        holder.smallSet.setImageDrawable(context.getResources().getDrawable(R.drawable.set));
                    }
                }
                // In compact mode only the settings container and the state label get position
                // tags. The armin and file icons belong to the hidden large layout.
                holder.imgSmallSetRl.setTag(position);
                holder.smallState.setTag(position);
                return v;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Holds the views of both layouts, so one inflated row can serve either mode without being
     * inflated again.
     */
    class ItemHolder {
        TextView devid, state, largeNameTv, smallName, smallState, smallUid;
        ImageView thum, armin, file, setting, smallThum, smallSet, imgState, imgShadow, imgSmallState;
        LinearLayout largeLl;
        RelativeLayout smallLl;
        RelativeLayout imgLargeSetRl, imgSmallSetRl;
    }

    /**
     * Redraws all rows so that every visible item switches layout at once.
     */
    public void setIsShowLarge(boolean isShowLarge) {
        this.isShowLarge = isShowLarge;
        notifyDataSetChanged();
    }
}
