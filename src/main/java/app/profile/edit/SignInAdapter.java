/*
 * Binds one day of sign-in history per grid cell for the sign-in dialog. Cells are recycled, so
 * convert first restores each cell's defaults. It then styles the cell as signed when its position
 * is below signedDays and as unsigned otherwise, and in both states positions 6, 13, 20 and 27 are
 * drawn as gold-box days. A day whose value is "today" shows "今天" as its label.
 */
package app.profile.edit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnorex.julang.R;
import com.welnorex.julang.ui.dialogfragment.ZYSignInDialogFragment;
import com.welnorex.zss.model.GetHistorySignInfoModel;
import com.welnorex.zss.utils.ZLog;

import java.util.List;

public class SignInAdapter extends BaseQuickAdapter {

    public final ZYSignInDialogFragment fragment;
    /**
     * Number of leading cells drawn as signed.
     */
    public final int signedDays;

    public SignInAdapter(ZYSignInDialogFragment fragment, int layoutResId, List<GetHistorySignInfoModel.Detail> data, int signedDays) {
        super(layoutResId, data);
        this.fragment = fragment;
        this.signedDays = signedDays;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GetHistorySignInfoModel.Detail model = (GetHistorySignInfoModel.Detail) item;
        ((TextView) helper.itemView.findViewById(R.id.tv_num)).setTypeface(fragment.typeface);
        TextView tvDay = helper.itemView.findViewById(R.id.tv_day);
        // The label's original colors are cached once in its own tag, so every later bind can undo
        // the special color that box days set.
        if (tvDay.getTag(R.id.tv_day) == null) tvDay.setTag(R.id.tv_day, tvDay.getTextColors());
        tvDay.setTextColor((ColorStateList) tvDay.getTag(R.id.tv_day));
        // These are reset on every bind because an unsigned box day hides tv_num on a view that
        // may be reused.
        helper.itemView.findViewById(R.id.tv_num).setVisibility(View.VISIBLE);
        helper.itemView.findViewById(R.id.iv_num).setVisibility(View.GONE);
        helper.setText(R.id.tv_day, model.getDay() + "天");
        helper.setText(R.id.tv_num, model.getGold_num() + "");
        // getLayoutPosition is zero-based, so with signedDays 7 the cells 0 to 6 are signed,
        // including box cell 6.
        if(helper.getLayoutPosition() < signedDays){
            ((TextView) helper.itemView.findViewById(R.id.tv_num)).setTextColor(fragment.getResources().getColor(R.color.white));
            ((ImageView) helper.itemView.findViewById(R.id.iv_icon)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.zy_ic_signed));
            helper.itemView.findViewById(R.id.ll_container).setBackground(fragment.getResources().getDrawable(R.drawable.zss_bg_r5_yellowf6c243));
            // Positions 6, 13, 20 and 27 are the 7th, 14th, 21st and 28th days; signed ones get
            // the box icon and the special color on both texts.
            if(helper.getLayoutPosition() == 6 ||helper.getLayoutPosition() == 13 ||helper.getLayoutPosition() == 20 ||helper.getLayoutPosition() == 27){
                ZLog.e(model.getGold_num() + " " + model.getDay());
                ((ImageView) helper.itemView.findViewById(R.id.iv_icon)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.zy_ic_sign_fragment_gold_box));
                ((TextView) helper.itemView.findViewById(R.id.tv_num)).setTextColor(fragment.getResources().getColor(R.color.sign_specail));
                ((TextView) helper.itemView.findViewById(R.id.tv_day)).setTextColor(fragment.getResources().getColor(R.color.sign_specail));
            }

        }else {
            ((TextView) helper.itemView.findViewById(R.id.tv_num)).setTextColor(fragment.getResources().getColor(R.color.black99));
            ((ImageView) helper.itemView.findViewById(R.id.iv_icon)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.zy_ic_unsigned));
            helper.itemView.findViewById(R.id.ll_container).setBackground(fragment.getResources().getDrawable(R.drawable.zss_bg_r5_f7));
            if(helper.getLayoutPosition() == 6 ||helper.getLayoutPosition() == 13 ||helper.getLayoutPosition() == 20 ||helper.getLayoutPosition() == 27){
                ((ImageView) helper.itemView.findViewById(R.id.iv_icon)).setImageDrawable(fragment.getResources().getDrawable(R.drawable.zy_ic_sign_fragment_gold_box));
                ((TextView) helper.itemView.findViewById(R.id.tv_day)).setTextColor(fragment.getResources().getColor(R.color.sign_specail));
                // Unsigned box cells hide the number text and show iv_num instead; every other
                // cell keeps the defaults set at the top of convert.
                helper.itemView.findViewById(R.id.tv_num).setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.iv_num).setVisibility(View.VISIBLE);
            }
        }
        // This runs after the day text is set above, so it replaces the "today天" label.
        if("today".equals(model.getDay())){
            helper.setText(R.id.tv_day, "今天");
        }
    }
}
