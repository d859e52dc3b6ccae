package app.profile.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnorex.zss.ui.ZssBaseFullScreenDialogFragment;

import rx.subscriptions.CompositeSubscription;

/**
 * Same binding lifecycle as BaseBindingFragment, built on the full-screen dialog base.
 */
public abstract class BaseFullScreenBindingFragment extends ZssBaseFullScreenDialogFragment {
    public Unbinder unbinder;
    /**
     * The page's requests. They are cancelled with its view, so an answer that comes after the
     * page has closed touches neither a detached fragment nor unbound views.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        // unbinder stays null if no view was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the inflater passed in and keeps no reference to the inflated view.
        View inflate = layoutInflater.inflate(getContentLayoutId(), viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }
}
