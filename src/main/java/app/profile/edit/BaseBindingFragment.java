/*
 * Base for dialog fragments whose subclasses name a layout through getContentLayoutId.
 * onCreateView inflates it with an inflater taken from getContext, keeps it in contentView and
 * binds ButterKnife fields to it. onDestroy releases that binding if one was made.
 */
package app.profile.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.appcompat.app.AppCompatDialogFragment;

public abstract class BaseBindingFragment extends AppCompatDialogFragment {
    public View contentView;
    public Unbinder unbinder;

    public abstract int getContentLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), viewGroup, false);
        this.unbinder = ButterKnife.bind(this, this.contentView);
        return this.contentView;
    }
}
