package com.galsalia.port.android.greendao_bean;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

import greendao.DaoSession;
import greendao.DataIndexConfigItemBeanDao;

/**
 * Parent row of the index config downloaded from Entry/config; its items link to it by itemId.
 */
@Entity
public class DataIndexConfigBean {

    @Id(autoincrement = true)
    private Long id;

    @ToMany(referencedJoinProperty = "itemId")
    private List<DataIndexConfigItemBean> items;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public DataIndexConfigBean(Long id) {
        this.id = id;
    }

    public DataIndexConfigBean() {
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
    public List<DataIndexConfigItemBean> getItems() {
        if (items == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DataIndexConfigItemBeanDao targetDao = daoSession.getDataIndexConfigItemBeanDao();
            List<DataIndexConfigItemBean> itemsNew = targetDao._queryDataIndexConfigBean_Items(id);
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
