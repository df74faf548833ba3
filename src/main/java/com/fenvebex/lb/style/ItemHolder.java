package com.fenvebex.lb.style;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表行的控件缓存，各适配器只用其中的一部分。
 */
public class ItemHolder {
	public TextView title;
	public TextView subtitle;
	public TextView extra;
	public TextView status;
	public TextView N;
	public ImageView icon;
	public ImageView I;
}
