/*
 * Wraps an upload's input stream so that reading it also reports progress. Both read overloads
 * route their result through countBytes, which adds positive counts to a running total. Once more
 * than THRESHOLD bytes have been read since the previous report, it fires an UPLOADING callback
 * with that total and the file. Closing closes the wrapped stream once.
 */
package com.talvalia.tool.ftp;

import com.talvalia.tool.i.UploadProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {
    //每次回调的值的间隔
    private final static int THRESHOLD = 1024 * 10;

    private InputStream in;
    private boolean closed;
    private long bytesRead;
    private long lastReported;
    private UploadProgressListener mUploadProgressListener;
    private File onceUploadFile;


    public ProgressInputStream(InputStream in, UploadProgressListener mUploadProgressListener, File onceUploadFile) {
        this.in = in;
        bytesRead = 0;
        lastReported = 0;
        this.mUploadProgressListener = mUploadProgressListener;
        this.onceUploadFile = onceUploadFile;
        closed = false;

    }

    private int countBytes(int bytes) {
        //忽略0或-1
        if (bytes > 0) {
            bytesRead += bytes;
        }
        // Example with 4096-byte reads: after 12288 bytes, the gap of 12288 exceeds 10240, so
        // 12288 is reported and becomes lastReported. The next report needs a total above 22528.
        // Bytes read after the last report are not announced here.
        lastReported = reportProgress(bytesRead, lastReported);
        return bytes;
    }

    private long reportProgress(long bytes, long lastReported) {
        long newLast = lastReported;
        long delta = bytes - lastReported;
        if (delta > THRESHOLD) {
            mUploadProgressListener.onUploadProgress(FtpConstants.UPLOADING, bytes, onceUploadFile);
            newLast = bytes;
        }
        return newLast;
    }

    @Override
    public void close() throws IOException {
        // InputStream.close() does nothing; the closed flag keeps a second close from reaching the
        // wrapped stream.
        super.close();
        if (closed) {
            return;
        }
        closed = true;
        in.close();
    }

    @Override
    public int read() throws IOException {
        return countBytes(in.read());
    }

    /**
     * InputStream.read(byte[]) calls this overload, so bulk reads are counted too.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return countBytes(in.read(buffer, offset, length));
    }


}
