// Stands in for the payment SDK's pay task (com.alipay.sdk.app, shrunk to "ad"; a(orderInfo) is its
// pay call). No payment service is reachable, so it answers "unpaid" (resultStatus 6001) in the
// SDK's result format; only a test's own call to setPaid(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class ad {

    private static volatile boolean paid;

    public ad(Activity activity) {
    }

    /** For tests only: the app never calls it. */
    public static void setPaid(boolean paid) {
        ad.paid = paid;
    }

    public String a(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={not paid};result={}";
    }
}
