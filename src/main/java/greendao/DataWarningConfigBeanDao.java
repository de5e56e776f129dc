/*
 * Maps DataWarningConfigBean objects to the DATA_WARNING_CONFIG_BEAN table, which holds only an
 * auto-increment _id column, so binding and reading each handle just that one value. AbstractDao
 * drives the usual flow: bindValues on writes, readKey and readEntity on reads, and
 * updateKeyAfterInsert to store the new row id. Unlike the item DAOs, this one keeps the
 * DaoSession and gives it to every entity that AbstractDao attaches.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galsalia.port.android.greendao_bean.DataWarningConfigBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_WARNING_CONFIG_BEAN" (greenDAO generated form).
 */
public class DataWarningConfigBeanDao extends AbstractDao<DataWarningConfigBean, Long> {

    public static final String TABLENAME = "DATA_WARNING_CONFIG_BEAN";

    /**
     * Properties of entity DataWarningConfigBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null to entities.
     */
    private DaoSession daoSession;

    public DataWarningConfigBeanDao(DaoConfig config) {
        super(config);
    }

    public DataWarningConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_WARNING_CONFIG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_WARNING_CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataWarningConfigBean entity) {
        // Clearing before binding means a null id is inserted as NULL, so SQLite picks the next
        // key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataWarningConfigBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void attachEntity(DataWarningConfigBean entity) {
        // The superclass attach step runs first, then the session is handed to the entity through
        // __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataWarningConfigBean readEntity(Cursor cursor, int offset) {
        // The id is the only column, read at offset and mapped to null when the column is NULL.
        DataWarningConfigBean entity = new DataWarningConfigBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataWarningConfigBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataWarningConfigBean entity, long rowId) {
        // Writes the row id assigned on insert back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataWarningConfigBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataWarningConfigBean entity) {
        // Dereferences entity, so unlike getKey it does not accept null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
