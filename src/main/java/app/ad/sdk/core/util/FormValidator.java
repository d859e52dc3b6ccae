package app.ad.sdk.core.util;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks a sign-up form's name (2 to 20 letters, Chinese characters or a middle dot) and mainland
 * mobile number (11 digits starting with 1[3-9]); a field marked invalid shows it (selected state)
 * until it gets the focus again. Index 0 is the name field, 1 the phone field.
 */
public class FormValidator {

    public final Pattern namePattern = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z·]{2,20}");
    public final Pattern phonePattern = Pattern.compile("1[3-9]\\d{9}");
    public final EditText nameInput;
    public final EditText phoneInput;

    public FormValidator(EditText nameInput, EditText phoneInput) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    public void markInvalid(int index) {
        field(index).setSelected(true);
    }

    public void onFocusChanged(int index, boolean hasFocus) {
        if (hasFocus) {
            field(index).setSelected(false);
        }
    }

    private EditText field(int index) {
        return index == 0 ? nameInput : phoneInput;
    }
}
