/*
 * Builds and shows the two feedback popups for a news item: a plain one with a single confirm
 * button, and one listing up to six checkable dislike reasons above or below the tapped item. Both
 * keep their confirm button in the static titleView. The reason panel keeps its texts in the
 * static reasons list and its check marks in selectedFlags, so only one panel's state is live at a
 * time. The check listener and applyTheme read that shared state. Confirming dismisses the window,
 * reports the result through BottomPanelPopup.PanelActions and, for the reason panel, sends the
 * chosen reasons with ReportSender; dismissing clears titleView and tears down the owning
 * BottomPanelPopup.
 */
package app.feedback.panel;

import app.news.sdk.account.AccountPrefs;
import internal.feed.core.util.DisplayUtil;
import app.news.sdk.stat.event.ReportSender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.theme.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class BottomPanelHelper {
    /**
     * Confirm button of the panel now showing; applyTheme recolours it, and dismiss resets it to
     * null only if no newer panel has replaced it.
     */
    public static TextView titleView;
    /**
     * Reason texts of the reason panel, rebuilt on each showing; index i matches checkbox i and
     * selectedFlags[i].
     */
    public static List<String> reasons = new ArrayList<>();
    /**
     * Kept between showings for the same title, so reopening the panel for that item restores the
     * earlier check marks.
     */
    public static boolean[] selectedFlags = new boolean[6];/* 标识当前是哪个FeedBack被勾选 */
    /**
     * Holds the data.title of the item whose selections are in selectedFlags.
     */
    public static String lastDocId;

    /**
     * Every use in this class casts a listener of this type to BottomPanelPopup.PanelActions.
     */
    public interface PanelActionListener {
    }

    /**
     * Shows the no-reason panel just left of the anchor view and returns null, so the window is
     * reached only through its own listeners. Dismiss tolerates a null listener, but the confirm
     * click casts it to BottomPanelPopup.PanelActions unconditionally.
     */
    public static PopupWindow showSimplePanel(Context context, View view, PanelActionListener listener) {
        float density = DisplayUtil.displayMetrics.density;

        int anchorLoc[] = {0, 0};
        view.getLocationOnScreen(anchorLoc);

        LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.ydsdk_list_feedback_noreason, null, false);
        titleView = layout.findViewById(R.id.btnOK);
        BroadcastReceiver mediaReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };

        final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Another panel may have set titleView since this one opened; clearing only this
                // panel's own button keeps that panel's reference intact.
                if (titleView == layout.findViewById(R.id.btnOK)) {
                    titleView = null;
                }
                if (null != listener) {
                    BottomPanelPopup outer = ((BottomPanelPopup.PanelActions) listener).outer;
                    // Nulling popupWindow before removeContentView means a second dismiss on the
                    // owner finds nothing left to close.
                    if (outer.popupWindow != null) {
                        outer.popupWindow.dismiss();
                        outer.popupWindow = null;
                    }
                    outer.removeContentView();
                }
            }
        });

        int x = anchorLoc[0] + 24;
        int y = anchorLoc[1];

        // With density 2, anchor x 500 and left padding 10: 500 + 24 + 10 - 200 = 334 pixels from
        // the screen's left edge.
        x = (int) (x + view.getPaddingLeft() - 100 * density);
        // NO_GRAVITY makes x and y absolute screen coordinates; y is the anchor's top.
        window.showAtLocation(view, Gravity.NO_GRAVITY, x, y);

        layout.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the owner is torn down before onFeedback(false) reports
                // feedback with no reason.
                window.dismiss();
                ((BottomPanelPopup.PanelActions) listener).onFeedback(false);
            }
        });

        return null;
    }

    /**
     * Shows the reason panel for data, with checkboxes filled from data.reasons plus an entry
     * built from the ydsdk_forbid_src string and docId, placed against anchor's screen position
     * inside view's window; returns null. The confirm click needs listener to be a
     * BottomPanelPopup.PanelActions.
     */
    public static PopupWindow showReasonPanel(Context context, View view, View anchor,
                                              BottomPanelPopup.PanelData data, PanelActionListener listener) {
        PopupWindow result = null;
        final String docId = data.docId;
        final List<String> dataReasons = data.reasons;
        final String source = data.title;
        final HashMap<String, String> extras = data.extras;
        // Selections reset when no title is remembered or the title differs, compared ignoring
        // case; the same title keeps the earlier check marks.
        if (TextUtils.isEmpty(lastDocId) || !lastDocId.equalsIgnoreCase(source)) {
            for (int i = 0; i < 6; i++) {
                selectedFlags[i] = false;
            }
            lastDocId = source;
        }

        // The static list is refilled here; the confirm listener reads it when clicked, not when
        // the panel is built.
        reasons.clear();
        float density = DisplayUtil.displayMetrics.density;

        int anchorLoc[] = {0, 0};
        // isInUpperPart is 1 when the anchor's top is at or above mid-screen: on a 2000-pixel
        // screen y 900 gives 1800, not above 2000, so 1; y 1200 gives 2400, so 0.
        anchor.getLocationOnScreen(anchorLoc);
        //item view 所在的item在中点以上还是以下标识
        int isInUpperPart = (anchorLoc[1] * 2 > DisplayUtil.getScreenHeight(AccountPrefs.appContext)) ? 0 : 1;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Six slots fixed by the layout; boxes without a reason get no text or listener and are
        // hidden below.
        final CheckedTextView[] checkBoxes = new CheckedTextView[6];
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.ydsdk_popupwindow_bad_feedback_common, null, false);
        final ImageView hint_top = (ImageView) layout.findViewById(R.id.hint_image_top);
        final ImageView hint_bottom = (ImageView) layout.findViewById(R.id.hint_image_bottom);
        titleView = layout.findViewById(R.id.btnOK);
        BroadcastReceiver mediaReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };


        final PopupWindow window = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);

        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (titleView == layout.findViewById(R.id.btnOK)) {
                    titleView = null;
                }
                if (null != listener) {
                    BottomPanelPopup outer = ((BottomPanelPopup.PanelActions) listener).outer;
                    if (outer.popupWindow != null) {
                        outer.popupWindow.dismiss();
                        outer.popupWindow = null;
                    }
                    outer.removeContentView();
                }
            }
        });

        checkBoxes[0] = (CheckedTextView) layout.findViewById(R.id.reason1);
        checkBoxes[1] = (CheckedTextView) layout.findViewById(R.id.reason2);
        checkBoxes[2] = (CheckedTextView) layout.findViewById(R.id.reason3);
        checkBoxes[3] = (CheckedTextView) layout.findViewById(R.id.reason4);
        checkBoxes[4] = (CheckedTextView) layout.findViewById(R.id.reason5);
        checkBoxes[5] = (CheckedTextView) layout.findViewById(R.id.reason6);

        final CheckedTextView[] boxes = checkBoxes;
        final LinearLayout lastLine = (LinearLayout) layout.findViewById(R.id.last_line);
        final LinearLayout secondLine = (LinearLayout) layout.findViewById(R.id.second_line);
        final LinearLayout firstLine = (LinearLayout) layout.findViewById(R.id.first_line);

        // Takes at most five item reasons, leaving room for the docId entry as the sixth; with
        // seven reasons, indexes 0 to 4 are kept.
        if (null != dataReasons && dataReasons.size() > 0) {
            for (int i = 0; i < dataReasons.size(); ++i) {
                if (i == 5) {
                    break;
                }
                reasons.add(dataReasons.get(i));
            }
        }

        // Added only for a non-empty docId, so five item reasons plus this entry fill all six
        // boxes.
        if (!TextUtils.isEmpty(docId)) {
            reasons.add(context.getString(R.string.ydsdk_forbid_src) + docId);
        }

        // Collects the reasons whose flag is set, in box order, into a JSON array string, or null
        // when none are checked. It then reports positive feedback only if something was checked.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                window.dismiss();
                List<String> selected = new ArrayList<>();
                int selectedSize = 0;

                // Bounded by reasons.size(), so flags still set for boxes beyond the current list
                // are ignored.
                for (int index = 0; index < 6 && index < reasons.size(); index++) {
                    if (selectedFlags[index]) {
                        selectedSize++;
                        selected.add(reasons.get(index));
                    }
                }

                String reasonsSelected = null;
                if (selectedSize == 0) {
                    reasonsSelected = null;
                } else {
                    JSONArray array = new JSONArray();
                    for (int idx = 0; idx < selected.size(); idx++) {
                        String str = selected.get(idx);
                        array.put(str);
                        if (null != extras && extras.containsKey(str)) {
                            String extra = extras.get(str);
                            int lastIndex = selected.size() - 1;
                        }
                    }
                    reasonsSelected = array.toString();
                }


                // Cast without a null check, so listener must be a non-null PanelActions here.
                BottomPanelPopup.PanelActions actions = (BottomPanelPopup.PanelActions) listener;
                if (selectedSize == 0) {
                    actions.onFeedback(false);
                } else {
                    actions.onFeedback(true);
                }

                // Sends data.title with the JSON string, or with null when nothing was chosen;
                // this runs after onFeedback.
                ReportSender.send(source, reasonsSelected);
            }
        });


        // Maps the clicked view id to its slot, flips the box and its flag together, then
        // recolours the confirm button; other ids are ignored.
        View.OnClickListener reasonCheckListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = v.getId();
                int index = 0;

                if (id == R.id.reason1) {
                    index = 0;
                } else if (id == R.id.reason2) {
                    index = 1;
                } else if (id == R.id.reason3) {
                    index = 2;
                } else if (id == R.id.reason4) {
                    index = 3;
                } else if (id == R.id.reason5) {
                    index = 4;
                } else if (id == R.id.reason6) {
                    index = 5;
                } else {
                    return;
                }

                boolean checked = boxes[index].isChecked();
                boxes[index].setChecked(!checked);
                selectedFlags[index] = !checked;
                applyTheme(context);

            }
        };

        //超过6项截取前6项
        if (reasons.size() > 6) {
            reasons = reasons.subList(0, 6);
        }

        int reasonIndex = 0;
        // Each reason fills the box at its index; boxes from reasons.size() onward get no click
        // listener.
        for (String reason : reasons) {

            boxes[reasonIndex].setText(reason);
            boxes[reasonIndex].setOnClickListener(reasonCheckListner);
            reasonIndex++;
        }

        /* hide the rows and boxes that have no reason */
        if (reasonIndex != 0) {
            // The cases treat the boxes as two per row in first_line, second_line and last_line.
            // An odd count hides the unused right box with INVISIBLE, which keeps its layout
            // space, while empty rows become GONE. For example, 3 reasons hide last_line and make
            // box 3 invisible.
            switch (reasonIndex) {
                case 1:
                    boxes[1].setVisibility(View.INVISIBLE);
                    secondLine.setVisibility(View.GONE);
                    lastLine.setVisibility(View.GONE);
                    break;

                case 2:
                    secondLine.setVisibility(View.GONE);
                    lastLine.setVisibility(View.GONE);
                    break;

                case 3:
                    lastLine.setVisibility(View.GONE);
                    boxes[3].setVisibility(View.INVISIBLE);
                    break;

                case 4:
                    lastLine.setVisibility(View.GONE);
                    break;

                case 5:
                    boxes[5].setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }
        } else {
            // With no reasons at all, every reason row is hidden.
            firstLine.setVisibility(View.GONE);
            secondLine.setVisibility(View.GONE);
            lastLine.setVisibility(View.GONE);
        }

        // Restores check marks after the texts are set; flags cleared above leave every box
        // unchecked for a new title.
        for (int i = 0; i < 6; i++) {
            boxes[i].setChecked(selectedFlags[i]);
        }
        // Sets the confirm button's colour for whether any flag is already set.
        applyTheme(context);

        // With screen width 1080, anchor x 900, anchor width 60 and density 3: 180 exceeds 60, so
        // 180 - 42 = 138, then 138 - 60 + 15 = 93.
        float xOffset = DisplayUtil.getScreenWidth(AccountPrefs.appContext) - anchorLoc[0];
        if (xOffset > anchor.getWidth()) {
            xOffset -= 14 * density;
        }
        int leftMargin = 5;
        xOffset = xOffset - anchor.getWidth() + leftMargin * density;

        // Only the arrow image on the anchor's side stays visible; its right padding of xOffset
        // pixels moves the arrow left from its right edge.
        if (isInUpperPart != 0) {
            int hintImgMarginLeft = 0;
            hint_bottom.setVisibility(View.GONE);
            hint_top.setPadding(hintImgMarginLeft, 0, (int) xOffset, 0);
        } else {
            hint_top.setVisibility(View.GONE);
            int hintImgMarginBottom = 0;
            hint_bottom.setPadding(hintImgMarginBottom, 0, (int) xOffset, 0);
        }

        float yOffset;
        // Upper half: the window opens 22 dp below the anchor's top so the panel hangs beneath the
        // item.
        if (isInUpperPart != 0) {
            yOffset = 22 * density;
        } else {
            // Lower half, density 2, two reasons: -236 - 78 = -314, +80 for last_line gone, +80
            // for second_line gone, -80 gives -234, so the panel sits 234 pixels above the
            // anchor's top.
            float baseY = -118 * density;
            float itemHeight = 40 * density;
            baseY -= 39 * density;
            if (lastLine.getVisibility() == View.GONE) {
                baseY += itemHeight;
            }
            if (secondLine.getVisibility() == View.GONE) {
                baseY += itemHeight;
            }
            if (firstLine.getVisibility() == View.GONE) {
                baseY += 44 * density;
            }
            baseY -= itemHeight - 0;
            yOffset = baseY;
        }


        // Chooses up or down by the anchor's half and left or right by whether xOffset exceeds 100
        // pixels; the 93 from the example above picks a right variant.
        window.setAnimationStyle(isInUpperPart != 0 ? xOffset > 100 ? R.style.ydsdk_popup_zoom_in_out_up_left : R.style.ydsdk_popup_zoom_in_out_up_right : xOffset > 100 ? R.style.ydsdk_popup_zoom_in_out_down_left : R.style.ydsdk_popup_zoom_in_out_down_right);

        // Horizontally centred; y is the anchor's top plus yOffset, which is negative in the lower
        // half so the panel sits above the item.
        window.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, anchorLoc[1] + (int) yOffset);
        result = null;

        return result;

    }

    /**
     * Colours the confirm button with the theme's feedback text colour, or black if the theme
     * lacks it, when any flag is set, and grey otherwise. If the theme array cannot be read the
     * colour is left unchanged. It writes to the static titleView, so a panel must be showing.
     */
    public static void applyTheme(Context ctx) {
        boolean isSomeThingSelected = false;

        for (int index = 0; index < 6; index++) {
            if (selectedFlags[index]) {
                isSomeThingSelected = true;
                break;
            }
        }

        TypedArray typedArray = null;
        try {
            typedArray = AccountPrefs.appContext.getResources().obtainTypedArray(ThemeManager.getTheme());
        } catch (Exception exception) {
        }
        if (typedArray == null) {
            return;
        }
        int textColor = typedArray.getColor(R.styleable.NewsSDKTheme_newssdk_feedback_commontxt_color, Color.BLACK);
        // Recycled once the colour has been read, before titleView is touched.
        typedArray.recycle();
        if (isSomeThingSelected) {
            titleView.setTextColor(textColor);

        } else {
            titleView.setTextColor(ctx.getResources().getColor(R.color.ydsdk_text_grey));
        }
    }
}
