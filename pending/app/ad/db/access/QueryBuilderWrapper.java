package app.ad.db.access;

import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import m.a.b.j.f_2;
import m.a.b.j.h_2;

public class QueryBuilderWrapper {

  public static String logTag = "b";

  public f_2 query;

  /**
   * Each condition is passed to query.a.a and also kept in query.a.b. Does nothing when query is
   * null.
   */
  public QueryBuilderWrapper where(h_2 condition, h_2... moreConditions) {
    if (query == null) {
      return this;
    }
    query.a.a(condition);
    query.a.b.add(condition);
    final int len = moreConditions.length;
    for (int i = 0; i < len; i++) {
      query.a.a(moreConditions[i]);
      query.a.b.add(moreConditions[i]);
    }
    return this;
  }

  /**
   * Never returns null. A missing query or an SQLException gives an empty list, so callers cannot
   * tell a failure from an empty result.
   */
  public List<?> list() {
    List<?> results;
    if (query == null) {
      results = new ArrayList<>();
    } else {
      try {
        results = query.a();
      } catch (SQLException e) {
        try {
          e.printStackTrace();
          if (e instanceof SQLiteFullException) {
          } else if (e instanceof SQLiteCantOpenDatabaseException) {
          } else if (e instanceof SQLiteDatabaseLockedException) {
          } else if (e instanceof SQLiteConstraintException) {
          }
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        results = new ArrayList<>();
      }
    }
    return results;
  }

  public QueryBuilderWrapper(f_2 query, String tag) {
    if (query != null) {
      this.query = query;
    }
    if (TextUtils.isEmpty(tag)) {
      tag = TableAccess.class.getSimpleName();
    }
    // logTag is static, so each construction prepends again: "X-b", then "Y-X-b".
    logTag = tag + "-" + logTag;
  }
}
