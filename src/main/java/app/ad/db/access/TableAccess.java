/*
 * Pairs a greenDAO DAO with a tag that each QueryBuilderWrapper it creates uses to set its log
 * tag.
 */
package app.ad.db.access;

import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;

public class TableAccess {
  /**
   * Static and shared, holding the last non-empty tagName given to any constructor; it is used
   * when this instance received none.
   */
  public static String tableName = "a";

  public AbstractDao daoSession;

  private String ownTableName;

  public QueryBuilderWrapper createQueryBuilder() {
    return new QueryBuilderWrapper(daoSession.queryBuilder(),
        ownTableName != null ? ownTableName : tableName);
  }

  public TableAccess(AbstractDao dao, String tagName) {
    if (dao != null) {
      daoSession = dao;
    }
    if (!TextUtils.isEmpty(tagName)) {
      tableName = tagName;
      ownTableName = tagName;
    }
  }
}
