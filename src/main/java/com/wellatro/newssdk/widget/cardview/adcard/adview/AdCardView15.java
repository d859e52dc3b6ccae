/*
 * Lead-form ad card built on the large-image card: it adds name and phone fields, a sign-up button
 * and a validator that checks both fields. Pressing the button records a click, hides the soft
 * keyboard and validates both fields. It then either reports the submission and hands the values
 * to a sign-up action, or marks both fields invalid. A shared focus listener forwards focus
 * changes to the validator by field index, and binding restyles the tag padding and button label
 * from the card.
 */
package com.wellatro.newssdk.widget.cardview.adcard.adview;

import app.ad.card.AdvertisementCard;
import app.ad.sdk.core.util.AdTracker;
import app.ad.sdk.core.util.FormValidator;
import app.ad.sdk.account.signup.DefaultSignUpAction;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.newssdk.R;

import java.util.UUID;

public class AdCardView15 extends AdCardView11 {

    public EditText inputName;
    public EditText inputPhone;
    public Button signUpButton;
    public FormValidator formValidator;

    public AdCardView15(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
        formEnabled = true;
        inputName = (EditText) findViewById(R.id.inputName);
        inputPhone = (EditText) findViewById(R.id.inputPhone);
        // The validator holds these two fields; the submit handler reads their text through it and
        // the focus listener compares views against them.
        formValidator = new FormValidator(inputName, inputPhone);
        signUpButton = (Button) findViewById(R.id.signUp);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAdState(AdCardView15.this);
                // The keyboard is hidden only when the context is an Activity, using the window
                // token of its decor view.
                if (getContext() != null) {
                    if (getContext() instanceof Activity) {
                        Activity activity = (Activity) getContext();
                        InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (systemService != null) {
                            systemService.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        }
                    }
                }
                String realName = inputName.getText().toString();
                String realPhone = inputPhone.getText().toString();

                inputName.setSelected(false);
                inputPhone.setSelected(false);

                FormValidator validator = formValidator;
                if (validator.namePattern.matcher(validator.nameInput.getText()).matches()
                        && validator.phonePattern.matcher(validator.phoneInput.getText()).matches()) {
                    String token = UUID.randomUUID().toString();
                    AdTracker.reportFormSubmit(card, true, token);
                    // The sign-up action is created once and reused; on later presses only its
                    // card is replaced, so a rebound view submits for the card now shown.
                    if (signUpAction == null) {
                        signUpAction = new DefaultSignUpAction(card);
                    } else {
                        signUpAction.card = card;
                    }
                    signUpAction.submit(realName, realPhone, v.getContext());
                } else {
                    // 0: name field, 1: phone field
                    formValidator.markInvalid(0);
                    // Both fields are marked invalid even when only one pattern fails.
                    formValidator.markInvalid(1);
                }
            }
        });

        inputName.setOnFocusChangeListener(focusListener);
        inputPhone.setOnFocusChangeListener(focusListener);
    }

    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (formValidator != null) {
                // Maps the focused field to the validator's index, name to 0 and phone to 1; other
                // views are ignored.
                if (v.equals(formValidator.nameInput)) {
                    formValidator.onFocusChanged(0, hasFocus);
                } else if (v.equals(formValidator.phoneInput)) {
                    formValidator.onFocusChanged(1, hasFocus);
                }
            }
        }
    };


    @Override
    public int getTagColor() {
        return getResources().getColor(R.color.ydsdk_ad_white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ydsdk_ad_news_list_template_15;
    }


    @Override
    public void bindCard(AdvertisementCard ads) {
        super.bindCard(ads);
        // Only the horizontal padding is replaced; the tag's top and bottom padding are kept.
        int dp_10 = (int) getResources().getDimension(R.dimen.ydsdk_ad_template_116_tag_padding);
        tagView.setPadding(dp_10, tagView.getPaddingTop(), dp_10, tagView.getPaddingBottom());
        // An empty buttonDesc leaves the button's current text in place.
        if (!TextUtils.isEmpty(card.buttonDesc)) {
            signUpButton.setText(card.buttonDesc);
        }
    }

    /**
     * Only records a click on the view's click tracker; the submit handler calls it before
     * anything else, so every press counts, valid or not.
     */
    public static void resetAdState(AdCardView15 view) {
        view.clickTracker.track();

    }
}
