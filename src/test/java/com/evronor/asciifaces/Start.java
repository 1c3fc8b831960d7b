package com.evronor.asciifaces;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: MainActivity in Robolectric, the Android host here, with the billing stand-in
 * registered as the store's service, and prints what the main screen shows. A launcher, no test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Registers the billing stand-in for the intent that BillingActivity binds, as a device's store. */
    static void registerStore() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new android.content.ComponentName("com.android.vending", "BillingService"),
                new BillingStandIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void start() {
        registerStore();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Main screen of " + activity.getTitle() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
