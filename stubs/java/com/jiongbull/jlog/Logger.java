// Stand-in for the JLog logging library: only the members this app calls. Writes to
// android.util.Log; file output is not provided (the app turns it off).
package com.jiongbull.jlog;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Logger {

    private final String name;
    private final boolean debug;

    private Logger(Builder builder) {
        name = builder.name;
        debug = builder.debug;
    }

    public void e(String message) {
        if (debug) {
            Log.e(name, message);
        }
    }

    /** Logs json pretty-printed when it parses, else as given. */
    public void json(String tag, String json) {
        if (!debug) {
            return;
        }
        String text = json;
        try {
            String t = json.trim();
            if (t.startsWith("{")) {
                text = new JSONObject(t).toString(4);
            } else if (t.startsWith("[")) {
                text = new JSONArray(t).toString(4);
            }
        } catch (JSONException ignored) {
            // not JSON: logged unchanged
        }
        Log.d(tag, text);
    }

    public static class Builder {

        private final String name;
        private boolean debug = true;

        private Builder(String name) {
            this.name = name;
        }

        public static Builder newBuilder(Context context, String name) {
            return new Builder(name);
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        // The settings below only concern log files, which this stand-in does not write.
        public Builder setWriteToFile(boolean writeToFile) {
            return this;
        }

        public Builder setLogDir(String logDir) {
            return this;
        }

        public Builder setLogPrefix(String logPrefix) {
            return this;
        }

        public Builder setLogSegment(int logSegment) {
            return this;
        }

        public Builder setLogLevelsForFile(List<String> logLevels) {
            return this;
        }

        public Builder setZoneOffset(long zoneOffset) {
            return this;
        }

        public Builder setTimeFormat(String timeFormat) {
            return this;
        }

        public Builder setPackagedLevel(int packagedLevel) {
            return this;
        }

        public Builder setStorage(IStorage storage) {
            return this;
        }

        public Logger build() {
            return new Logger(this);
        }
    }
}
