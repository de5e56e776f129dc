/*
 * Maps DataWarningConfigItemBean objects to the twelve-column DATA_WARNING_CONFIG_ITEM_BEAN table.
 * The entryIndexes list is stored as one TEXT value through a StringListConverter, converted on
 * each bind and each read. As with the other DAOs, AbstractDao calls bindValues on writes, readKey
 * and readEntity on reads, and updateKeyAfterInsert after an insert. The Properties ordinals, the
 * createTable column order, the bind indexes and the cursor offsets must all agree.
 * _queryDataWarningConfigItemBean rows for a given ITEM_ID come from
 * _queryDataWarningConfigBean_Items, which reuses one lazily built query.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galsalia.port.android.greendao_bean.DataWarningConfigItemBean;
import com.galsalia.port.android.greendao_bean.StringListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "DATA_WARNING_CONFIG_ITEM_BEAN" (greenDAO generated form).
 */
public class DataWarningConfigItemBeanDao extends AbstractDao<DataWarningConfigItemBean, Long> {

    public static final String TABLENAME = "DATA_WARNING_CONFIG_ITEM_BEAN";

    /**
     * Properties of entity DataWarningConfigItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 double as cursor offsets counted from offset, and each sits one below
         * its 1-based bind parameter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemId = new Property(1, Long.class, "itemId", false, "ITEM_ID");
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property Color = new Property(3, int.class, "color", false, "COLOR");
        public final static Property Level = new Property(4, int.class, "level", false, "LEVEL");
        public final static Property Operator = new Property(5, int.class, "operator", false, "OPERATOR");
        public final static Property Order = new Property(6, int.class, "order", false, "ORDER");
        public final static Property ParamHint = new Property(7, String.class, "paramHint", false, "PARAM_HINT");
        public final static Property ParamTitle = new Property(8, String.class, "paramTitle", false, "PARAM_TITLE");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property Text = new Property(10, String.class, "text", false, "TEXT");
        /**
         * Declared as String because the column holds the converter's text form; the entity itself
         * holds a List<String>.
         */
        public final static Property EntryIndexes = new Property(11, String.class, "entryIndexes", false, "ENTRY_INDEXES");
    }

    /**
     * One converter instance per DAO is used in both directions: convertToDatabaseValue when
     * binding and convertToEntityProperty when reading.
     */
    private final StringListConverter entryIndexesConverter = new StringListConverter();
    /**
     * Built on first use under the DAO's lock and then shared by all callers; each call works on
     * its own per-thread copy.
     */
    private Query<DataWarningConfigItemBean> dataWarningConfigBean_ItemsQuery;

    public DataWarningConfigItemBeanDao(DaoConfig config) {
        super(config);
    }

    public DataWarningConfigItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INDEX and ORDER are SQL keywords, and double-quoting every column name lets them be used
        // as column names.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_WARNING_CONFIG_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_ID\" INTEGER," + // 1: itemId
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"COLOR\" INTEGER NOT NULL ," + // 3: color
                "\"LEVEL\" INTEGER NOT NULL ," + // 4: level
                "\"OPERATOR\" INTEGER NOT NULL ," + // 5: operator
                "\"ORDER\" INTEGER NOT NULL ," + // 6: order
                "\"PARAM_HINT\" TEXT," + // 7: paramHint
                "\"PARAM_TITLE\" TEXT," + // 8: paramTitle
                "\"TITLE\" TEXT," + // 9: title
                "\"TEXT\" TEXT," + // 10: text
                "\"ENTRY_INDEXES\" TEXT);"); // 11: entryIndexes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_WARNING_CONFIG_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataWarningConfigItemBean entity) {
        // Clearing first means every nullable field that is skipped below is stored as NULL, not
        // as a value left from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(2, itemId);
        }
        // The five int fields are always bound, and their columns are NOT NULL; index (ordinal 2)
        // goes to parameter 3 and order (ordinal 6) goes to parameter 7.
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getColor());
        stmt.bindLong(5, entity.getLevel());
        stmt.bindLong(6, entity.getOperator());
        stmt.bindLong(7, entity.getOrder());

        // Each of the four text fields is bound only when non-null; otherwise it stays NULL.
        String paramHint = entity.getParamHint();
        if (paramHint != null) {
            stmt.bindString(8, paramHint);
        }

        String paramTitle = entity.getParamTitle();
        if (paramTitle != null) {
            stmt.bindString(9, paramTitle);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(11, text);
        }

        // A null list leaves the column NULL; a non-null list, including an empty one, is
        // converted to text and bound to parameter 12.
        List<String> entryIndexes = entity.getEntryIndexes();
        if (entryIndexes != null) {
            stmt.bindString(12, entryIndexesConverter.convertToDatabaseValue(entryIndexes));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataWarningConfigItemBean entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; change both overloads
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(2, itemId);
        }
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getColor());
        stmt.bindLong(5, entity.getLevel());
        stmt.bindLong(6, entity.getOperator());
        stmt.bindLong(7, entity.getOrder());

        String paramHint = entity.getParamHint();
        if (paramHint != null) {
            stmt.bindString(8, paramHint);
        }

        String paramTitle = entity.getParamTitle();
        if (paramTitle != null) {
            stmt.bindString(9, paramTitle);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(11, text);
        }

        List<String> entryIndexes = entity.getEntryIndexes();
        if (entryIndexes != null) {
            stmt.bindString(12, entryIndexesConverter.convertToDatabaseValue(entryIndexes));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DataWarningConfigItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; nullable columns are tested with isNull first, so a NULL
        // ENTRY_INDEXES gives a null list and the converter never receives null from here.
        DataWarningConfigItemBean entity = new DataWarningConfigItemBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // itemId
                cursor.getInt(offset + 2), // index
                cursor.getInt(offset + 3), // color
                cursor.getInt(offset + 4), // level
                cursor.getInt(offset + 5), // operator
                cursor.getInt(offset + 6), // order
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // paramHint
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // paramTitle
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // text
                cursor.isNull(offset + 11) ? null : entryIndexesConverter.convertToEntityProperty(cursor.getString(offset + 11)) // entryIndexes
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataWarningConfigItemBean entity, int offset) {
        // Fills an existing object in place with the same mapping and null handling as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setColor(cursor.getInt(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setOperator(cursor.getInt(offset + 5));
        entity.setOrder(cursor.getInt(offset + 6));
        entity.setParamHint(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParamTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEntryIndexes(cursor.isNull(offset + 11) ? null : entryIndexesConverter.convertToEntityProperty(cursor.getString(offset + 11)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataWarningConfigItemBean entity, long rowId) {
        // Stores the row id assigned on insert in the entity, so its key is set from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataWarningConfigItemBean entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataWarningConfigItemBean entity) {
        // Dereferences entity, so callers must not pass null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "items" to-many relationship of DataWarningConfigBean. */
    public List<DataWarningConfigItemBean> _queryDataWarningConfigBean_Items(Long itemId) {
        // Synchronizing on this DAO makes the null check and the assignment atomic, so only one
        // shared query is ever stored.
        synchronized (this) {
            if (dataWarningConfigBean_ItemsQuery == null) {
                QueryBuilder<DataWarningConfigItemBean> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder, which is filled with itemId on
                // each call.
                queryBuilder.where(Properties.ItemId.eq(null));
                dataWarningConfigBean_ItemsQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets concurrent callers set different itemId values without
        // interfering with each other.
        Query<DataWarningConfigItemBean> query = dataWarningConfigBean_ItemsQuery.forCurrentThread();
        query.setParameter(0, itemId);
        return query.list();
    }
}
