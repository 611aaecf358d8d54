package com.garnofen.activity;

import android.os.Bundle;

import com.garnofen.R;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BillingStore;
import unnamed.NetworkUtils;
import unnamed.PurchaseInfo;
import unnamed.PurchasePostTask;
import unnamed.TableDataDownloadTask;

/**
 * What premium gives, and the upgrade through the store. Only a completed purchase makes the user
 * premium; it is then posted to the server and the premium questions are downloaded.
 */
public class GoPremium extends BaseActivity {
    public static final String PRODUCT_ID = "premium_upgrade";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_premium);
        showToolbar("Go Premium");
        context = this;
        findViewById(R.id.upgradeButton).setOnClickListener(v -> upgrade());
    }

    private void upgrade() {
        if (BillingStore.purchase(this, PRODUCT_ID)) {
            AppSettings.getInstance().setPaid(true);
            new PurchasePostTask().execute(new PurchaseInfo(getString(R.string.app_name), "4.99", AppUtils.todayDate(),
                    "Premium", PRODUCT_ID, "App store"));
            new TableDataDownloadTask(this).execute();
        } else {
            NetworkUtils.showMessageDialog(this, getString(R.string.app_name), "The purchase was not completed, so Premium is not unlocked.", "Ok");
        }
    }
}
