/*
 * Talks to an FTP server through one Apache Commons Net FTPClient per instance. It uploads local
 * files, deletes a remote file and fetches a newer APK, reporting each step to a listener with
 * FtpConstants strings. Each public operation opens its own session with openConnect2: connect,
 * check the reply code, log in, configure for the server's system type, then passive binary mode.
 * It works relative to a remote working directory and logs out through closeConnect on its normal
 * paths. Uploads wrap the file in ProgressInputStream so progress arrives while storeFile reads.
 * Host, credentials, context and the client persist between calls, so operations on one instance
 * share the client's connection and working directory.
 */
package com.talvalia.tool.ftp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.talvalia.tool.general.MyLog;
import com.talvalia.tool.i.DeleteFileProgressListener;
import com.talvalia.tool.i.DownLoadProgressListener;
import com.talvalia.tool.i.UploadProgressListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.LinkedList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpTransfer {
    private String host;
    private int port;
    private String password;
    private String username;
    private FTPClient ftpClient;
    private Context context;

    public FtpTransfer(Context mContext, String host, int port, String username, String password) {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        context = mContext;
        ftpClient = new FTPClient();

    }

    /**
     * Picks the largest unit the value reaches, in steps of 1024, and prints two decimals. For
     * example, 1536 gives 1536/1024 = 1.5, shown as 1.50KB, and 1048576 gives 1.00MB. The #.00
     * pattern drops a zero integer part, so 0 prints as .00B.
     */
    public static String formatSize(long data) {
        String size;
        DecimalFormat format = new DecimalFormat("#.00");
        if (data < 1024) {
            size = format.format((double) data) + "B";
        } else if (data < 1024 * 1024) {
            double kb = data;
            // 除1024
            kb /= 1024;
            size = format.format(kb) + "KB";
        } else if (data < 1024 * 1024 * 1024) {
            double kb = data;
            kb = kb / 1024 / 1024;
            size = format.format(kb) + "MB";
        } else {
            double kb = data;
            kb = kb / 1024 / 1024 / 1024;
            size = format.format(kb) + "GB";
        }
        return size;
    }


    /**
     * Closes the session first, then tells the listener with DISCONNECT, a zero count and no file.
     */
    private void notifyDisconnected(UploadProgressListener mUploadProgressListener ) throws IOException {
        closeConnect();
        mUploadProgressListener.onUploadProgress(FtpConstants.DISCONNECT, 0, null);
    }

    /**
     * A failed connection is reported as CONNECT_FAILED and then rethrown, unlike in
     * deleteRemoteFile and downloadNewerApk. So the upload methods stop before touching any file.
     */
    private void connectAndPrepareDir(String remoteDirectoryPath, UploadProgressListener mUploadProgressListener) throws IOException {

        try {
            openConnect2();
            mUploadProgressListener.onUploadProgress(FtpConstants.CONNECT_SUCCESS, 0, null);
        } catch (IOException e) {
            e.printStackTrace();
            mUploadProgressListener.onUploadProgress(FtpConstants.CONNECT_FAILED, 0, null);
            throw e;
        }
        ftpClient.setConnectTimeout(10);
        // The makeDirectory result is ignored, so an already existing directory is fine. Changing
        // into it makes later storeFile calls by bare file name land there.
        ftpClient.makeDirectory(remoteDirectoryPath); //新建工作区间
        ftpClient.changeWorkingDirectory(remoteDirectoryPath); //切换工作区间
    }



    /**
     * Opens a session, treats an empty listing of url as a missing file, deletes it, reports the
     * outcome and disconnects. A connection failure is reported and the method returns normally;
     * IOExceptions from listing or deleting propagate.
     */
    public void deleteRemoteFile(String url, DeleteFileProgressListener mDeleteFileProgressListener) throws IOException {
        try {
            openConnect2();
            mDeleteFileProgressListener.onDeleteProgress(FtpConstants.CONNECT_SUCCESS);
        } catch (IOException e) {
            e.printStackTrace();
            mDeleteFileProgressListener.onDeleteProgress(FtpConstants.CONNECT_FAILED);
            return;
        }
        // Switches this session to active mode for the listing, overriding the passive mode set in
        // openConnect2.
        ftpClient.enterLocalActiveMode();
        ftpClient.configure(new FTPClientConfig("com.zznode.tnms.ra.c11n.nj.resource.ftp.UnixFTPEntryParser"));
        FTPFile files[] = ftpClient.listFiles(url);
        if (files.length == 0) {//如果是空目录
            mDeleteFileProgressListener.onDeleteProgress(FtpConstants.FILE_NOT_EXIST);
            closeConnect();
            return;
        }
        boolean success = ftpClient.deleteFile(url);
        if (!success) {
            mDeleteFileProgressListener.onDeleteProgress(FtpConstants.DELETE_FAILED);
        } else {
            mDeleteFileProgressListener.onDeleteProgress(FtpConstants.DELETE_SUCCESS);
        }
        closeConnect();
        mDeleteFileProgressListener.onDeleteProgress(FtpConstants.DISCONNECT);
    }


    /**
     * Looks in updUrl for an APK whose name contains indexer and compares the version in its name
     * with the installed versionCode. Only when that version is higher does it download the file
     * into folder addr, reporting percent progress and then the downloaded File. The early exits
     * for no match, a version that is not higher, or an existing local file close the session
     * without any callback.
     */
    public void downloadNewerApk(String updUrl, String addr, String indexer, DownLoadProgressListener mDownLoadProgressListener) throws PackageManager.NameNotFoundException, IOException {

        try {
            openConnect2();
            mDownLoadProgressListener.onDownLoadProgress(FtpConstants.CONNECT_SUCCESS, 0, null);
        } catch (IOException e) {
            e.printStackTrace();
            mDownLoadProgressListener.onDownLoadProgress(FtpConstants.CONNECT_FAILED, 0, null);
            return;
        }

        MyLog.e("Ftp------------downloadSingleFile()" );
        boolean connected = ftpClient.isConnected();
        MyLog.e("Ftp------------downloadSingleFile()--------connected:" + connected );

        FTPFile[] files;
        files = ftpClient.listFiles(updUrl);//如果是空目录
        MyLog.e("Ftp------------downloadSingleFile()--------files.length:" + files.length );

        if (files.length == 0) {
            mDownLoadProgressListener.onDownLoadProgress(FtpConstants.FILE_NOT_EXIST, 0, null);
            closeConnect();
            return;
        }

        boolean flg = false;
        String fileName = "";
        int j = 0;
        // When several names contain indexer, the last one in listing order wins, since fileName
        // and j are overwritten on each match.
        for (int i = 0; i < files.length; i++) {
            MyLog.e("Ftp------------downloadSingleFile()--------files[i].getName:" + files[i].getName() );
            if (files[i].getName().contains(indexer)) {
                fileName = files[i].getName().trim();
                flg = true;
                j = i;
                MyLog.e("Ftp------------downloadSingleFile()--------列表中包含indexer:" + indexer );
            }
        }

        if (flg == false) {
            MyLog.e("Ftp------------downloadSingleFile()--------不包含对应的APK" );
            closeConnect();
            return;
        }
        int currentCode = getVersionCode();
        MyLog.e("Ftp------------downloadSingleFile()--------currentCode:" + currentCode );
        // The version is the second dash-separated field before .apk. A name like app-12.apk
        // splits to app-12, then to app and 12, giving 12. A name with no dash or a non-numeric
        // second field throws from the index or from parseInt.
        String[] split = fileName.split("\\.apk");
        MyLog.e("Ftp------------downloadSingleFile()--------split.length:" + split.length + ";split[0]:" + split[0] );
        String[] split1 = split[0].split("-");
        MyLog.e("Ftp------------downloadSingleFile()--------split1.length:" + split1.length + ";split1[1]:" + split1[1] );

        int getCode = Integer.parseInt(split1[1]);

        MyLog.e("Ftp-------------currentCode:" + currentCode + ";getCode:" + getCode);
        // An equal version counts as not newer, so the installed build is not fetched again.
        if (getCode <= currentCode) {
            MyLog.e("Ftp------------downloadSingleFile()--------版本号小于等于-不安装---" );
            closeConnect();
            return;
        }
        File file2 = new File(addr);
        // mkdirs also creates any missing parent folders of addr.
        if (!file2.exists()) { //文件夹不存在则创建
            MyLog.e("Ftp------------downloadSingleFile()--------文件夹不存在--创建文件夹" );
            file2.mkdirs();
        }
        String localAddr = addr + "/" + fileName;
        fileName = localAddr;
        //取得文件大小
        long serverSize = files[j].getSize();
        MyLog.e("Ftp------------downloadSingleFile()--------serverSize:" + serverSize  + ";localPath:" + localAddr + ";文件大小:" + formatSize(serverSize));

        File file = new File(fileName);
        //只检查文件是否存在,不比较文件大小
        MyLog.e("Ftp------------downloadSingleFile()--------localFile.exists():" + file.exists()  );
        // A local file of the same name is deleted and the method returns without downloading or a
        // callback. Only a later call, finding no file, fetches it.
        if (file.exists()) {
            MyLog.e("Ftp------------downloadSingleFile()--------文件夹存在--返回1" );
            file.delete();
            MyLog.e("Ftp------------downloadSingleFile()--------文件夹存在--返回2" );
            closeConnect();
            return;
        }

        //进度按百分比计算,每5%通知一次
        long step = serverSize / 100;
        long downloadCount = 0;
        long upDownloadCount = 0;
        // Append mode, but the file was just shown not to exist, so writing starts from empty.
        OutputStream out = new FileOutputStream(file, true);
        InputStream in = null;
        try {
        // Offset 0 asks the server to send from the first byte.
        ftpClient.setRestartOffset(downloadCount);
        ftpClient.enterLocalPassiveMode(); //设置被动模式
        MyLog.e("Ftp------------downloadSingleFile()--------localFile.getName():" + file.getName()  );
        // The file is fetched by its bare name from inside updUrl, matching the name taken from
        // that listing.
        ftpClient.changeWorkingDirectory(updUrl);
        in = ftpClient.retrieveFileStream(file.getName());
        byte[] bytes = new byte[1024];
        long currentCount = 0;
        while ((currentCount = in.read(bytes)) != -1) {
            out.write(bytes, 0, (int) currentCount);
            downloadCount += currentCount;
            //累积到一定数据量后通知一次
            long current = downloadCount / step;
            // step is one percent of the server size, so downloadCount / step is the percent done.
            // With 2000000 bytes, step is 20000, and 100000 bytes give 5, which is reported
            // because 5 % 5 is 0. Percents 6 to 9 pass silently.
            if (current != upDownloadCount) {
                upDownloadCount = current;
                if (upDownloadCount % 5 == 0) {
                    mDownLoadProgressListener.onDownLoadProgress(FtpConstants.DOWNLOADING, upDownloadCount, null);

                }
            }
        }
        out.flush();
        } finally {
            // Both streams are closed before completePendingCommand, which Commons Net needs in
            // order to read the server's final transfer reply.
            out.close();
            if (in != null) {
                in.close();
            }
        }
        // The boolean picks DOWNLOAD_SUCCESS, which carries the local File, or DOWNLOAD_FAILED.
        boolean result = ftpClient.completePendingCommand();
        if (result) {
            mDownLoadProgressListener.onDownLoadProgress(FtpConstants.DOWNLOAD_SUCCESS, 0, new File(localAddr));
        } else {
            mDownLoadProgressListener.onDownLoadProgress(FtpConstants.DOWNLOAD_FAILED, 0, null);

        }
        closeConnect();
        mDownLoadProgressListener.onDownLoadProgress(FtpConstants.DISCONNECT, 0, null);

    }


    /**
     * One session for one file: the result is reported together with the file, then the session is
     * closed and DISCONNECT sent. A failed connection throws after CONNECT_FAILED is reported.
     */
    public void uploadToDirectory(File file, String remoteDirectoryPath, UploadProgressListener mUploadProgressListener) throws IOException {
        connectAndPrepareDir(remoteDirectoryPath, mUploadProgressListener);
        boolean result = uploadFileStream(file, mUploadProgressListener);
        mUploadProgressListener.onUploadProgress(result ? FtpConstants.UPLOAD_SUCCESS : FtpConstants.UPLOAD_FAILED, 0, file);
        notifyDisconnected(mUploadProgressListener);
    }

    /**
     * All files go up in one session, each followed by its own UPLOAD_SUCCESS or UPLOAD_FAILED. An
     * IOException on one file ends the loop and propagates. An empty list just connects and
     * disconnects.
     */
    public void uploadFiles(LinkedList<File> fileList, String remoteDirectoryPath, UploadProgressListener mUploadProgressListener) throws IOException {
        connectAndPrepareDir(remoteDirectoryPath, mUploadProgressListener);
        for (File file : fileList) {
            boolean result = uploadFileStream(file, mUploadProgressListener);
            mUploadProgressListener.onUploadProgress(result ? FtpConstants.UPLOAD_SUCCESS : FtpConstants.UPLOAD_FAILED, 0, file);
        }
        notifyDisconnected(mUploadProgressListener);
    }


    /**
     * Stores under the file's own name in the current working directory, reading through
     * ProgressInputStream so UPLOADING callbacks fire, and returns storeFile's success flag. The
     * finally closes the buffered stream that the wrapper reads from.
     */
    private boolean uploadFileStream(File file, final UploadProgressListener mUploadProgressListener) throws IOException {
        InputStream stream = new BufferedInputStream(new FileInputStream(file));
        try {
            ProgressInputStream pin = new ProgressInputStream(stream, mUploadProgressListener, file);
            return ftpClient.storeFile(file.getName(), pin);
        } finally {
            stream.close();
        }
    }

    /**
     * 获取当前APP版本 VersionCode
     *
     * @return
     */
    private int getVersionCode() throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pack = pm.getPackageInfo(context.getPackageName(), 0);
        Log.e("TAG", "版本号" + pack.versionCode);
        Log.e("TAG", "版本名" + pack.versionName);
        return pack.versionCode;
    }
    
    /**
     * Runs the login sequence on the shared client. A non-positive reply after connect or after
     * login disconnects and throws IOException carrying the code.
     */
    public void openConnect2() throws IOException {
        MyLog.e("Ftp-------------openConnect()----" );
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.connect(host, port);
        MyLog.e("Ftp-------------openConnect()----222" );

        int reply;
        reply = ftpClient.getReplyCode();
        MyLog.e("Ftp-------------openConnect()----reply1---:" + reply);
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        // The login boolean is only logged; success is judged by the reply code read next.
        boolean login = ftpClient.login(username, password);
        MyLog.e("Ftp-------------openConnect()----login:" + login);
        reply = ftpClient.getReplyCode();
        MyLog.e("Ftp-------------openConnect()----reply2:" + reply);
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        MyLog.e("Ftp-------------openConnect()---进来了-1111111111--a-" );
        // The first word of the SYST reply, for example UNIX from UNIX Type: L8, selects the
        // FTPClientConfig listing parser.
        String systemName = ftpClient.getSystemType().split(" ")[0];

        FTPClientConfig config = new FTPClientConfig(systemName);
        config.setServerLanguageCode("zh");

        ftpClient.configure(config);
        ftpClient.enterLocalPassiveMode();//设置被动模式
        // 2 is FTP.BINARY_FILE_TYPE in Commons Net, so file bytes are transferred unchanged.
        ftpClient.setFileType(2);
        MyLog.e("Ftp-------------openConnect()---进来了-22222--d-" );

    }

    /**
     * Logs out, then drops the socket; every operation calls this on its normal paths.
     */
    public void closeConnect() throws IOException {
        if (ftpClient != null) {
            MyLog.e("closeConnect----" );
            ftpClient.logout();
            ftpClient.disconnect();
        }
    }
}
