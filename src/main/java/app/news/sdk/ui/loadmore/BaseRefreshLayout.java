package app.news.sdk.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The news SDK's pull-to-refresh container: a list inside it is pulled down to refresh.
 */
public class BaseRefreshLayout extends SwipeRefreshLayout {

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
