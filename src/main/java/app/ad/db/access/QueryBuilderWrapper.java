/*
 * Wraps a greenDAO QueryBuilder so that it tolerates null. where chains conditions onto the query,
 * and list runs it, printing any SQLException and returning an empty list, so callers never see a
 * read failure. A wrapper built with a null builder ignores its conditions and always lists
 * nothing.
 */
package app.ad.db.access;

import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class QueryBuilderWrapper {

  private static final String BASE_LOG_TAG = "b";

  /**
   * Shared by all instances: each constructor overwrites it, so it holds the tag of the most
   * recently built wrapper.
   */
  public static String logTag = BASE_LOG_TAG;

  public QueryBuilder query;

  /**
   * Each condition is added to the query's WHERE clause. Does nothing when query is null.
   */
  public QueryBuilderWrapper where(WhereCondition condition, WhereCondition... moreConditions) {
    if (query == null) {
      return this;
    }
    query.where(condition);
    // greenDAO combines separate where calls with AND, so every condition must hold.
    final int len = moreConditions.length;
    for (int i = 0; i < len; i++) {
      query.where(moreConditions[i]);
    }
    return this;
  }

  public List<?> list() {
    List<?> results;
    if (query == null) {
      results = new ArrayList<>();
    } else {
      try {
        results = query.list();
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

  public QueryBuilderWrapper(QueryBuilder query, String tag) {
    if (query != null) {
      this.query = query;
    }
    // A null or empty tag falls back to the simple class name "TableAccess".
    if (TextUtils.isEmpty(tag)) {
      tag = TableAccess.class.getSimpleName();
    }
    // logTag is static; each construction sets it from the base: "X-b", then "Y-b".
    logTag = tag + "-" + BASE_LOG_TAG;
  }
}
