/*
 * Runs Main under Robolectric with the interstitial ad shadowed, clicks its buttons, and checks
 * which activity each click starts and which toast appears. Each tap also fires the ad listener's
 * close callback, as if the user dismissed the ad, so the chat-opening step queued behind the ad
 * runs within the test.
 */
package com.chat.open_in_whatsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.ArrayAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainTest.AdService.class)
public class MainTest {
    // Stands in for the ad service: a request loads an ad at once.
    @Implements(InterstitialAd.class)
    public static class AdService {
        /**
         * Held per shadow instance and false until loadAd runs, so isLoaded reports whether a
         * request has come since the last show.
         */
        private boolean loaded;

        @Implementation
        protected void loadAd(AdRequest request) {
            loaded = true;
        }

        @Implementation
        protected boolean isLoaded() {
            return loaded;
        }

        @Implementation
        protected void show() {
            loaded = false;
        }
    }

    /**
     * JUnit makes a new test object for each test, so every test gets a freshly created, started
     * and resumed activity, which also resets Main's static views.
     */
    private final Main main = Robolectric.buildActivity(Main.class).setup().get();

    /**
     * Returns null when nothing was started, which the empty-number test relies on.
     */
    private Intent tap(int button) {
        main.findViewById(button).performClick();
        InterstitialAdHelper.interstitial.getAdListener().onAdClosed();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void opensChatAfterEachAd() {
        for (String app : new String[] {"com.whatsapp", "com.whatsapp.w4b"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(main.getPackageManager()).installPackage(info);
        }
        // The adapter lists region codes, so this selects the index of "DE", whose calling code is
        // 49.
        Main.countryPicker.setSelection(((ArrayAdapter<Object>) Main.countryPicker.getAdapter()).getPosition("DE"));
        Main.phoneNumberEdit.setText("151 234-5678");

        Intent chat = tap(R.id.whatsAppButton);
        assertTrue(InterstitialAdHelper.interstitial.isLoaded());
        assertEquals("com.whatsapp/com.whatsapp.Conversation", chat.getComponent().flattenToString());
        // 49 followed by the digits of "151 234-5678", with the space and dash dropped, gives
        // 491512345678.
        assertEquals("491512345678@s.whatsapp.net", chat.getStringExtra("jid"));

        chat = tap(R.id.businessButton);
        assertEquals("com.whatsapp.w4b/com.whatsapp.Conversation", chat.getComponent().flattenToString());
    }

    @Test
    public void offlineWithAppMissingOpensStorePage() {
        // With no active network the click skips the ad branch, and neither app is installed here,
        // so the store page is expected.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Main.phoneNumberEdit.setText("5551234");

        Intent store = tap(R.id.whatsAppButton);
        assertEquals("market://details?id=com.whatsapp", store.getDataString());
        assertEquals(main.getString(R.string.Whatsup), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldAsksForNumber() {
        assertNull(tap(R.id.businessButton));
        assertEquals(main.getString(R.string.valid_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showInterstitialShowsLoadedAd() {
        InterstitialAdHelper.showInterstitial();
        InterstitialAdHelper.showAdThenOpenBusiness();
        InterstitialAdHelper.showAdThenOpenWhatsApp();
        // Because the shadow clears the flag on show, a true result after the close callback means
        // a new ad was requested.
        assertEquals(2, ShadowToast.shownToastCount());
        InterstitialAdHelper.interstitial.getAdListener().onAdClosed();
        assertTrue(InterstitialAdHelper.interstitial.isLoaded());
    }
}
