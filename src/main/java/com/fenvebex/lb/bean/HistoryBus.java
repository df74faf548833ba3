package com.fenvebex.lb.bean;

import java.util.List;

/**
 * 设备的 get_video_record 回复（TF卡录像列表），由 Camera.dealAction 发出。
 */
public class HistoryBus {
	private String device_id;
	private List<GetVideoRecordBean> get_video_record;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public List<GetVideoRecordBean> getGet_video_record() {
		return get_video_record;
	}

	public void setGet_video_record(List<GetVideoRecordBean> get_video_record) {
		this.get_video_record = get_video_record;
	}

	/**
	 * 回复数组里的一条录像，fastjson 按字段名解析。
	 */
	public static class GetVideoRecordBean {
		private String filename;

		public String getFilename() {
			return filename;
		}

		public void setFilename(String filename) {
			this.filename = filename;
		}
	}
}
