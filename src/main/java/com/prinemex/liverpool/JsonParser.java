package com.prinemex.liverpool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL's body as text for LoadAppListTask.
 */
class JsonParser {

    /**
     * Returns the body, or "" on any failure, so the caller's JSON parse fails instead of a null.
     */
    String getJsonFromUrl(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            SetPhotoActivity.copyStream(input, output);
            input.close();
            return output.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
