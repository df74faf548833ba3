/*
 * Callback that receives a status string, a total count and a file.
 */
package com.talvalia.tool.i;

import java.io.File;

public interface DownLoadProgressListener {
    void onDownLoadProgress(String statusCode, long total, File response);
}
