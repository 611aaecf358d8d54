/*
 * Holds one quote; getQuotation falls back to a fixed built-in quote when the stored text is null
 * or empty, so it never returns null.
 */
package com.garnofen.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class QuoteOfTheDayBean {

    private String quotation;

    public String getQuotation() {
        if (!TextUtils.isEmpty(quotation)) return quotation;
        else
            return
                    "Failure will never overtake me if my determination to succeed is strong enough.";
    }

    public void setQuotation(String quotation) {
        this.quotation = quotation;
    }
}
