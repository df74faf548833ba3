/*
 * Lists FileInfo records as rows showing a date, a time taken from the name, and a readable size.
 * getView reads the record at the given position and reshapes its date and time strings. It then
 * converts the byte count with FileUtil.convertFileSize. Holders are cached in each row's tag.
 * getFileName lets a caller map a clicked position back to its file name.
 */
package com.fenvebex.lb.style.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvebex.cam.R;
import com.fenvebex.lb.bean.FileInfo;
import com.fenvebex.lb.style.ItemHolder;
import com.fenvebex.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class xSdFileListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater; //视图容器
    public List <FileInfo> list;   //列表数据源
    private final List fileNameList = new ArrayList();
    private boolean isLocal = false;
    private boolean isLockFile;
    private final Context context;
    private final View.OnClickListener IconOnClickListener;
    /**
     * This field is reassigned on every getView call, so it only refers to the row being bound at
     * that moment.
     */
    private ItemHolder holder = null;

    public xSdFileListAdapter(Context context, List <FileInfo> list, View.OnClickListener onClickListener) {
        super();
        this.list = list;
        this.mInflater = LayoutInflater.from(context);

        this.context = context;
        IconOnClickListener = onClickListener;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setisLockFile(boolean state) {
        this.isLockFile = state;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as the item, and every row has id 0.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ItemHolder();
            // inflate 是加载一个  xml的布局文件来进行解析 生成为对应的对象
            convertView = mInflater.inflate(R.layout.item_sdfile_list, null);
            holder.title = (TextView) convertView.findViewById(R.id.filename_date);//文件名称（日期）
            holder.subtitle = (TextView) convertView.findViewById(R.id.filename_time);//文件名称（时间）
            holder.status = (TextView) convertView.findViewById(R.id.file_size);//文件大小

            convertView.setTag(holder);

        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // A row whose record is null keeps whatever text a recycled view last held.
        if (list.get(position) != null && list.size() != 0) {

            String size = list.get(position).getSize();
            String fileTime = list.get(position).getFileTime();
            String fileDate = list.get(position).getFileDate();
            // Dashes in the date become slashes, so "a-b-c" shows as "a/b/c".
            holder.title.setText(fileDate.replace("-", "/"));
            // Every ".avi" and "hkv" substring is dropped, so "hkv120000.avi" shows as "120000".
            holder.subtitle.setText(fileTime.replace(".avi", "").replace("hkv", ""));

            // The size must be a whole number of bytes in text form, and any other text throws
            // NumberFormatException.
            long fileSize = Long.parseLong(size);
            holder.status.setText(FileUtil.convertFileSize(fileSize));
        }

        return convertView;
    }

    public String getFileName(int position) {
        return list.get(position).getfileName();
    }


}
