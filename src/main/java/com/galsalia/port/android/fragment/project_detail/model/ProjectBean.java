/*
 * Holds one row of the project detail list: a layout type, a data category, an icon resource, a
 * title, a divider flag, a position and a box count. ProjectAdapter reads type to choose which
 * section of the row is visible. It reads category together with boxTotal to decide whether a
 * warning count badge appears. Both constructors leave showLine at 0, which the adapter treats as
 * showing the divider.
 */
package com.galsalia.port.android.fragment.project_detail.model;

public class ProjectBean {

    public static final int UI_BLANK = 0;
    public static final int UI_LINE = 1;
    public static final int UI_TITLE = 2;

    /**
     * Category values, kept in category rather than type; of these, the adapter only compares
     * against DATA_WARNING.
     */
    public static final int DATA_USER = 17;
    public static final int DATA_SYSTEM = 18;
    public static final int DATA_OTHER = 19;
    public static final int DATA_WARNING = 20;
    public static final int DATA_REPORT = 21;
    public static final int DATA_PROJECT_INFO = 22;

    private int type;
    private int category;
    /**
     * A value of 0 makes the adapter skip setting the image.
     */
    private int icon;
    private String title;
    /**
     * 0 shows the row's divider in the adapter; any other value hides it.
     */
    private int showLine = 0; //是否显示线条
    private int dataPosition;
    /**
     * The adapter shows this as a badge only when category is DATA_WARNING and the count is above
     * 0.
     */
    private int boxTotal; //异常报警的箱体总个数

    /**
     * Leaves boxTotal at 0, so a row built here never shows the warning badge.
     */
    public ProjectBean(int type, int icon, String title, int category, int dataPosition) {
        this.type = type;
        this.icon = icon;
        this.category = category;
        this.title = title;
        this.dataPosition = dataPosition;
    }

    public ProjectBean(int type, int icon, String title, int category, int dataPosition, int boxTotal) {
        this.type = type;
        this.icon = icon;
        this.category = category;
        this.title = title;
        this.dataPosition = dataPosition;
        this.boxTotal = boxTotal;
    }

    public int getBoxTotal() {
        return boxTotal;
    }

    public void setBoxTotal(int boxTotal) {
        this.boxTotal = boxTotal;
    }

    public int getShowLine() {
        return showLine;
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public void setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
