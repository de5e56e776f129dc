package com.galsalia.port.android.greendao_bean;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

import greendao.DaoSession;
import greendao.DataWarningConfigItemBeanDao;

/**
 * Parent row of the alarm-script config downloaded from AlarmScript/config; its items link to it
 * by itemId.
 */
@Entity
public class DataWarningConfigBean {

    @Id(autoincrement = true)
    private Long id;

    @ToMany(referencedJoinProperty = "itemId")
    private List<DataWarningConfigItemBean> items;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public DataWarningConfigBean(Long id) {
        this.id = id;
    }

    public DataWarningConfigBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<DataWarningConfigItemBean> getItems() {
        if (items == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DataWarningConfigItemBeanDao targetDao = daoSession.getDataWarningConfigItemBeanDao();
            List<DataWarningConfigItemBean> itemsNew = targetDao._queryDataWarningConfigBean_Items(id);
            synchronized (this) {
                if (items == null) {
                    items = itemsNew;
                }
            }
        }
        return items;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
