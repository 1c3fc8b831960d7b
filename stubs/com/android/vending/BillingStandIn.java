// Stand-in for the store's billing service, which can't be had here. It answers unpaid: it lists
// the asked products with a price and gives a buy intent for the store's purchase screen, and it
// never reports a purchase.
package com.android.vending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;

public final class BillingStandIn extends com.a.a.a.a.a_2 {

    private final Context context;

    public BillingStandIn(Context context) {
        this.context = context;
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String id : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            details.add("{\"productId\":" + JSONObject.quote(id) + ",\"type\":" + JSONObject.quote(type)
                    + ",\"price\":\"0.99\"}");
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending")
                .putExtra("productId", sku);
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }
}
