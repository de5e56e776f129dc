/*
 * Holds a weather query result nested as data, then weather and location. The temperatures arrive
 * as strings and only img is numeric, so any arithmetic on temp, temphigh or templow needs parsing
 * first.
 */
package com.galsalia.port.android.fragment.box_list.box_group_list.model;

/**
 * Response of Weather/query: {"data":{"weather":{"img","description","temp","temphigh","templow"},
 * "location":{"city","area"}}}.
 */
public class WeatherBeanData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either nested object is null when its key is missing, so check getWeather and
         * getLocation before reading their fields.
         */
        private WeatherBean weather;
        private LocationBean location;

        public WeatherBean getWeather() {
            return weather;
        }

        public LocationBean getLocation() {
            return location;
        }
    }

    public static class WeatherBean {
        /**
         * Numeric, and reads 0 when the key is absent.
         */
        private int img;
        private String description;
        private String temp;
        private String temphigh;
        private String templow;

        public int getImg() {
            return img;
        }

        public String getDescription() {
            return description;
        }

        public String getTemp() {
            return temp;
        }

        public String getTemphigh() {
            return temphigh;
        }

        public String getTemplow() {
            return templow;
        }
    }

    public static class LocationBean {
        private String city;
        private String area;

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }
    }
}
