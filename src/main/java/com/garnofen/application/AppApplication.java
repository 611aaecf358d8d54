/*
 * On process start, after the base class setup, it initialises services from a ServiceModule,
 * hands the application context to AppSettings, and starts Firebase Analytics and Stetho with
 * default settings.
 */
package com.garnofen.application;

import com.facebook.stetho.Stetho;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AppSettings;
import unnamed.BaseApplication;
import unnamed.ServiceInitializer;
import unnamed.ServiceModule;

public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ServiceInitializer.initialize(this, new ServiceModule());

        AppSettings.getInstance().setContext(getApplicationContext());
        FirebaseAnalytics.getInstance(this);
        Stetho.initializeWithDefaults(this);
    }
}
