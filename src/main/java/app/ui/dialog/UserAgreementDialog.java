/*
 * Agreement prompt on the full-screen dialog base. Cancel only dismisses; confirm posts an agreed
 * event on the default EventBus and then dismisses. The agreement text gets four clickable ranges,
 * each an AgreementLinkSpan that opens one of two bundled HTML pages in the in-app web view
 * activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welnorex.julang.R;
import com.welnorex.julang.ui.activity.ZssWebViewActivity;
import com.welnorex.zss.message.ZssMessageEvent;
import org.greenrobot.eventbus.EventBus;


public final class UserAgreementDialog extends BaseCenterDialog {

    public void initViews(View view) {
        TextView cancel = view.findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    UserAgreementDialog.this.dismiss();
                }
            });
        }
        TextView confirm = view.findViewById(R.id.tv_confirm);
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    EventBus.getDefault().post(new ZssMessageEvent("action_agreed_agreement"));
                    UserAgreementDialog.this.dismiss();
                }
            });
        }
        TextView tvAgreement = view.findViewById(R.id.tv_agreement);
        if (tvAgreement != null) {
            // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so
            // the links would not react.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tvAgreement = view.findViewById(R.id.tv_agreement);
        if (tvAgreement != null) {
            // Colour 0 is fully transparent, so a tapped link shows no highlight box.
            tvAgreement.setHighlightColor(0);
        }
        tvAgreement = view.findViewById(R.id.tv_agreement);
        // The current text is read back from the view, so the offsets below depend on the layout's
        // string.
        CharSequence text = tvAgreement != null ? tvAgreement.getText() : null;
        SpannableStringBuilder msp = new SpannableStringBuilder(text);
        // requireActivity throws if the fragment is detached; the spans keep this activity to
        // start the web view.
        FragmentActivity activity = requireActivity();
        // The offsets are hard-coded against the layout text. Ends are exclusive, so 11..19 covers
        // the eight characters at 11 through 18. Text shorter than 102 characters makes setSpan
        // throw. Index 0 opens the user agreement and 1 opens the privacy policy.
        msp.setSpan(new AgreementLinkSpan(activity, 0), 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AgreementLinkSpan(activity, 1), 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AgreementLinkSpan(activity, 0), 87, 95, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AgreementLinkSpan(activity, 1), 96, 102, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement = view.findViewById(R.id.tv_agreement);
        if (tvAgreement != null) {
            // Only the spanned copy set here carries the links.
            tvAgreement.setText(msp);
        }
    }

    public int getContentLayoutId() {
        return R.layout.df_user_agreement_dialog;
    }

    public void onContentDestroyed() {
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Link span that opens an agreement page in the web view activity and draws its text in the
     * button gradient end colour without an underline.
     */
    public static final class AgreementLinkSpan extends ClickableSpan {
        public final Activity activity;
        public final int pageIndex;

        public AgreementLinkSpan(Activity activity, int pageIndex) {
            super();
            this.activity = activity;
            this.pageIndex = pageIndex;
        }

        public void onClick(View widget) {
            Intent intent;
            // Only 0 picks the user agreement page; every other index falls through to the privacy
            // page.
            if (this.pageIndex == 0) {
                intent = new Intent(this.activity, ZssWebViewActivity.class);
                intent.putExtra("URL", "file:///android_asset/userAgreement.html");
                // Both branches pass the same type extra; they differ only in the page URL.
                intent.putExtra("type", 11);
                this.activity.startActivity(intent);
            } else {
                intent = new Intent(this.activity, ZssWebViewActivity.class);
                intent.putExtra("URL", "file:///android_asset/personalPolicy.html");
                intent.putExtra("type", 11);
                this.activity.startActivity(intent);
            }
        }

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Set after super, so the resource colour and no underline replace the default link
            // colour and underline.
            ds.setColor(this.activity.getResources().getColor(R.color.buttonGradientColorEnd));
            ds.setUnderlineText(false);
        }
    }
}
