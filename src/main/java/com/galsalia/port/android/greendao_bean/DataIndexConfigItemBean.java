/*
 * Local database row for one index config item, the stored form of an I_Config item. The itemId
 * column points at the id of a DataIndexConfigBean parent, and that parent's getItems loads every
 * row with its id. Both constructors and every getter and setter exist so the greenDAO library can
 * read and build rows.
 */
package com.galsalia.port.android.greendao_bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One index config item (Entry/config); styleType is 99 when the item has no style.
 */
@Entity
public class DataIndexConfigItemBean {

    /**
     * Null before insert; autoincrement lets the database assign it.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Must equal the parent DataIndexConfigBean's id; a row with another value never appears in
     * that parent's getItems.
     */
    private Long itemId;
    private String title;
    private String description;
    private String unit;
    /**
     * The index from the reply, unrelated to the database id.
     */
    private int index;
    /**
     * rangeMax precedes rangeMin here and in the constructor, the reverse of I_Config. Both are
     * floats, so swapped arguments compile and invert the range.
     */
    private float rangeMax;
    private float rangeMin;
    private int type;
    /**
     * Kept as the int flag from the reply.
     */
    private int visible;
    /**
     * Holds I_Config's style type, or 99 when the item has no style, so 99 cannot be told apart
     * from a real style type of 99.
     */
    private int styleType;

    /**
     * Argument order follows the fields: id, itemId, three strings, index, rangeMax, rangeMin,
     * type, visible, styleType.
     */
    public DataIndexConfigItemBean(Long id, Long itemId, String title, String description, String unit,
                                   int index, float rangeMax, float rangeMin, int type, int visible, int styleType) {
        this.id = id;
        this.itemId = itemId;
        this.title = title;
        this.description = description;
        this.unit = unit;
        this.index = index;
        this.rangeMax = rangeMax;
        this.rangeMin = rangeMin;
        this.type = type;
        this.visible = visible;
        this.styleType = styleType;
    }

    public DataIndexConfigItemBean() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getRangeMax() {
        return rangeMax;
    }

    public void setRangeMax(float rangeMax) {
        this.rangeMax = rangeMax;
    }

    public float getRangeMin() {
        return rangeMin;
    }

    public void setRangeMin(float rangeMin) {
        this.rangeMin = rangeMin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }
}
