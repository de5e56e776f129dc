/*
 * Maps DataIndexConfigItemBean objects to and from the DATA_INDEX_CONFIG_ITEM_BEAN SQLite table
 * for greenDAO's AbstractDao. AbstractDao calls createTable and dropTable for the schema,
 * bindValues on insert and update, readKey and readEntity to turn cursor rows into objects, and
 * updateKeyAfterInsert to write the new row id back. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes and the cursor offsets all describe the same eleven
 * columns in the same order, so a change to one must be made in all four.
 * _queryDataIndexConfigBean_Items returns the rows whose ITEM_ID equals a given value, using one
 * query built lazily and shared across calls.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galsalia.port.android.greendao_bean.DataIndexConfigItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "DATA_INDEX_CONFIG_ITEM_BEAN" (greenDAO generated form).
 */
public class DataIndexConfigItemBeanDao extends AbstractDao<DataIndexConfigItemBean, Long> {

    public static final String TABLENAME = "DATA_INDEX_CONFIG_ITEM_BEAN";

    /**
     * Properties of entity DataIndexConfigItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records the field's 0-based position (matching createTable order and the
         * cursor offsets), its Java type, the field name, whether it is the primary key and its
         * column name; only Id is the key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemId = new Property(1, Long.class, "itemId", false, "ITEM_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Unit = new Property(4, String.class, "unit", false, "UNIT");
        /**
         * The primitive int and float properties map to NOT NULL columns, while the Long and
         * String ones allow NULL.
         */
        public final static Property Index = new Property(5, int.class, "index", false, "INDEX");
        public final static Property RangeMax = new Property(6, float.class, "rangeMax", false, "RANGE_MAX");
        public final static Property RangeMin = new Property(7, float.class, "rangeMin", false, "RANGE_MIN");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property Visible = new Property(9, int.class, "visible", false, "VISIBLE");
        public final static Property StyleType = new Property(10, int.class, "styleType", false, "STYLE_TYPE");
    }

    /**
     * Built on the first call to _queryDataIndexConfigBean_Items and reused by every later call on
     * any thread; the build is guarded by synchronizing on this DAO.
     */
    private Query<DataIndexConfigItemBean> dataIndexConfigBean_ItemsQuery;

    public DataIndexConfigItemBeanDao(DaoConfig config) {
        super(config);
    }

    public DataIndexConfigItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left in place instead of making the
        // statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals and the positions used in
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_INDEX_CONFIG_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_ID\" INTEGER," + // 1: itemId
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"UNIT\" TEXT," + // 4: unit
                "\"INDEX\" INTEGER NOT NULL ," + // 5: index
                "\"RANGE_MAX\" REAL NOT NULL ," + // 6: rangeMax
                "\"RANGE_MIN\" REAL NOT NULL ," + // 7: rangeMin
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"VISIBLE\" INTEGER NOT NULL ," + // 9: visible
                "\"STYLE_TYPE\" INTEGER NOT NULL );"); // 10: styleType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_INDEX_CONFIG_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataIndexConfigItemBean entity) {
        // Null fields below are skipped rather than bound. Clearing first means a parameter left
        // over from the previous entity on a reused statement cannot be written again, and an
        // unbound parameter goes in as SQL NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(2, itemId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(5, unit);
        }
        // Statement parameters are 1-based, one above the Property ordinal: index (ordinal 5)
        // binds to parameter 6 and styleType (ordinal 10) binds to 11.
        stmt.bindLong(6, entity.getIndex());
        // The float range values widen to double for binding and come back through getFloat in
        // readEntity.
        stmt.bindDouble(7, entity.getRangeMax());
        stmt.bindDouble(8, entity.getRangeMin());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getVisible());
        stmt.bindLong(11, entity.getStyleType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataIndexConfigItemBean entity) {
        // Does the same binding as the DatabaseStatement overload, but on the platform
        // SQLiteStatement; keep the two overloads in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(2, itemId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(5, unit);
        }
        stmt.bindLong(6, entity.getIndex());
        stmt.bindDouble(7, entity.getRangeMax());
        stmt.bindDouble(8, entity.getRangeMin());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getVisible());
        stmt.bindLong(11, entity.getStyleType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which is 0 when the cursor holds
        // only this table; the key is the first of those columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataIndexConfigItemBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they come back as null instead of 0 or a
        // default; the NOT NULL columns are read straight into primitives.
        DataIndexConfigItemBean entity = new DataIndexConfigItemBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // itemId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // unit
                cursor.getInt(offset + 5), // index
                cursor.getFloat(offset + 6), // rangeMax
                cursor.getFloat(offset + 7), // rangeMin
                cursor.getInt(offset + 8), // type
                cursor.getInt(offset + 9), // visible
                cursor.getInt(offset + 10) // styleType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataIndexConfigItemBean entity, int offset) {
        // Fills an existing object in place, using the same column-to-field mapping as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIndex(cursor.getInt(offset + 5));
        entity.setRangeMax(cursor.getFloat(offset + 6));
        entity.setRangeMin(cursor.getFloat(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setVisible(cursor.getInt(offset + 9));
        entity.setStyleType(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataIndexConfigItemBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so an entity inserted with a null id
        // holds its key afterwards; an insert that gets row 42 leaves getId() at 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataIndexConfigItemBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataIndexConfigItemBean entity) {
        // Unlike getKey, this dereferences entity, so it must not be called with null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "items" to-many relationship of DataIndexConfigBean. */
    public List<DataIndexConfigItemBean> _queryDataIndexConfigBean_Items(Long itemId) {
        // The lock covers only the check-and-build, so two threads calling at once cannot both
        // build and store the shared query.
        synchronized (this) {
            if (dataIndexConfigBean_ItemsQuery == null) {
                QueryBuilder<DataIndexConfigItemBean> queryBuilder = queryBuilder();
                // eq(null) is a placeholder for parameter 0; each call replaces it with the real
                // itemId before the query runs.
                queryBuilder.where(Properties.ItemId.eq(null));
                dataIndexConfigBean_ItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here does not
        // change what another thread has bound.
        Query<DataIndexConfigItemBean> query = dataIndexConfigBean_ItemsQuery.forCurrentThread();
        query.setParameter(0, itemId);
        return query.list();
    }
}
