/*
 * Drives VIPActivity against a test backend that is started once for the class. Billing lives in
 * process-wide statics: BillingHelper states, recorded purchases, the VIP flag and product prices.
 * These are reset before and after every test, so each test starts as an unconnected, unpaid
 * launch. One test checks default prices and an error toast before the store answers, then the
 * real prices and a tap that leaves VIP locked. The other checks that only a subscription purchase
 * turns VIP on.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.code.bibleproject.R;

import analytics.AnalyticsLogger;
import backend.BackendServer;
import backend.TestBackend;
import billing.BillingConnection;
import billing.BillingHelper;
import billing.VipStatus;
import product.ProductInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VIPActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    // As at a start where the store has not answered yet (billing state is kept per process).
    @Before
    @After
    public void unpaidAndNotConnected() throws InterruptedException {
        // Waiting first lets a purchase query begun by an earlier activity reach its answer before
        // the fields below are reset.
        connect();
        BillingConnection.purchases.clear();
        VipStatus.vip = false;
        BillingHelper.clientState = 1;
        BillingHelper.billingState = 1;
        // With every price cleared, the activity shows its default price strings, such as
        // "$29.99/year".
        for (ProductInfo product : BillingHelper.products) {
            product.price = null;
        }
    }

    // The purchase query answers from the client's own thread.
    static void connect() throws InterruptedException {
        // Polls at most 100 times at 20 ms, about 2 s, idling the main looper so callbacks posted
        // there run. If billingState never reaches 3, it returns quietly and the caller's asserts
        // fail.
        for (int i = 0; i < 100 && BillingHelper.billingState != 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static VIPActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VIPActivity.class)
                .putExtra("Key_Enter_From", "Value_Enter_From_Splash");
        // Only create() is run; the views the tests read are filled at that point.
        return Robolectric.buildActivity(VIPActivity.class, intent).create().get();
    }

    @Test
    public void plansShowAndAPurchaseEndsCancelledWithVipLocked() throws Exception {
        // Events are cleared so the contains check sees only this launch's event.
        AnalyticsLogger.events.clear();
        VIPActivity activity = start();
        assertTrue(AnalyticsLogger.events.contains("E_VIP_F_S"));
        // Before the store answers: default prices, and a tap only says the store is not ready.
        assertEquals("$29.99/year", activity.yearlyPrice.getText().toString());
        assertEquals(activity.getString(R.string.vip_txt_policy_sub, "$3.99", "$9.99", "$29.99"),
                activity.summaryText.getText().toString());
        activity.yearlyOption.performClick();
        assertEquals(activity.getString(R.string.toast_billing_error), ShadowToast.getTextOfLatestToast());

        connect();
        assertEquals(3, BillingHelper.clientState);
        assertEquals(3, BillingHelper.billingState);
        // A newly created activity shows the price the store reported for the yearly product.
        assertEquals(BillingHelper.yearly.price + "/year", start().yearlyPrice.getText().toString());

        // Resetting the toast record means a null afterwards shows the monthly tap raised no toast
        // once the store answered.
        ShadowToast.reset();
        activity.monthlyOption.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(VipStatus.isVip(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyABoughtSubscriptionUnlocksVip() throws Exception {
        // Recording the first product alone leaves VIP off after the query completes.
        BillingConnection.recordPurchase(BillingHelper.firstProduct.productId);
        start();
        connect();
        assertEquals(3, BillingHelper.billingState);
        assertFalse(VipStatus.isVip(RuntimeEnvironment.getApplication()));

        BillingConnection.recordPurchase(BillingHelper.weekly.productId);
        // Putting both states back to 1 makes the next start run a fresh connection and purchase
        // query, which sees the weekly purchase.
        BillingHelper.clientState = 1;
        BillingHelper.billingState = 1;
        start();
        connect();
        assertTrue(VipStatus.isVip(RuntimeEnvironment.getApplication()));
    }
}
