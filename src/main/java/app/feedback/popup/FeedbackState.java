/*
 * Holds the static state shared by the ad reason popup: which of the six boxes are checked, the
 * reason texts, each reason's code, and the submit text view whose colour shows whether anything
 * is checked. ReasonCheckListener writes selectedFlags and calls updateTextColor;
 * ReasonSubmitListener reads all three collections.
 */
package app.feedback.popup;

import app.news.sdk.account.AccountPrefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.TextView;

import com.wellatro.newssdk.R;
import com.wellatro.newssdk.theme.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackState {
    public static boolean[] selectedFlags = new boolean[6];/*标识当前点击了哪个FeedBack条目 **/
    public static List<String> selectedReasons = new ArrayList<>();
    /**
     * Keyed by reason text; a text missing here yields a null code in the submitted list.
     */
    public static HashMap<String, Integer> reasonCodes = new HashMap<>();/* Dislike条目的reasonCode*/
    public static String currentId;
    public static TextView tipView;

    public interface FeedbackActionListener {
    }

    /**
     * Uses the theme's feedback text colour, falling back to the red skin colour, when any box is
     * checked, and grey otherwise. It returns early if the theme array cannot be read, and tipView
     * must be set.
     */
    public static void updateTextColor(Context ctx) {
        //查看是否有条目被选中
        boolean isSomeThingSelected = false;
        for (int i = 0; i < 6; i++) {
            if (FeedbackState.selectedFlags[i]) {
                isSomeThingSelected = true;
                break;
            }
        }

        TypedArray typedArray = null;
        try {
            typedArray = AccountPrefs.appContext.getResources().obtainTypedArray(ThemeManager.getTheme());
        } catch (Exception e) {
        }
        if (typedArray == null) {
            return;
        }
        int textColor = typedArray.getColor(R.styleable.NewsSDKTheme_newssdk_feedback_commontxt_color, ctx.getResources().getColor(R.color.ydsdk_skin_primary_red));
        typedArray.recycle();
        //设置文字颜色
        if (isSomeThingSelected) {
            tipView.setTextColor(textColor);
        } else {
            tipView.setTextColor(ctx.getResources().getColor(R.color.ydsdk_text_grey));
        }
    }
}
