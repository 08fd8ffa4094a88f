// Stand-in for com.hbb20:ccp's picker, whose AndroidX dependencies can't be had here.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.TreeSet;

/**
 * Extends Spinner, listing region codes, unlike the library's picker, which is a RelativeLayout
 * with its own selection dialog.
 */
public class CountryCodePicker extends Spinner {
    private EditText carrierNumberEditText;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                new TreeSet<>(PhoneNumberUtil.getInstance().getSupportedRegions()).toArray()));
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    public String getFullNumber() {
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion((String) getSelectedItem())
                + carrierNumberEditText.getText().toString();
    }

    public String getFullNumberWithPlus() {
        return "+" + getFullNumber();
    }
}
