/*
 * A view holder that adds nothing to BaseViewHolder; it only hands the item view to the
 * superclass.
 */
package com.wellatro.newssdk.widget.cardview;

import android.view.View;

import com.wellatro.newssdk.libraries.bra.BaseViewHolder;

public class NoMoreViewHolder extends BaseViewHolder {

  public NoMoreViewHolder(View itemView) {
    super(itemView);
  }
}
