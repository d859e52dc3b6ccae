/*
 * Looks up the title, list and refresh layout in the record fragment's inflated view and stores
 * them on its fields, which initView and initEvent then use; findRequiredViewAsType throws at bind
 * time if an id is missing or the view is of another type.
 */
package com.welnorex.julang.ui.dialogfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnorex.julang.R;
import com.welnorex.zss.widget.ZssTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the title, list and refresh layout for the record dialog. None of them take clicks, so unbind()
 * only clears fields.
 */
public class ZYExchangeRecordDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind(), so a second call reaches the IllegalStateException.
   */
  public ZYExchangeRecordDialogFragment target;

  public ZYExchangeRecordDialogFragment_ViewBinding(ZYExchangeRecordDialogFragment target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, 2131232028, "field 'titleView'", ZssTitleView.class);
    target.recyContent = Utils.findRequiredViewAsType(source, R.id.recy_content, "field 'recyContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZYExchangeRecordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyContent = null;
    target.refreshLayout = null;
  }
}
