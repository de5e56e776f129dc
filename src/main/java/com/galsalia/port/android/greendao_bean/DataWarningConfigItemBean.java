/*
 * Local database row for one alarm script, the stored form of a WarningConfigBean item. Its itemId
 * links it to a DataWarningConfigBean parent, whose getItems loads every row with that itemId. The
 * entryIndexes list is stored as a single text column through StringListConverter, so the field
 * and its column differ in type.
 */
package com.galsalia.port.android.greendao_bean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * One alarm-script config item (AlarmScript/config); entryIndexes are the index config items it
 * applies to.
 */
@Entity
public class DataWarningConfigItemBean {

    /**
     * Database key, null until insert and then assigned by autoincrement; unrelated to index,
     * which comes from the reply.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Joins to DataWarningConfigBean.id; the parent's getItems returns only rows whose itemId
     * equals its id.
     */
    private Long itemId;
    private int index;
    /**
     * The same signed ARGB int as the reply, for example -65536 for opaque red.
     */
    private int color;
    private int level;
    /**
     * Same codes as WarningConfigBean: 0 for "<=", 2 for ">=", anything else "=".
     */
    private int operator;
    /**
     * Kept as the int from the reply; any sorting by it happens outside this class.
     */
    private int order;
    /**
     * paramHint is declared before paramTitle, the reverse of the reply's order.
     */
    private String paramHint;
    private String paramTitle;
    private String title;
    private String text;
    /**
     * StringListConverter turns the list into one string column and back. Its format decides how
     * rows already stored read back, so changing the converter affects existing data.
     */
    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> entryIndexes;

    /**
     * paramHint precedes paramTitle, and title precedes text. All four are Strings, so a
     * misordered call still compiles and silently swaps them.
     */
    public DataWarningConfigItemBean(Long id, Long itemId, int index, int color, int level, int operator,
                                     int order, String paramHint, String paramTitle, String title, String text,
                                     List<String> entryIndexes) {
        this.id = id;
        this.itemId = itemId;
        this.index = index;
        this.color = color;
        this.level = level;
        this.operator = operator;
        this.order = order;
        this.paramHint = paramHint;
        this.paramTitle = paramTitle;
        this.title = title;
        this.text = text;
        this.entryIndexes = entryIndexes;
    }

    public DataWarningConfigItemBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getLevel() {
        return level;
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

    public int getOrder() {
        return order;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getEntryIndexes() {
        return entryIndexes;
    }

    public void setEntryIndexes(List<String> entryIndexes) {
        this.entryIndexes = entryIndexes;
    }
}
