/*
 * Stand-in for com.paypal.android.sdk.payments.PayPalConfiguration of PayPal's Android SDK (not
 * served here; PayPal is a billing host that can't be had here). Only the settings holder the app
 * builds: it pays nothing and starts nothing. The app's payments go through the server's payment
 * page (WebPayActivity), whose stand-in answers unpaid.
 */
package com.paypal.android.sdk.payments;

public final class PayPalConfiguration {
    private String environment;
    private String clientId;
    private boolean acceptCreditCards = true;

    public PayPalConfiguration() {
    }

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public PayPalConfiguration acceptCreditCards(boolean acceptCreditCards) {
        this.acceptCreditCards = acceptCreditCards;
        return this;
    }

    @Override
    public String toString() {
        return "PayPalConfiguration{environment=" + environment + ", clientId=" + clientId
                + ", acceptCreditCards=" + acceptCreditCards + "}";
    }
}
