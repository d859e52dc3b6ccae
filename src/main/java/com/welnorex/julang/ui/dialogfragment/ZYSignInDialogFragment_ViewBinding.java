/*
 * Binds the sign-in fragment's views. The constructor resolves each required view by id into the
 * target's fields and gives the sign button and the title layout debounced click listeners that
 * both call onViewClicked. unbind clears those fields and listeners.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;

public class ZYSignInDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  public ZYSignInDialogFragment target;

  public View signView;

  public View titleLayout;

  public ZYSignInDialogFragment_ViewBinding(final ZYSignInDialogFragment target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ZssTitleView.class);
    // The sign button is both a field and a click source, so it is looked up once, then cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyContent = Utils.findRequiredViewAsType(source, R.id.recy_content, "field 'recyContent'", RecyclerView.class);
    target.tvSignedDate = Utils.findRequiredViewAsType(source, R.id.tv_signed_date, "field 'tvSignedDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv28 = Utils.findRequiredViewAsType(source, R.id.tv_28, "field 'tv28'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_title, "method 'onViewClicked'");
    titleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZYSignInDialogFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvSign = null;
    target.recyContent = null;
    target.tvSignedDate = null;
    target.tvNum = null;
    target.tv28 = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    signView.setOnClickListener(null);
    signView = null;
    titleLayout.setOnClickListener(null);
    titleLayout = null;
  }
}
