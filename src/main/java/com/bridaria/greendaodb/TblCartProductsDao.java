/*
 * Maps TblCartProducts onto the TBL_CART_PRODUCTS table. Properties gives each field's column
 * position and name, and createTable lays the columns out in that same order. bindValues writes an
 * entity into statement parameters 1 to 12, and readKey and readEntity read it back from a cursor
 * starting at an offset. A column's position must agree across the Property ordinal, the CREATE
 * statement, the bind index (ordinal + 1) and the cursor offset; moving a column in only one place
 * shifts every value after it. productDetailsId is the rowid alias _id, so an insert with no id
 * gets one assigned and written back into the entity.
 */
package com.bridaria.greendaodb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "TBL_CART_PRODUCTS". */
public class TblCartProductsDao extends AbstractDao<TblCartProducts, Long> {

    public static final String TABLENAME = "TBL_CART_PRODUCTS";

    /** Properties of entity TblCartProducts: can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The first argument is the column's position, matching the CREATE order and the cursor
         * offsets in readEntity; true marks this one as the key.
         */
        public final static Property ProductDetailsId = new Property(0, Long.class, "productDetailsId", true, "_id");
        public final static Property ProductId = new Property(1, Long.class, "productId", false, "PRODUCT_ID");
        public final static Property CategoryId = new Property(2, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProductName = new Property(3, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ProductDescription = new Property(4, String.class, "productDescription", false, "PRODUCT_DESCRIPTION");
        public final static Property ProductImage = new Property(5, String.class, "productImage", false, "PRODUCT_IMAGE");
        public final static Property PackingSize = new Property(6, String.class, "packingSize", false, "PACKING_SIZE");
        public final static Property Mrp = new Property(7, float.class, "mrp", false, "MRP");
        public final static Property UnitsPerCase = new Property(8, int.class, "unitsPerCase", false, "UNITS_PER_CASE");
        public final static Property CaseQuantity = new Property(9, int.class, "caseQuantity", false, "CASE_QUANTITY");
        public final static Property Quantity = new Property(10, double.class, "quantity", false, "QUANTITY");
        public final static Property TotalAmount = new Property(11, float.class, "totalAmount", false, "TOTAL_AMOUNT");
    }

    public TblCartProductsDao(DaoConfig config) {
        super(config);
    }

    public TblCartProductsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, a second call does nothing instead of failing because the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid. Fields of primitive type get
        // NOT NULL since they cannot hold null in Java, while Long and String fields map to
        // nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"TBL_CART_PRODUCTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: productDetailsId
                "\"PRODUCT_ID\" INTEGER," + // 1: productId
                "\"CATEGORY_ID\" INTEGER NOT NULL," + // 2: categoryId
                "\"PRODUCT_NAME\" TEXT," + // 3: productName
                "\"PRODUCT_DESCRIPTION\" TEXT," + // 4: productDescription
                "\"PRODUCT_IMAGE\" TEXT," + // 5: productImage
                "\"PACKING_SIZE\" TEXT," + // 6: packingSize
                "\"MRP\" REAL NOT NULL," + // 7: mrp
                "\"UNITS_PER_CASE\" INTEGER NOT NULL," + // 8: unitsPerCase
                "\"CASE_QUANTITY\" INTEGER NOT NULL," + // 9: caseQuantity
                "\"QUANTITY\" REAL NOT NULL," + // 10: quantity
                "\"TOTAL_AMOUNT\" REAL NOT NULL);"); // 11: totalAmount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBL_CART_PRODUCTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TblCartProducts entity) {
        // The statement is reused across entities, and a null field skips its bind; without
        // clearing, that parameter would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long productDetailsId = entity.getProductDetailsId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next rowid, and
        // updateKeyAfterInsert then stores it in the entity.
        if (productDetailsId != null) {
            stmt.bindLong(1, productDetailsId);
        }

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
        // Primitive fields have no null case, so they are bound every time, which keeps the NOT
        // NULL columns filled.
        stmt.bindLong(3, entity.getCategoryId());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(4, productName);
        }

        String productDescription = entity.getProductDescription();
        if (productDescription != null) {
            stmt.bindString(5, productDescription);
        }

        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(6, productImage);
        }

        String packingSize = entity.getPackingSize();
        if (packingSize != null) {
            stmt.bindString(7, packingSize);
        }
        // The float is widened to double for the REAL column: 12.5f stays 12.5, but 0.1f is stored
        // as 0.10000000149011612.
        stmt.bindDouble(8, entity.getMrp());
        stmt.bindLong(9, entity.getUnitsPerCase());
        stmt.bindLong(10, entity.getCaseQuantity());
        stmt.bindDouble(11, entity.getQuantity());
        stmt.bindDouble(12, entity.getTotalAmount());
    }

    /**
     * Same binding for a plain Android SQLiteStatement; both overloads must use the same indexes
     * and change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TblCartProducts entity) {
        stmt.clearBindings();

        Long productDetailsId = entity.getProductDetailsId();
        if (productDetailsId != null) {
            stmt.bindLong(1, productDetailsId);
        }

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(2, productId);
        }
        stmt.bindLong(3, entity.getCategoryId());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(4, productName);
        }

        String productDescription = entity.getProductDescription();
        if (productDescription != null) {
            stmt.bindString(5, productDescription);
        }

        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(6, productImage);
        }

        String packingSize = entity.getPackingSize();
        if (packingSize != null) {
            stmt.bindString(7, packingSize);
        }
        stmt.bindDouble(8, entity.getMrp());
        stmt.bindLong(9, entity.getUnitsPerCase());
        stmt.bindLong(10, entity.getCaseQuantity());
        stmt.bindDouble(11, entity.getQuantity());
        stmt.bindDouble(12, entity.getTotalAmount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same code works when they
        // sit inside a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TblCartProducts readEntity(Cursor cursor, int offset) {
        // Builds a new object from one row; only the nullable columns are checked with isNull, and
        // the primitive columns are read directly.
        TblCartProducts entity = new TblCartProducts( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // productDetailsId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // productId
            cursor.getInt(offset + 2), // categoryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // productImage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packingSize
            cursor.getFloat(offset + 7), // mrp
            cursor.getInt(offset + 8), // unitsPerCase
            cursor.getInt(offset + 9), // caseQuantity
            cursor.getDouble(offset + 10), // quantity
            cursor.getFloat(offset + 11) // totalAmount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TblCartProducts entity, int offset) {
        // Fills an existing object in place from the row, with the same offsets and null checks as
        // the constructor form above.
        entity.setProductDetailsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getInt(offset + 2));
        entity.setProductName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPackingSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getFloat narrows the stored REAL back to float, so the 0.10000000149011612 written for
        // 0.1f reads back as 0.1f.
        entity.setMrp(cursor.getFloat(offset + 7));
        entity.setUnitsPerCase(cursor.getInt(offset + 8));
        entity.setCaseQuantity(cursor.getInt(offset + 9));
        entity.setQuantity(cursor.getDouble(offset + 10));
        entity.setTotalAmount(cursor.getFloat(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(TblCartProducts entity, long rowId) {
        // The new rowid becomes the entity's id: inserting with a null id into an empty table
        // gives 1. When an id was already set, rowId equals it.
        entity.setProductDetailsId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TblCartProducts entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getProductDetailsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TblCartProducts entity) {
        // Reads the id directly, so the entity passed here must not be null; a row not yet
        // inserted with an id gives false.
        return entity.getProductDetailsId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update(entity), which writes the row whose _id matches the entity's key.
        return true;
    }
}
