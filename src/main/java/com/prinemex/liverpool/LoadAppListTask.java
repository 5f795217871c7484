/*
 * Gets a JSON string from settings.jsonParser.getJsonFromUrl in the background. When "success" is
 * 1, it stores the "app_list" array on Settings.arrAppList and passes each entry's icon_url to
 * settings.imgLoader.a. Settings.showExitDialog later reads arrAppList to fill the exit dialog's
 * list.
 */
package com.prinemex.liverpool;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

// Async Task Class
class LoadAppListTask extends AsyncTask<String, String, String> {
    final Settings settings;

    LoadAppListTask(Settings set) {
        settings = set;
    }

    protected String doInBackground(String... args) {
        String json = settings.jsonParser.getJsonFromUrl("http://applist.example", 1);
        JSONObject jObj = null;

        try {
            // A malformed or null response leaves jObj null; the NullPointerException that follows
            // is caught below, and arrAppList stays unchanged.
            jObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            int success = jObj.getInt("success");
            if (success == 1) {
                // Assigned before any icon is requested, so the list is kept even if a later entry
                // lacks icon_url.
                settings.arrAppList = jObj.getJSONArray("app_list");
                // load icon
                int i = 0;
                while (i < settings.arrAppList.length()) {

                    JSONObject c = settings.arrAppList.getJSONObject(i);
                    settings.imgLoader.a(c.getString("icon_url"),
                            new IconLoadListener(this));
                    i++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }

        // The return value is unused; onPostExecute ignores it.
        return null;
    }

    protected void onPreExecute() {
        super.onPreExecute();

    }

    protected void onPostExecute(String file_url) {
        // Posts a runnable whose run body is empty.
        settings.runOnUiThread(new NoopRunnable(this));

    }

}
