/*
 * Maps AdvertisementCard objects onto the 38 columns of ADVERTISEMENT_CARD for greenDAO, keyed by
 * the Long rowId in COL_ID. Each column has one position that is used three ways: as its Property
 * ordinal, as its bind slot (ordinal + 1) in bindValues, and as its cursor column (offset +
 * ordinal) in readEntity. Adding, removing or moving a column therefore means changing all of
 * them, and the constructor call, in step. Object fields (Long and String) are bound only when
 * non-null and read back with a null check; primitive fields are always bound and read without
 * one.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.ad.card.AdvertisementCard;
import app.ad.card.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of the stored ad cards (table ADVERTISEMENT_CARD of ad.db), one column per argument of
 * AdvertisementCard's long constructor, in its order.
 */
public class AdvertisementCardDao extends AbstractDao<AdvertisementCard, Long> {

    /**
     * Table name that greenDAO builds its SQL statements from.
     */
    public static final String TABLENAME = "ADVERTISEMENT_CARD";

    /** The columns, in table order. */
    public static class Properties {
        /**
         * The only property flagged as primary key. Being a Long, it is null for a card not yet
         * inserted, and its column is COL_ID rather than the _id used by AD_DOWNLOAD_FILE.
         */
        public static final Property RowId = new Property(0, Long.class, "rowId", true, "COL_ID");
        /**
         * A primitive long, so it is always written (0 if never set) and never read back as null.
         */
        public static final Property AdId = new Property(1, long.class, "adId", false, "AID");
        /**
         * Several columns carry short names that differ from their fields (AID, EID, TID, EX), so
         * queries should use Properties.X.columnName rather than the field name.
         */
        public static final Property EventId = new Property(2, String.class, "eventId", false, "EID");
        public static final Property TrackId = new Property(3, String.class, "trackId", false, "TID");
        public static final Property AdsFrom = new Property(4, String.class, "adsFrom", false, "ADS_FROM");
        public static final Property Extra = new Property(5, String.class, "extra", false, "EX");
        /**
         * This DAO stores and returns it as one String; nothing here splits it into separate URLs.
         */
        public static final Property ClickMonitorUrlsStr = new Property(6, String.class, "clickMonitorUrlsStr", false, "CLICK_MONITOR_URLS_STR");
        public static final Property ViewMonitorUrlsStr = new Property(7, String.class, "viewMonitorUrlsStr", false, "VIEW_MONITOR_URLS_STR");
        public static final Property DspName = new Property(8, String.class, "dspName", false, "DSP_NAME");
        /**
         * The appUrl field lives in column AD_MESSAGE, another column name that does not follow
         * its field.
         */
        public static final Property AppUrl = new Property(9, String.class, "appUrl", false, "AD_MESSAGE");
        /**
         * Ordinals 10 to 15 are plain ints, bound to slots 11 to 16 and read with getInt.
         */
        public static final Property Template = new Property(10, int.class, "template", false, "TEMPLATE");
        public static final Property ExternalApp = new Property(11, int.class, "externalApp", false, "EXTERNAL_APP");
        public static final Property ShowShare = new Property(12, int.class, "showShare", false, "SHOW_SHARE");
        public static final Property PlaySound = new Property(13, int.class, "playSound", false, "PLAY_SOUND");
        public static final Property ReportEvent = new Property(14, int.class, "reportEvent", false, "REPORT_EVENT");
        public static final Property AdDuration = new Property(15, int.class, "adDuration", false, "AD_DURATION");
        public static final Property ImageUrl = new Property(16, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property LocalImageFilePath = new Property(17, String.class, "localImageFilePath", false, "LOCAL_IMAGE_FILE_PATH");
        /**
         * clickType is stored in column TYPE and sits at ordinal 18 between two String columns, so
         * the order follows the table, not the field types.
         */
        public static final Property ClickType = new Property(18, int.class, "clickType", false, "TYPE");
        public static final Property ClickUrl = new Property(19, String.class, "clickUrl", false, "CLICK_URL");
        public static final Property AdChannelId = new Property(20, String.class, "adChannelId", false, "AD_CHANNEL_ID");
        public static final Property AdChannelName = new Property(21, String.class, "adChannelName", false, "AD_CHANNEL_NAME");
        public static final Property AdChannelType = new Property(22, String.class, "adChannelType", false, "AD_CHANNEL_TYPE");
        public static final Property AdChannelImage = new Property(23, String.class, "adChannelImage", false, "AD_CHANNEL_IMAGE");
        public static final Property DocId = new Property(24, String.class, "docId", false, "DOC_ID");
        public static final Property DeepLinkUrl = new Property(25, String.class, "deepLinkUrl", false, "DEEPLINK_URL");
        public static final Property HybridContentString = new Property(26, String.class, "hybridContentString", false, "HYBRID_CONTENT_STRING");
        public static final Property Net = new Property(27, String.class, "net", false, "NET");
        public static final Property Event = new Property(28, String.class, "event", false, "EVENT");
        /**
         * Ordinal 29, so bind slot 30 and cursor column offset + 29.
         */
        public static final Property Time = new Property(29, long.class, "time", false, "TIME");
        /**
         * Column PACKAGE_NAME, the same name the AD_DOWNLOAD_FILE table uses for its label field.
         */
        public static final Property PackageName = new Property(30, String.class, "packageName", false, "PACKAGE_NAME");
        /**
         * From here to the end every property is primitive, so slots 32 to 38 are bound
         * unconditionally.
         */
        public static final Property DownloadId = new Property(31, long.class, "downloadId", false, "DOWNLOAD_ID");
        public static final Property ExpireTime = new Property(32, long.class, "expireTime", false, "EXPIRE_TIME");
        public static final Property StartTime = new Property(33, long.class, "startTime", false, "START_TIME");
        public static final Property StartAppStore = new Property(34, int.class, "startAppStore", false, "START_APP_STORE");
        public static final Property Position = new Property(35, int.class, "position", false, "POSITION");
        public static final Property DownloadStatus = new Property(36, int.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        /**
         * The last ordinal is 37, which gives 38 columns and a highest bind slot of 38.
         */
        public static final Property DownloadProgress = new Property(37, int.class, "downloadProgress", false, "DOWNLOAD_PROGRESS");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public AdvertisementCardDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to AbstractDao together with the config.
     */
    public AdvertisementCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertisementCard entity) {
        // Clears every slot so that a null object field below leaves its slot NULL, rather than a
        // value bound for the previous card on this statement.
        stmt.clearBindings();
        // With rowId null, slot 1 stays NULL and the card is written without a key of its own.
        if (entity.rowId != null) {
            stmt.bindLong(1, entity.rowId);
        }
        // Primitive fields are bound with no null check; an unset one is stored as 0.
        stmt.bindLong(2, entity.adId);
        if (entity.eventId != null) {
            stmt.bindString(3, entity.eventId);
        }
        if (entity.trackId != null) {
            stmt.bindString(4, entity.trackId);
        }
        if (entity.adsFrom != null) {
            stmt.bindString(5, entity.adsFrom);
        }
        if (entity.extra != null) {
            stmt.bindString(6, entity.extra);
        }
        if (entity.clickMonitorUrlsStr != null) {
            // The monitor URL strings go in whole, one slot each.
            stmt.bindString(7, entity.clickMonitorUrlsStr);
        }
        if (entity.viewMonitorUrlsStr != null) {
            stmt.bindString(8, entity.viewMonitorUrlsStr);
        }
        if (entity.dspName != null) {
            stmt.bindString(9, entity.dspName);
        }
        if (entity.appUrl != null) {
            stmt.bindString(10, entity.appUrl);
        }
        // Slots 11 to 16 take the six int fields; bindLong widens each int.
        stmt.bindLong(11, entity.template);
        stmt.bindLong(12, entity.externalApp);
        stmt.bindLong(13, entity.showShare);
        stmt.bindLong(14, entity.playSound);
        stmt.bindLong(15, entity.reportEvent);
        stmt.bindLong(16, entity.adDuration);
        if (entity.imageUrl != null) {
            stmt.bindString(17, entity.imageUrl);
        }
        if (entity.localImageFilePath != null) {
            stmt.bindString(18, entity.localImageFilePath);
        }
        // clickType goes to slot 19 between String slots, matching its ordinal 18.
        stmt.bindLong(19, entity.clickType);
        if (entity.clickUrl != null) {
            stmt.bindString(20, entity.clickUrl);
        }
        if (entity.adChannelId != null) {
            stmt.bindString(21, entity.adChannelId);
        }
        if (entity.adChannelName != null) {
            stmt.bindString(22, entity.adChannelName);
        }
        if (entity.adChannelType != null) {
            stmt.bindString(23, entity.adChannelType);
        }
        if (entity.adChannelImage != null) {
            stmt.bindString(24, entity.adChannelImage);
        }
        if (entity.docId != null) {
            stmt.bindString(25, entity.docId);
        }
        if (entity.deepLinkUrl != null) {
            stmt.bindString(26, entity.deepLinkUrl);
        }
        if (entity.hybridContentString != null) {
            stmt.bindString(27, entity.hybridContentString);
        }
        if (entity.net != null) {
            stmt.bindString(28, entity.net);
        }
        if (entity.event != null) {
            stmt.bindString(29, entity.event);
        }
        // time, ordinal 29, goes in slot 30.
        stmt.bindLong(30, entity.time);
        if (entity.packageName != null) {
            stmt.bindString(31, entity.packageName);
        }
        // Slots 32 to 38 are all primitive and so always bound.
        stmt.bindLong(32, entity.downloadId);
        stmt.bindLong(33, entity.expireTime);
        stmt.bindLong(34, entity.startTime);
        stmt.bindLong(35, entity.startAppStore);
        stmt.bindLong(36, entity.position);
        stmt.bindLong(37, entity.downloadStatus);
        // Slot 38 is the last; SQLite numbers bind slots from 1, hence ordinal 37 + 1.
        stmt.bindLong(38, entity.downloadProgress);
    }

    /**
     * Same mapping for the platform SQLiteStatement. Any change to one overload must be copied
     * into the other, or the two write paths will disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertisementCard entity) {
        // Without this clear, a null field would keep the previous card's value in its slot.
        stmt.clearBindings();
        if (entity.rowId != null) {
            stmt.bindLong(1, entity.rowId);
        }
        stmt.bindLong(2, entity.adId);
        if (entity.eventId != null) {
            stmt.bindString(3, entity.eventId);
        }
        if (entity.trackId != null) {
            stmt.bindString(4, entity.trackId);
        }
        if (entity.adsFrom != null) {
            stmt.bindString(5, entity.adsFrom);
        }
        if (entity.extra != null) {
            stmt.bindString(6, entity.extra);
        }
        if (entity.clickMonitorUrlsStr != null) {
            stmt.bindString(7, entity.clickMonitorUrlsStr);
        }
        if (entity.viewMonitorUrlsStr != null) {
            stmt.bindString(8, entity.viewMonitorUrlsStr);
        }
        if (entity.dspName != null) {
            stmt.bindString(9, entity.dspName);
        }
        if (entity.appUrl != null) {
            stmt.bindString(10, entity.appUrl);
        }
        // int slots 11 to 16, as in the other overload.
        stmt.bindLong(11, entity.template);
        stmt.bindLong(12, entity.externalApp);
        stmt.bindLong(13, entity.showShare);
        stmt.bindLong(14, entity.playSound);
        stmt.bindLong(15, entity.reportEvent);
        stmt.bindLong(16, entity.adDuration);
        if (entity.imageUrl != null) {
            stmt.bindString(17, entity.imageUrl);
        }
        if (entity.localImageFilePath != null) {
            stmt.bindString(18, entity.localImageFilePath);
        }
        stmt.bindLong(19, entity.clickType);
        if (entity.clickUrl != null) {
            stmt.bindString(20, entity.clickUrl);
        }
        if (entity.adChannelId != null) {
            stmt.bindString(21, entity.adChannelId);
        }
        if (entity.adChannelName != null) {
            stmt.bindString(22, entity.adChannelName);
        }
        if (entity.adChannelType != null) {
            stmt.bindString(23, entity.adChannelType);
        }
        if (entity.adChannelImage != null) {
            stmt.bindString(24, entity.adChannelImage);
        }
        if (entity.docId != null) {
            stmt.bindString(25, entity.docId);
        }
        if (entity.deepLinkUrl != null) {
            stmt.bindString(26, entity.deepLinkUrl);
        }
        if (entity.hybridContentString != null) {
            stmt.bindString(27, entity.hybridContentString);
        }
        if (entity.net != null) {
            stmt.bindString(28, entity.net);
        }
        if (entity.event != null) {
            stmt.bindString(29, entity.event);
        }
        // Slot 30 for time, matching ordinal 29 in both overloads.
        stmt.bindLong(30, entity.time);
        if (entity.packageName != null) {
            stmt.bindString(31, entity.packageName);
        }
        stmt.bindLong(32, entity.downloadId);
        stmt.bindLong(33, entity.expireTime);
        stmt.bindLong(34, entity.startTime);
        stmt.bindLong(35, entity.startAppStore);
        stmt.bindLong(36, entity.position);
        stmt.bindLong(37, entity.downloadStatus);
        // downloadProgress closes the list at slot 38.
        stmt.bindLong(38, entity.downloadProgress);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Builds a new card from one cursor row through the 38-argument constructor, turning NULL
     * object columns into null.
     */
    @Override
    public AdvertisementCard readEntity(Cursor cursor, int offset) {
        // Arguments go in ordinal order starting at offset. With offset 0, time comes from column
        // 29 and downloadProgress from column 37; in a cursor where the card's columns start at 5,
        // they come from 34 and 42.
        return new AdvertisementCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getInt(offset + 11),
                cursor.getInt(offset + 12),
                cursor.getInt(offset + 13),
                cursor.getInt(offset + 14),
                cursor.getInt(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.getInt(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27),
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28),
                cursor.getLong(offset + 29),
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30),
                cursor.getLong(offset + 31),
                cursor.getLong(offset + 32),
                cursor.getLong(offset + 33),
                cursor.getInt(offset + 34),
                cursor.getInt(offset + 35),
                cursor.getInt(offset + 36),
                cursor.getInt(offset + 37));
    }

    /**
     * Refills an existing card in place, field by field, reading the columns the same way as the
     * constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, AdvertisementCard entity, int offset) {
        entity.rowId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // adId and the other primitives are read without a null check, so their columns are
        // expected to hold numbers.
        entity.adId = cursor.getLong(offset + 1);
        entity.eventId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.trackId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.adsFrom = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.extra = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.clickMonitorUrlsStr = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.viewMonitorUrlsStr = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.dspName = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        // Column 9 (AD_MESSAGE) fills appUrl.
        entity.appUrl = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        // Ordinals 10 to 15 are read with getInt to match the int fields they fill.
        entity.template = cursor.getInt(offset + 10);
        entity.externalApp = cursor.getInt(offset + 11);
        entity.showShare = cursor.getInt(offset + 12);
        entity.playSound = cursor.getInt(offset + 13);
        entity.reportEvent = cursor.getInt(offset + 14);
        entity.adDuration = cursor.getInt(offset + 15);
        entity.imageUrl = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.localImageFilePath = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        // clickType comes from column 18 (TYPE).
        entity.clickType = cursor.getInt(offset + 18);
        entity.clickUrl = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.adChannelId = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.adChannelName = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.adChannelType = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.adChannelImage = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        // Object columns such as docId keep the NULL-to-null rule used when binding.
        entity.docId = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.deepLinkUrl = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.hybridContentString = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.net = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.event = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        // Ordinal 29 again, matching bind slot 30.
        entity.time = cursor.getLong(offset + 29);
        entity.packageName = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.downloadId = cursor.getLong(offset + 31);
        // expireTime and startTime come from columns 32 and 33 after offset.
        entity.expireTime = cursor.getLong(offset + 32);
        entity.startTime = cursor.getLong(offset + 33);
        entity.startAppStore = cursor.getInt(offset + 34);
        entity.position = cursor.getInt(offset + 35);
        entity.downloadStatus = cursor.getInt(offset + 36);
        entity.downloadProgress = cursor.getInt(offset + 37);
    }

    /**
     * Called after an insert with the row id the insert returned. Storing it in rowId lets the
     * same object be updated or deleted later, and the value is also returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(AdvertisementCard entity, long rowId) {
        entity.rowId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(AdvertisementCard entity) {
        // A null card yields a null key instead of throwing.
        return entity != null ? entity.rowId : null;
    }

    @Override
    public boolean hasKey(AdvertisementCard entity) {
        // A null rowId means the card has no stored row yet; the card itself must not be null
        // here, unlike in getKey.
        return entity.rowId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO the entity may be modified, so row ids from inserts can be
        // written back into it.
        return true;
    }
}
