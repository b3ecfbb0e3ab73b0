package com.bellevio.news.struct;

/**
 * One uploaded file of the upload reply.
 */
public class UploadFileInfo {
    public String path;

    public String getPath() {
        return path;
    }
}
