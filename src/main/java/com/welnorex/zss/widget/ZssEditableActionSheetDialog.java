/*
 * builder() inflates the sheet layout and creates the Dialog shared by the other methods, so it
 * must run before addSheetItem, show or cancel, which use the dialog and llContent it sets. Each
 * addSheetItem styles the caller's TextView and appends it to llContent, and its number is fixed
 * when it is added. The cancel view dismisses that same dialog.
 */
package com.welnorex.zss.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnorex.zss.R;

/**
 * Bottom action sheet: the items added with addSheetItem, one under the other, above a cancel
 * button. The caller hands in the TextView of each item, so it can change it later. An item's
 * listener gets its place in the sheet, counted from 1. Use: new (context).builder(), add items,
 * show().
 */
public class ZssEditableActionSheetDialog {

    /**
     * Each value holds a hex colour string that addSheetItem passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Black("#222222"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout llContent;

    public ZssEditableActionSheetDialog(Context context) {
        this.context = context;
    }

    public ZssEditableActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.zss_action_sheet, null);
        llContent = view.findViewById(R.id.ll_content);
        // The lambda reads the dialog field only when tapped, by which time the next line has set
        // it.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent background removes the dialog's default window frame, leaving only the
        // inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ZssEditableActionSheetDialog addSheetItem(TextView item, String text, SheetItemColor color,
                                                     OnSheetItemClickListener listener) {
        // The number comes from the children already in llContent: the first item added gets 1,
        // the third gets 3.
        final int which = llContent.getChildCount() + 1;
        item.setText(text);
        item.setTextColor(Color.parseColor(color.getColor()));
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundResource(R.drawable.zss_bg_action_sheet_item);
        item.setOnClickListener(v -> listener.onClick(which));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density));
        // A 1 px gap separates each item from the one above; the first item has none.
        params.topMargin = which > 1 ? 1 : 0;
        llContent.addView(item, params);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }
}
