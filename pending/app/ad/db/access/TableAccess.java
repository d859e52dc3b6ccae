package app.ad.db.access;

import android.text.TextUtils;

import m.a.b.a_2;
import m.a.b.j.f_2;

public class TableAccess {
  /**
   * This field is static, so each new TableAccess with a non-empty tag replaces it for all
   * instances.
   */
  public static String tableName = "a";

  public a_2 daoSession;

  public QueryBuilderWrapper createQueryBuilder() {
    return new QueryBuilderWrapper(new f_2<>(daoSession), tableName);
  }

  public TableAccess(a_2 dao, String tagName) {
    if (dao != null) {
      daoSession = dao;
    }
    if (!TextUtils.isEmpty(tagName)) {
      tableName = tagName;
    }
  }
}
