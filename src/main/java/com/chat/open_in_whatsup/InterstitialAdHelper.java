/*
 * Shows one shared interstitial ad and then opens a chat in WhatsApp or WhatsApp Business for the
 * number entered on the main screen. initInterstitial has to run before any show method, since
 * they all read the static interstitial field. The two show-then-open methods open the chat right
 * away when no ad is loaded. Otherwise they swap in a listener that opens the chat when the ad
 * closes or fails. The open methods read Main's country picker, phone field and app context, so
 * Main must have set those up first.
 */
package com.chat.open_in_whatsup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {
    /**
     * Shared by every method here and replaced on each initInterstitial call, including the calls
     * made from the close handlers after an ad is shown.
     */
    public static InterstitialAd interstitial;

    /**
     * Builds a fresh ad object, takes its unit id from resources and requests an ad at once, so a
     * loaded ad is usually ready by the time a show method runs.
     */
    public static void initInterstitial(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.full_screen_id));

        // Each time onAdClosed() fires on this listener, a new request is made, so the next call
        // finds another one loading.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Request a fresh ad.
                loadAdRequest();
            }
        });

        // Begin loading your interstitial.
        loadAdRequest();

    }

    /**
     * Reads the field when it is called, so a listener belonging to an older ad object reloads
     * whichever object is current.
     */
    private static void loadAdRequest() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Shows the ad only when it has loaded. It then installs a reload-on-close listener, which
     * replaces any earlier listener, including a chat-opening one.
     */
    public static void showInterstitial() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdRequest();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }


    /**
     * Returns true only when an active network exists and reports connected, and false when there
     * is no active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }


    /**
     * When no ad is ready, the chat opens at once and the listener is left as it was. When an ad
     * is shown, only the listener below opens the chat.
     */
    public static void showAdThenOpenWhatsApp() {

        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            openWhatsAppChat();
            return;
        }

        // Both onAdClosed() and onAdFailedToLoad(int errorCode) open the chat, so the user reaches
        // WhatsApp on the error path as well.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Creates a new ad object with its own reload listener, so the next show call
                // finds a fresh ad loading.
                initInterstitial(Main.appContext);
                openWhatsAppChat();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                openWhatsAppChat();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }


    /**
     * Same flow as showAdThenOpenWhatsApp, but it ends in WhatsApp Business.
     */
    public static void showAdThenOpenBusiness() {

        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            openWhatsAppBusinessChat();
            return;
        }

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                initInterstitial(Main.appContext);
                openWhatsAppBusinessChat();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                openWhatsAppBusinessChat();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }



    public static void openWhatsAppChat() {
        Main.countryPicker.getFullNumberWithPlus();
        String completenumber = Main.countryPicker.getFullNumber();
        String numberString = Main.phoneNumberEdit.getText().toString();
        // Only the typed field is checked for emptiness, while the number sent comes from the
        // picker.
        if (!numberString.equalsIgnoreCase("")) {
            if (Main.isPackageInstalled("com.whatsapp")) {

                Intent intent = new Intent(Intent.ACTION_MAIN);

                // Targets the conversation activity directly by component, which works only
                // because the package check above passed.
                intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(completenumber) + "@s.whatsapp.net");//phone number without "+" prefix

                Main.appContext.startActivity(intent);
            } else {
                // When the app is missing, the user sees a toast and then the store page for the
                // package.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));


                Toast.makeText(Main.appContext, Main.appContext.getResources().getString(R.string.Whatsup), Toast.LENGTH_SHORT).show();

                Main.appContext.startActivity(goToMarket);

            }
        } else {
            Toast.makeText(Main.appContext, Main.appContext.getResources().getString(R.string.valid_number), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Mirrors openWhatsAppChat, with the package check, component and store link all pointing at
     * com.whatsapp.w4b.
     */
    public static void openWhatsAppBusinessChat() {
        Main.countryPicker.getFullNumberWithPlus();
        String completenumber = Main.countryPicker.getFullNumber();
        String numberString = Main.phoneNumberEdit.getText().toString();
        if (!numberString.equalsIgnoreCase("")) {
            if (Main.isPackageInstalled("com.whatsapp.w4b")) {

                Intent intent = new Intent(Intent.ACTION_MAIN);

                // Inside the business package, the activity class name is still
                // com.whatsapp.Conversation.
                intent.setComponent(new ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation"));
                intent.putExtra("jid", PhoneNumberUtils.stripSeparators(completenumber) + "@s.whatsapp.net");//phone number without "+" prefix

                Main.appContext.startActivity(intent);
            } else {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp.w4b"));


                Toast.makeText(Main.appContext, Main.appContext.getResources().getString(R.string.Whatsup), Toast.LENGTH_SHORT).show();

                Main.appContext.startActivity(goToMarket);

            }
        } else {
            Toast.makeText(Main.appContext, Main.appContext.getResources().getString(R.string.valid_number), Toast.LENGTH_SHORT).show();
        }
    }

}
