/*
 * Maps DataIndexConfigBean to a table whose only column is the auto-increment "_id" key. The DAO
 * binds the id into statements, reads it back from cursors, and stores the row id SQLite assigns
 * on insert. It also attaches the session to each entity it manages.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galsalia.port.android.greendao_bean.DataIndexConfigBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_INDEX_CONFIG_BEAN" (greenDAO generated form).
 */
public class DataIndexConfigBeanDao extends AbstractDao<DataIndexConfigBean, Long> {

    /**
     * The table name is quoted in the SQL because the statements use this exact name.
     */
    public static final String TABLENAME = "DATA_INDEX_CONFIG_BEAN";

    /**
     * Properties of entity DataIndexConfigBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property 0 is a Long named "id", it is the primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity hands null to the entity.
     */
    private DaoSession daoSession;

    public DataIndexConfigBeanDao(DaoConfig config) {
        super(config);
    }

    public DataIndexConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_INDEX_CONFIG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_INDEX_CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataIndexConfigBean entity) {
        // Cleared first so a value bound for the previous entity cannot carry over. A null id
        // leaves parameter 1 unbound, which SQLite takes as NULL and then assigns a new row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataIndexConfigBean entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void attachEntity(DataIndexConfigBean entity) {
        super.attachEntity(entity);
        // Gives the entity its session once the DAO has registered it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same reader works when
        // they follow other columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataIndexConfigBean readEntity(Cursor cursor, int offset) {
        DataIndexConfigBean entity = new DataIndexConfigBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataIndexConfigBean entity, int offset) {
        // Refreshes an existing object in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataIndexConfigBean entity, long rowId) {
        // Copies the row id from the insert into the entity. An entity inserted with a null id and
        // given row 7 ends up with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataIndexConfigBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataIndexConfigBean entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write entities of this type.
        return true;
    }
}
