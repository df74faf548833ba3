/*
 * Callback that receives a status string, a total count and a file.
 */
package com.talvalia.tool.i;

import java.io.File;

public interface UploadProgressListener {
    void onUploadProgress(String statusCode, long total, File response);
}
