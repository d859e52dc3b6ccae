/*
 * Connects ZYHomeFragmentChildFragment to its layout. The constructor looks up the list, the
 * refresh layout and the countdown view in source by id and stores them in the fragment's fields,
 * and unbind sets them back to null. Butter Knife throws if an id is missing or has another type.
 */
package com.welnorex.julang.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZYHomeFragmentChildFragment_ViewBinding implements Unbinder {
  public ZYHomeFragmentChildFragment target;

  public ZYHomeFragmentChildFragment_ViewBinding(ZYHomeFragmentChildFragment target, View source) {
    this.target = target;

    target.recyContent = Utils.findRequiredViewAsType(source, R.id.recy_content, "field 'recyContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zyCountView = Utils.findRequiredViewAsType(source, R.id.zy_count_view, "field 'zyCountView'", ZssCountDownTextView.class);
  }

  @Override
  public void unbind() {
    ZYHomeFragmentChildFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyContent = null;
    target.refreshLayout = null;
    target.zyCountView = null;
  }
}
