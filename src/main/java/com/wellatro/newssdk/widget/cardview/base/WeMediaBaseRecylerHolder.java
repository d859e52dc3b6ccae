package com.wellatro.newssdk.widget.cardview.base;

import android.view.View;

import com.wellatro.newssdk.libraries.bra.BaseViewHolder;

/**
 * A news card's holder: finds its views in the row.
 */
public abstract class WeMediaBaseRecylerHolder extends BaseViewHolder {

    public WeMediaBaseRecylerHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
