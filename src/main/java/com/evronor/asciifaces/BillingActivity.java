/*
 * Sells the premium license. A tap on the button binds the in-app billing service. When the
 * connection comes back, onServiceConnected asks for the details of "premium_license", takes the
 * BUY_INTENT from a second bundle and starts it under request code 7007. onActivityResult matches
 * that code; on RESULT_OK with parseable purchase JSON it sets MainActivity.proKey and returns to
 * MainActivity. billingService is the shared state: set on connect, cleared on disconnect and
 * checked by onDestroy.
 */
package com.evronor.asciifaces;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingActivity extends android.support.v7.app.c {

    /**
     * Null until onServiceConnected assigns it and again after onServiceDisconnected; onDestroy
     * uses that to decide whether there is a binding to undo.
     */
    com.a.a.a.a billingService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        Button getProButton = (Button) findViewById(R.id.getProButton);
        getProButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Binding is asynchronous and repeats on each tap; the purchase steps start only
                // in onServiceConnected. setPackage ties the action to one package, which
                // bindService needs because newer Android versions reject implicit service
                // intents.
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding a connection that was never bound throws, so the unbind is skipped when the
        // button was never tapped or the service never connected.
        if (billingService != null) {
            unbindService(serviceConnection);
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            billingService = com.a.a.a.a.a_2.a(service);

            // The request names a single product, premium_license, under ITEM_ID_LIST.
            ArrayList<String> skuList = new ArrayList<> ();
            skuList.add("premium_license");
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            Bundle skuDetails;
            try {
                // Query the product details, then launch the purchase flow for the premium license
                skuDetails = billingService.a(3, getPackageName(), "inapp", querySkus);
                // Only RESPONSE_CODE 0 goes on to the purchase; any other value ends the callback
                // with nothing shown to the user.
                int response = skuDetails.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> details = skuDetails.getStringArrayList("DETAILS_LIST");
                    for (String thisResponse : details) {
                        // Each DETAILS_LIST entry is a JSON string; a malformed entry or a missing
                        // productId throws JSONException, which stops the loop at the catch below.
                        JSONObject jObject = new JSONObject(thisResponse);
                        String productId = jObject.getString("productId");
                        jObject.getString("price");
                        if (productId.equals("premium_license")) {
                            Bundle buyIntentBundle = billingService.a(3, getPackageName(), productId, "inapp", "bGoa+V7g/WqDXvKRqq+JTFn4uQRbPiQJEipf9RzJ");
                            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                            // 7007 is the request code onActivityResult checks for; the fill-in
                            // Intent is empty and all flag arguments are 0.
                            startIntentSenderForResult(pendingIntent.getIntentSender(), 7007, new Intent(), 0, 0, 0);
                        }
                    }
                }
            } catch (RemoteException e) {
                // Each failure here is only logged, so the user sees nothing and can tap the
                // button to bind and try again.
                e.printStackTrace();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 7007) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            // Only RESULT_OK grants pro. The INAPP_PURCHASE_DATA extra must parse as JSON with a
            // productId; otherwise JSONException skips both the preference write and the return to
            // MainActivity.
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");

                    // Mode 0 is MODE_PRIVATE; apply writes to disk asynchronously but updates the
                    // in-memory preferences at once.
                    SharedPreferences.Editor editor = getSharedPreferences(MainActivity.prefsName, 0).edit();
                    editor.putBoolean(MainActivity.proKey, true);
                    editor.apply();

                    Intent mainActivity = new Intent(getApplicationContext(), MainActivity.class);
                    // CLEAR_TOP closes the activities above an existing MainActivity in the task,
                    // this screen included, rather than piling a new copy on top.
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainActivity);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
