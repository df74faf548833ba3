package com.fenvebex.lb.bean;

/**
 * TF卡上的一个录像文件。size 是字节数的十进制文本。
 */
public class FileInfo {
	private String fileName;
	private String fileDate;
	private String fileTime;
	private String size;

	public String getfileName() {
		return fileName;
	}

	public void setfileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileDate() {
		return fileDate;
	}

	public void setFileDate(String fileDate) {
		this.fileDate = fileDate;
	}

	public String getFileTime() {
		return fileTime;
	}

	public void setFileTime(String fileTime) {
		this.fileTime = fileTime;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
