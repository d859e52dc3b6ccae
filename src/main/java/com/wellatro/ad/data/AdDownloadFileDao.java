/*
 * Maps ProductTag objects onto the three columns of AD_DOWNLOAD_FILE for greenDAO. bindValues
 * writes tagId, label and link into statement slots 1 to 3, and readEntity builds or refills a
 * ProductTag from cursor columns starting at offset. tagId is the Long key held in _id. Property
 * ordinals, bind slots (ordinal + 1) and cursor offsets must stay in one order.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.ad.card.ProductTag;
import app.ad.card.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of the downloaded ad files (table AD_DOWNLOAD_FILE of ad.db): an app's package name and its
 * file.
 */
public class AdDownloadFileDao extends AbstractDao<ProductTag, Long> {

    public static final String TABLENAME = "AD_DOWNLOAD_FILE";

    /** The columns, in table order. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "tagId", true, "_id");
        /**
         * The label field is stored in column PACKAGE_NAME and link in LOCAL_FILE, so queries
         * should go through these Property objects rather than the field names.
         */
        public static final Property Label = new Property(1, String.class, "label", false, "PACKAGE_NAME");
        public static final Property Link = new Property(2, String.class, "link", false, "LOCAL_FILE");
    }

    public AdDownloadFileDao(DaoConfig config) {
        super(config);
    }

    public AdDownloadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductTag entity) {
        // Clearing first makes every slot left unbound by a null field NULL, instead of holding a
        // value bound for an earlier entity on the same statement.
        stmt.clearBindings();
        if (entity.tagId != null) {
            stmt.bindLong(1, entity.tagId);
        }
        if (entity.label != null) {
            stmt.bindString(2, entity.label);
        }
        if (entity.link != null) {
            stmt.bindString(3, entity.link);
        }
    }

    /**
     * Same binding for the platform statement type; the two overloads must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductTag entity) {
        stmt.clearBindings();
        if (entity.tagId != null) {
            stmt.bindLong(1, entity.tagId);
        }
        if (entity.label != null) {
            stmt.bindString(2, entity.label);
        }
        if (entity.link != null) {
            stmt.bindString(3, entity.link);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProductTag readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; with offset 3, label is
        // read from column 4.
        return new ProductTag(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ProductTag entity, int offset) {
        entity.tagId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.label = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.link = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(ProductTag entity, long rowId) {
        // Stores the row id from the insert so the same object can later be updated or deleted.
        entity.tagId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ProductTag entity) {
        return entity != null ? entity.tagId : null;
    }

    @Override
    public boolean hasKey(ProductTag entity) {
        // A null tagId means the object has no stored row yet.
        return entity.tagId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
