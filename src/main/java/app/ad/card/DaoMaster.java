/*
 * Sets up the greenDAO storage for ad cards and downloaded ad files. SchemaOpenHelper creates the
 * ADVERTISEMENT_CARD and AD_DOWNLOAD_FILE tables when the database is first created, DaoMaster
 * registers one DaoConfig per DAO class over the opened database, and newSession hands those
 * shared configs to each DaoSession.
 */
package app.ad.card;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCardDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; Android's SQLiteOpenHelper calls
     * onUpgrade when a stored database has a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Columns follow the parameter order of the long AdvertisementCard constructor;
            // primitive fields map to NOT NULL columns, and COL_ID autoincrements, so rowId may
            // stay null until a row is inserted.
            String cardSql = "CREATE TABLE "
                    + "\"ADVERTISEMENT_CARD\" (\"COL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"AID\" INTEGER NOT NULL ,\"EID\" TEXT,\"TID\" TEXT,\"ADS_FROM\" TEXT,\"EX\" TEXT,\"CLICK_MONITOR_URLS_STR\" TEXT,\"VIEW_MONITOR_URLS_STR\" TEXT,\"DSP_NAME\" TEXT,\"AD_MESSAGE\" TEXT,\"TEMPLATE\" INTEGER NOT NULL ,\"EXTERNAL_APP\" INTEGER NOT NULL ,\"SHOW_SHARE\" INTEGER NOT NULL ,\"PLAY_SOUND\" INTEGER NOT NULL ,\"REPORT_EVENT\" INTEGER NOT NULL ,\"AD_DURATION\" INTEGER NOT NULL ,\"IMAGE_URL\" TEXT,\"LOCAL_IMAGE_FILE_PATH\" TEXT,\"TYPE\" INTEGER NOT NULL ,\"CLICK_URL\" TEXT,\"AD_CHANNEL_ID\" TEXT,\"AD_CHANNEL_NAME\" TEXT,\"AD_CHANNEL_TYPE\" TEXT,\"AD_CHANNEL_IMAGE\" TEXT,\"DOC_ID\" TEXT,\"DEEPLINK_URL\" TEXT,\"HYBRID_CONTENT_STRING\" TEXT,\"NET\" TEXT,\"EVENT\" TEXT,\"TIME\" INTEGER NOT NULL ,\"PACKAGE_NAME\" TEXT,\"DOWNLOAD_ID\" INTEGER NOT NULL ,\"EXPIRE_TIME\" INTEGER NOT NULL ,\"START_TIME\" INTEGER NOT NULL ,\"START_APP_STORE\" INTEGER NOT NULL ,\"POSITION\" INTEGER NOT NULL ,\"DOWNLOAD_STATUS\" INTEGER NOT NULL ,\"DOWNLOAD_PROGRESS\" INTEGER NOT NULL );";
            db.execSQL(cardSql);
            String downloadSql = "CREATE TABLE "
                    + "\"AD_DOWNLOAD_FILE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PACKAGE_NAME\" TEXT,\"LOCAL_FILE\" TEXT);";
            db.execSQL(downloadSql);
        }
    }

    public static class DevOpenHelper extends SchemaOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Each DAO class gets its own DaoConfig over the same wrapped database, and daoConfigMap
        // keeps them for every session created later.
        DaoConfig cardConfig = new DaoConfig(this.db, AdvertisementCardDao.class);
        daoConfigMap.put(AdvertisementCardDao.class, cardConfig);
        DaoConfig downloadConfig = new DaoConfig(this.db, AdDownloadFileDao.class);
        daoConfigMap.put(AdDownloadFileDao.class, downloadConfig);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, one session returns the same object for the same key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
