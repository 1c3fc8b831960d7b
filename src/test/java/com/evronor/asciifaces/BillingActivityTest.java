/*
 * Robolectric tests for the purchase flow and the privacy policy screen. The purchase tests check
 * the paid flag in the prefs file that MainActivity names, because MainActivity reads that flag
 * into proUnlocked and showAds the next time it is created.
 */
package com.evronor.asciifaces;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    /**
     * Reads the same file and key as MainActivity.onCreate; false when nothing is saved.
     */
    static boolean proSaved(Activity activity) {
        return activity.getSharedPreferences(MainActivity.prefsName, 0).getBoolean(MainActivity.proKey, false);
    }

    @Test
    public void getProStartsTheBuyIntentAndLeavesTheAppUnpaid() {
        // The service binding must be registered before setup so BillingActivity can bind while it
        // starts.
        Start.registerStore();
        BillingActivity billing = Robolectric.setupActivity(BillingActivity.class);

        billing.findViewById(R.id.getProButton).performClick();
        // Running the queued main-looper work lets the click's follow-up finish before the checks.
        shadowOf(getMainLooper()).idle();

        // The buy intent goes out with request code 7007, but no result comes back, so the flag
        // stays unsaved and a new MainActivity reads proUnlocked as false.
        assertEquals(7007, shadowOf(billing).getLastIntentSenderRequest().requestCode);
        assertFalse(proSaved(billing));
        Robolectric.setupActivity(MainActivity.class);
        assertFalse(MainActivity.proUnlocked);
    }

    @Test
    public void aPaidResultUnlocksProAndACancelledOneDoesNot() {
        BillingActivity billing = Robolectric.setupActivity(BillingActivity.class);
        Intent purchase = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"premium_license\"}");

        // The cancelled result goes first, so the saved flag seen after the OK result can only
        // have come from that OK result.
        billing.onActivityResult(7007, Activity.RESULT_CANCELED, purchase);
        assertFalse(proSaved(billing));
        assertNull(shadowOf(billing).getNextStartedActivity());

        billing.onActivityResult(7007, Activity.RESULT_OK, purchase);
        assertTrue(proSaved(billing));
        // Built from the intent BillingActivity started, so the main screen checked is the one the
        // purchase opens; with ads off, page one's list has a bottom margin of 0.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(billing).getNextStartedActivity()).setup().get();
        assertTrue(MainActivity.proUnlocked);
        assertFalse(MainActivity.showAds);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) main.findViewById(R.id.recyclerviewA).getLayoutParams()).bottomMargin);
    }

    @Test
    public void privacyPolicyLoadsThePolicyAddress() {
        PrivacyPolicy policy = Robolectric.setupActivity(PrivacyPolicy.class);

        assertEquals("https://www.freeprivacypolicy.com/privacy/view/905e982e744029909c2f73d9fa8eea14",
                shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
