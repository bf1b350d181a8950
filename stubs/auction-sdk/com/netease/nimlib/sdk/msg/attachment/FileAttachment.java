// Stand-in for the NetEase NIM SDK's FileAttachment: only the members this app calls.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A message's file. There is no upload server in-process, so the file stays where it was picked
 * or recorded and its "original URL" is that local path, which MediaPlayer and Glide read as well.
 */
public abstract class FileAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;
    private final long size;

    protected FileAttachment(File file, String displayName) {
        this.path = file == null ? null : file.getAbsolutePath();
        this.displayName = displayName;
        this.size = file == null ? 0 : file.length();
    }

    /** Local path of the file. */
    public String getPath() {
        return path;
    }

    /** Where the file can be fetched from; the local path, since nothing is uploaded. */
    public String getOriginalUrl() {
        return path;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", getOriginalUrl());
            json.put("name", displayName);
            json.put("size", size);
            putExtra(json);
        } catch (JSONException e) {
            // only strings and numbers are put
        }
        return json.toString();
    }

    /** Adds the fields of the subclass (duration, width, height). */
    protected void putExtra(JSONObject json) throws JSONException {
    }
}
