/*
 * Callback that receives deletion progress reported as a string.
 */
package com.talvalia.tool.i;

public interface DeleteFileProgressListener {
    void onDeleteProgress(String bytesWritten);
}
