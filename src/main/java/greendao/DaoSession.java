/*
 * Gives one session its own DAO for each of the four entities. Each DAO gets a copy of the
 * master's config with its own identity scope, so cached entities are not shared between sessions.
 * The entity-to-DAO registrations let the session's generic calls find the right DAO from an
 * entity's class.
 */
package greendao;

import com.galsalia.port.android.greendao_bean.DataIndexConfigBean;
import com.galsalia.port.android.greendao_bean.DataIndexConfigItemBean;
import com.galsalia.port.android.greendao_bean.DataWarningConfigBean;
import com.galsalia.port.android.greendao_bean.DataWarningConfigItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding one DAO per entity (greenDAO generated form).
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies, so the identity scope set here stays out of the master's map and out of
     * other sessions.
     */
    private final DaoConfig dataIndexConfigBeanDaoConfig;
    private final DaoConfig dataIndexConfigItemBeanDaoConfig;
    private final DaoConfig dataWarningConfigBeanDaoConfig;
    private final DaoConfig dataWarningConfigItemBeanDaoConfig;

    private final DataIndexConfigBeanDao dataIndexConfigBeanDao;
    private final DataIndexConfigItemBeanDao dataIndexConfigItemBeanDao;
    private final DataWarningConfigBeanDao dataWarningConfigBeanDao;
    private final DataWarningConfigItemBeanDao dataWarningConfigItemBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A DAO class missing from the master's map makes get return null, and the clone call then
        // throws NullPointerException.
        dataIndexConfigBeanDaoConfig = daoConfigMap.get(DataIndexConfigBeanDao.class).clone();
        dataIndexConfigBeanDaoConfig.initIdentityScope(type);

        dataIndexConfigItemBeanDaoConfig = daoConfigMap.get(DataIndexConfigItemBeanDao.class).clone();
        dataIndexConfigItemBeanDaoConfig.initIdentityScope(type);

        dataWarningConfigBeanDaoConfig = daoConfigMap.get(DataWarningConfigBeanDao.class).clone();
        dataWarningConfigBeanDaoConfig.initIdentityScope(type);

        dataWarningConfigItemBeanDaoConfig = daoConfigMap.get(DataWarningConfigItemBeanDao.class).clone();
        dataWarningConfigItemBeanDaoConfig.initIdentityScope(type);

        // Built only after every config has its identity scope, because each DAO takes its config
        // in the constructor.
        dataIndexConfigBeanDao = new DataIndexConfigBeanDao(dataIndexConfigBeanDaoConfig, this);
        dataIndexConfigItemBeanDao = new DataIndexConfigItemBeanDao(dataIndexConfigItemBeanDaoConfig, this);
        dataWarningConfigBeanDao = new DataWarningConfigBeanDao(dataWarningConfigBeanDaoConfig, this);
        dataWarningConfigItemBeanDao = new DataWarningConfigItemBeanDao(dataWarningConfigItemBeanDaoConfig, this);

        // Maps each entity class to its DAO, so session-wide calls that take an entity or entity
        // class route to it.
        registerDao(DataIndexConfigBean.class, dataIndexConfigBeanDao);
        registerDao(DataIndexConfigItemBean.class, dataIndexConfigItemBeanDao);
        registerDao(DataWarningConfigBean.class, dataWarningConfigBeanDao);
        registerDao(DataWarningConfigItemBean.class, dataWarningConfigItemBeanDao);
    }

    /**
     * The same DAO object is returned on every call for this session.
     */
    public DataIndexConfigBeanDao getDataIndexConfigBeanDao() {
        return dataIndexConfigBeanDao;
    }

    public DataIndexConfigItemBeanDao getDataIndexConfigItemBeanDao() {
        return dataIndexConfigItemBeanDao;
    }

    public DataWarningConfigBeanDao getDataWarningConfigBeanDao() {
        return dataWarningConfigBeanDao;
    }

    public DataWarningConfigItemBeanDao getDataWarningConfigItemBeanDao() {
        return dataWarningConfigItemBeanDao;
    }
}
