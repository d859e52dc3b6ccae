/*
 * Supplies the load-more footer's layout and the ids of its loading, load-failed and load-ended
 * child views to the LoadMoreView base class.
 */
package app.loadmore;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.libraries.bra.loadmore.LoadMoreView;

public final class LoadMoreFooter extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.ydsdk_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
