/*
 * Holds the version-check request body that Gson turns into JSON: an app part with title and
 * version code, and a system part with OS code, release and model.
 */
package com.galsalia.port.android.activity.other_activity.splash;

public class RequstLoginBean {

    private App app;
    private MySystem sys;

    public RequstLoginBean(App app, MySystem mySystem) {
        this.app =app;
        this.sys=mySystem;
    }

    public static class App {
        private String title;
        private int commit;

        public App(String title, int commit) {
            this.title = title;
            this.commit = commit;
        }

    }

    public static class MySystem {
        private int os;
        private String version;
        private String brand;

        /**
         * Gson takes JSON keys from the field names, so release and model appear as version and
         * brand.
         */
        public MySystem(int os, String release, String model) {
            this.os = os;
            this.version = release;
            this.brand = model;
        }

    }

}
