/*
 * Read and write operations on the card and download-file tables, built on AdDaoManager's
 * TableAccess wrappers. Each method fetches a wrapper and returns a neutral result (-1, false or
 * an empty list) when it is null. Otherwise it builds a WHERE query, lists the matches and writes
 * them through the DAO in a transaction. SQLExceptions from the writes go to
 * SdkUtils.handleDbException and never reach the caller.
 */
package app.ad.db;

import app.ad.card.AdvertisementCard;
import app.ad.card.ProductTag;
import app.ad.db.access.QueryBuilderWrapper;
import app.ad.db.access.TableAccess;
import app.utils.SdkUtils;

import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCardDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdDbOperations {

  static {
    Log.isLoggable("AdvertisementLog", Log.VERBOSE);
  }

  /**
   * Returns the downloadId of the first stored card with the same adId, or -1 when the DAO or card
   * is null or no row matches.
   */
  public static long queryDownloadId(AdvertisementCard advertisementCard) {
    TableAccess db = AdDaoManager.getCardDao();
    long downloadId = -1L;
    if ((db != null) && (advertisementCard != null)) {
      QueryBuilderWrapper qb = db.createQueryBuilder();
      qb.where(AdvertisementCardDao.Properties.AdId.eq(advertisementCard.adId));
      List<AdvertisementCard> results = (List) qb.list();
      // qb.list() returns an empty list instead of throwing when the query fails, so a failed read
      // also yields -1.
      if ((results != null) && (results.size() > 0)) {
        downloadId = results.get(0).downloadId;
      }
      Log.d(
          "AdvertisementLog",
          "Download id is : "
              + downloadId
              + " for AdvertisementCard : "
              + advertisementCard);
    }
    return downloadId;
  }

  /**
   * Deletes the card stored under this row id (the table has no separate show id). Returns true
   * whenever a DAO exists, even if the delete threw and was handled.
   */
  public static boolean deleteCard(long adShowId) {
    boolean updated = false;
    TableAccess db = AdDaoManager.getCardDao();
    if (db != null) {
      QueryBuilderWrapper qb = db.createQueryBuilder();
      qb.where(AdvertisementCardDao.Properties.RowId.eq(adShowId));
      List<AdvertisementCard> results = (List) qb.list();
      try {
        db.daoSession.deleteInTx(results);
      } catch (SQLException e) {
        SdkUtils.handleDbException(null, e);
      }
      updated = true;
    }

    return updated;
  }


  /**
   * Deletes every download-file row whose label equals id and whose link equals link; the two
   * where calls must both hold. Returns false only when the DAO is missing or either argument is
   * empty.
   */
  public static boolean deleteDownloadFile(String id, String link) {
    boolean result = false;
    TableAccess db = AdDaoManager.getDownloadFileDao();
    if ((db != null) && (!TextUtils.isEmpty(link)) && (!TextUtils.isEmpty(id))) {
      QueryBuilderWrapper qb = db.createQueryBuilder();
      qb.where(AdDownloadFileDao.Properties.Label.eq(id));
      qb.where(AdDownloadFileDao.Properties.Link.eq(link));
      List<ProductTag> results = (List) qb.list();
      try {
        db.daoSession.deleteInTx(results);
      } catch (SQLException e) {
        SdkUtils.handleDbException(null, e);
      }
      result = true;
    }
    return result;
  }

  /**
   * Collects the link of every download-file row labelled id, in query order. An empty list means
   * no DAO, an empty id or no match.
   */
  public static List<String> queryFilePaths(String id) {
    List<String> results = new ArrayList<>();
    TableAccess db = AdDaoManager.getDownloadFileDao();
    if ((db != null) && (!TextUtils.isEmpty(id))) {
      QueryBuilderWrapper qb = db.createQueryBuilder();
      qb.where(AdDownloadFileDao.Properties.Label.eq(id));
      List<ProductTag> resultList = (List) qb.list();
      if ((resultList != null) && (resultList.size() > 0)) {
        for (ProductTag productTag : resultList) {
          results.add(productTag.link);
        }
      }
    }
    return results;
  }

  /**
   * Deletes the cards whose time is fromTime or later. Does nothing when no card DAO is available.
   */
  public static void clearCards(long fromTime) {
    TableAccess db = AdDaoManager.getCardDao();
    if (db != null) {
      QueryBuilderWrapper qb = db.createQueryBuilder();
      // ge makes the bound inclusive: with fromTime 1000, cards at 1000 and 1500 are deleted and
      // one at 999 stays.
      qb.where(AdvertisementCardDao.Properties.Time.ge(fromTime));
      try {
        db.daoSession.deleteInTx((List) qb.list());
      } catch (SQLException e) {
        SdkUtils.handleDbException(null, e);
      }
    }
  }

  /**
   * Copies the download id, status, progress and package name onto every stored card with the same
   * adId. Each row is written in its own transaction, so one failed update does not stop the loop.
   * Returns true when at least one row matched.
   */
  public static boolean updateDownloadId(AdvertisementCard advertisementCard, long downloadId) {
    boolean result = false;
    TableAccess db = AdDaoManager.getCardDao();
    if ((db != null) && (advertisementCard != null)) {
      QueryBuilderWrapper qb = db.createQueryBuilder();
      qb.where(AdvertisementCardDao.Properties.AdId.eq(advertisementCard.adId));
      List<AdvertisementCard> results = (List) qb.list();
      if ((results != null) && (results.size() > 0)) {
        for (AdvertisementCard item : results) {
          item.downloadId = downloadId;
          item.downloadStatus = advertisementCard.downloadStatus;
          item.downloadProgress = advertisementCard.downloadProgress;
          item.packageName = advertisementCard.packageName;
          try {
            db.daoSession.updateInTx(Arrays.asList(item));
          } catch (SQLException e) {
            SdkUtils.handleDbException(null, e);
          }
        }
        result = true;
      }
    }
    return result;
  }

  /**
   * Stamps the card with id as its downloadId, reportEvent as 1 or 0, and the event name, then
   * inserts it or replaces the row with the same key. The card object is changed in place even
   * when the write fails.
   */
  public static boolean updateCard(
      AdvertisementCard advertisementCard, String event, long id, boolean reportEvent) {
    boolean updated = false;
    TableAccess db = AdDaoManager.getCardDao();
    if (db != null) {
      advertisementCard.downloadId = id;
      advertisementCard.reportEvent = reportEvent ? 1 : 0;
      advertisementCard.event = event;
      try {
        db.daoSession.insertOrReplace(advertisementCard);
      } catch (SQLException e) {
        SdkUtils.handleDbException(null, e);
      }
      updated = true;
    }
    return updated;
  }

  /**
   * Stores one download-file row labelled id with the given link. When either string is empty or
   * the DAO is missing, nothing is written and false is returned.
   */
  public static boolean insertDownloadFile(String id, String link) {
    boolean result = false;
    TableAccess db = AdDaoManager.getDownloadFileDao();
    if ((db != null) && (!TextUtils.isEmpty(id)) && (!TextUtils.isEmpty(link))) {
      final ProductTag productTag = new ProductTag();
      productTag.link = link;
      productTag.label = id;
      try {
        List<ProductTag> items = Arrays.asList(productTag);
        db.daoSession.insertInTx(items);
      } catch (SQLException e) {
        SdkUtils.handleDbException(null, e);
      }
      result = true;
    }
    return result;
  }
}
