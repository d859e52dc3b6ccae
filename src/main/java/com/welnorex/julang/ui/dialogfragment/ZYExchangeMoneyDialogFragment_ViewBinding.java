/*
 * Connects the exchange-money fragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it to the fragment; the six
 * clickable views also get a debouncing listener that forwards to the fragment's onViewClicked,
 * which branches on the clicked view's id. unbind() reverses this once: it drops the target
 * reference, nulls the fragment's view fields and detaches every listener.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorex.julang.R;

public class ZYExchangeMoneyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which uses it as the already-unbound
   * guard.
   */
  public ZYExchangeMoneyDialogFragment target;

  public View container0View;

  public View container1View;

  public View container2View;

  public View container3View;

  public View submitView;

  public View recordView;

  public ZYExchangeMoneyDialogFragment_ViewBinding(final ZYExchangeMoneyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up, then cast to its field type. It is also kept in its own
    // field so unbind() can remove its listener later.
    view = Utils.findRequiredView(source, R.id.cl_container0, "field 'clContainer0' and method 'onViewClicked'");
    // findRequiredView throws when the layout lacks the id, and castView throws when the view is
    // not the field's type; both name the quoted field in their message, so a layout change fails
    // here at bind time rather than later.
    target.clContainer0 = Utils.castView(view, R.id.cl_container0, "field 'clContainer0'", ConstraintLayout.class);
    container0View = view;
    // The debouncing listener drops a click that arrives before its posted reset from the previous
    // click has run, so a fast double tap on a container or on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view itself is passed on, so onViewClicked can tell the six sources apart by
        // getId().
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_container1, "field 'clContainer1' and method 'onViewClicked'");
    target.clContainer1 = Utils.castView(view, R.id.cl_container1, "field 'clContainer1'", ConstraintLayout.class);
    container1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_container2, "field 'clContainer2' and method 'onViewClicked'");
    target.clContainer2 = Utils.castView(view, R.id.cl_container2, "field 'clContainer2'", ConstraintLayout.class);
    container2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_container3, "field 'clContainer3' and method 'onViewClicked'");
    target.clContainer3 = Utils.castView(view, R.id.cl_container3, "field 'clContainer3'", ConstraintLayout.class);
    container3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four amount labels only need to be typed and stored; they take no clicks, so no listener
    // or saved view is kept for them.
    target.tvNum0 = Utils.findRequiredViewAsType(source, R.id.tv_num0, "field 'tvNum0'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
  }

  @Override
  public void unbind() {
    ZYExchangeMoneyDialogFragment target = this.target;
    // A second unbind() throws because the first one cleared target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer0 = null;
    target.clContainer1 = null;
    target.clContainer2 = null;
    target.clContainer3 = null;
    target.tvSubmit = null;
    target.tvRecord = null;
    target.tvNum0 = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;

    // The fragment's fields are already null at this point, so listeners are removed through this
    // binder's own view fields, which also stops clicks from reaching a fragment whose views are
    // gone.
    container0View.setOnClickListener(null);
    container0View = null;
    container1View.setOnClickListener(null);
    container1View = null;
    container2View.setOnClickListener(null);
    container2View = null;
    container3View.setOnClickListener(null);
    container3View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
