/*
 * Builds the chat-launch screen: onCreate links the country picker to the phone field, starts the
 * interstitial helper and wires two buttons. When a network is available, each button shows an ad
 * before opening its chat; otherwise it opens the chat directly.
 */
package com.chat.open_in_whatsup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

public class Main extends Activity {
    /**
     * Public statics hold the latest activity's views and context, and every onCreate replaces
     * them.
     */
    public static CountryCodePicker countryPicker;
    public static EditText phoneNumberEdit;
    public static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        appContext = this;
        countryPicker = findViewById(R.id.countryPicker);
        phoneNumberEdit = findViewById(R.id.phoneNumberEdit);
        countryPicker.registerCarrierNumberEditText(phoneNumberEdit);
        InterstitialAdHelper.initInterstitial(this);

        findViewById(R.id.whatsAppButton).setOnClickListener(v -> {
            if (InterstitialAdHelper.isNetworkConnected(this)) {
                InterstitialAdHelper.showAdThenOpenWhatsApp();
            } else {
                InterstitialAdHelper.openWhatsAppChat();
            }
        });
        findViewById(R.id.businessButton).setOnClickListener(v -> {
            if (InterstitialAdHelper.isNetworkConnected(this)) {
                InterstitialAdHelper.showAdThenOpenBusiness();
            } else {
                InterstitialAdHelper.openWhatsAppBusinessChat();
            }
        });
    }

    /**
     * appContext must already be set by onCreate. Flags 0 asks for no extra package details, and a
     * package that is not installed lands in the catch and gives false.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
