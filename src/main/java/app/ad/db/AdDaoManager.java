/*
 * Lazily opens the "ad.db" greenDAO database and hands out TableAccess wrappers for the card and
 * download-file DAOs. The helper, master and session are static and shared, so every wrapper uses
 * the same session. If opening fails, the exception is printed and daoSession stays null, so both
 * getters return null and later calls try to open again.
 */
package app.ad.db;

import app.ad.card.DaoMaster;
import app.ad.card.DaoSession;
import app.ad.db.access.TableAccess;
import app.sdk.AdSdk;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AdDaoManager {

  public static DaoMaster.DevOpenHelper dbHelper;
  public static DaoMaster daoMaster;
  public static DaoSession daoSession;

  public static DaoSession getDaoSession() {
    try {
      if (daoSession == null) {
        dbHelper = new DaoMaster.DevOpenHelper(AdSdk.getInstance().getContext(), "ad.db", null);
        daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
        daoSession = daoMaster.newSession(IdentityScopeType.Session);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return daoSession;
  }

  public static TableAccess getCardDao() {
    TableAccess tableAccess = null;
    // getDaoSession is called for each check, but after the first success it returns the cached
    // session without reopening.
    if ((getDaoSession() != null) && (getDaoSession().advertisementCardDao != null)) {
      tableAccess = new TableAccess(getDaoSession().advertisementCardDao, "AdvertisementCardDao");
    }
    return tableAccess;
  }

  public static TableAccess getDownloadFileDao() {
    TableAccess tableAccess = null;
    if ((getDaoSession() != null) && (getDaoSession().adDownloadFileDao != null)) {
      tableAccess = new TableAccess(getDaoSession().adDownloadFileDao, "AdDownloadFileDao");
    }
    return tableAccess;
  }
}
