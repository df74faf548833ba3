/*
 * Fixed status strings that FtpTransfer and ProgressInputStream pass as the first argument of
 * listener callbacks. A listener can tell connection, upload, download and delete events apart by
 * comparing against these constants.
 */
package com.talvalia.tool.ftp;

public class FtpConstants {

    public final static String CONNECT_SUCCESS = "ftp连接成功";
    public final static String CONNECT_FAILED = "ftp连接失败";
    public final static String DISCONNECT = "ftp断开连接";
    public final static String FILE_NOT_EXIST = "ftp上文件不存在";
    public final static String UPLOAD_SUCCESS = "ftp文件上传成功";
    public final static String UPLOAD_FAILED = "ftp文件上传失败";
    public final static String UPLOADING = "ftp文件正在上传";
    public final static String DOWNLOADING = "ftp文件正在下载";
    public final static String DOWNLOAD_SUCCESS = "ftp文件下载成功";
    public final static String DOWNLOAD_FAILED = "ftp文件下载失败";
    public final static String DELETE_SUCCESS = "ftp文件删除成功";
    public final static String DELETE_FAILED = "ftp文件删除失败";
    public final static String VERSION_UPDATE_TIP = "ftp版本更新提示";


}
