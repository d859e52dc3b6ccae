package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnorex.zss.utils.ZssStatusBarUtil;

import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment: inflates getContentLayoutId(), binds it with ButterKnife, then lets subclasses
 * set up views in initViews.
 */
public abstract class BaseTabFragment extends Fragment {
    public Unbinder unbinder;
    /**
     * The tab's requests. They are cancelled with its view, so an answer that comes after the
     * screen has closed touches neither a detached fragment nor unbound views.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreateView, so it stays null if no view was ever created.
        Unbinder unbinder2 = this.unbinder;
        if (unbinder2 != null) {
            unbinder2.unbind();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            initViews(view);
            return;
        }
        throw null;
    }

    public final void showToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    public void reset() {
    }

    public abstract int getContentLayoutId();

    public abstract void initViews(View view);

    public int getTopLayoutId() {
        return 0;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false; the fragment manager attaches the returned view.
            View inflate = layoutInflater.inflate(getContentLayoutId(), viewGroup, false);
            Unbinder unbinder = ButterKnife.bind(this, inflate);
            this.unbinder = unbinder;
            // A non-zero getTopLayoutId gets a status-bar top margin on that layout; 0 means none.
            if (getTopLayoutId() != 0) {
                ZssStatusBarUtil.setMarginForTopLayout(inflate, getTopLayoutId(), requireActivity());
            }
            return inflate;
        }
        throw null;
    }
}
