/*
 * Holds the list of ScriptsBean rows for one port's alarm popup. Each row is created empty and
 * filled through setters. Color, level, order and title can be written but have no getters here.
 * Index, operator, paramHint and paramTitle have getters for reading them back.
 */
package com.galsalia.port.android.fragment.box_detail.model;

import java.util.List;

/**
 * Alarm scripts offered for one port, built from the local alarm config.
 */
public class WarningPopupBean {

    /**
     * Has no setter or constructor, so only reflective parsing fills it; it stays null if the
     * source lacks the key.
     */
    private List<ScriptsBean> scripts;

    public List<ScriptsBean> getScripts() {
        return scripts;
    }

    /**
     * One alarm script row; okFlag and etValue hold the user's choice. Sorted by order.
     */
    public static class ScriptsBean implements Comparable<ScriptsBean> {
        private int color;
        private int index;
        private int level;
        private int operator;
        /**
         * The sort key for compareTo. Equal orders compare as 0, and a stable sort such as
         * Collections.sort keeps such rows in their input order.
         */
        private int order;
        private String paramHint;
        private String paramTitle;
        private String title;
        /**
         * Starts false for every row.
         */
        private boolean okFlag;
        /**
         * Starts at 0.0, so an untouched row reads as a threshold of 0.
         */
        private float etValue;

        public void setColor(int color) {
            this.color = color;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getOperator() {
            return operator;
        }

        public void setOperator(int operator) {
            this.operator = operator;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getParamHint() {
            return paramHint;
        }

        public void setParamHint(String paramHint) {
            this.paramHint = paramHint;
        }

        public String getParamTitle() {
            return paramTitle;
        }

        public void setParamTitle(String paramTitle) {
            this.paramTitle = paramTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isOkFlag() {
            return okFlag;
        }

        public void setOkFlag(boolean okFlag) {
            this.okFlag = okFlag;
        }

        public float getEtValue() {
            return etValue;
        }

        public void setEtValue(float etValue) {
            this.etValue = etValue;
        }

        @Override
        public int compareTo(ScriptsBean o) {
            // Integer.compare avoids the overflow of order - o.order. With order =
            // Integer.MIN_VALUE and o.order = 1, the subtraction would wrap to a positive result
            // and sort the rows the wrong way.
            return Integer.compare(order, o.order);
        }
    }
}
