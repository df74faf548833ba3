package com.fenvebex.lb.style.stickygridheaders;

/**
 * 相册里的一个文件。time 是 "yyyy-MM-dd HH:mm" 形式的修改时间，section 是它所在日期分组的编号。
 */
public class GridItem {
	private final String name;
	private final String path;
	private final long lastModified;
	/**
	 * 视频时长（毫秒），图片为 0。
	 */
	private final long duration;
	private String time;
	private int section;
	private boolean checked;

	public GridItem(String name, String path, long lastModified, long duration) {
		this.name = name;
		this.path = path;
		this.lastModified = lastModified;
		this.duration = duration;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public long getLastModified() {
		return lastModified;
	}

	public long getDuration() {
		return duration;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
