/*
 * Application start-up: onCreate runs its steps in a fixed order after the base class's own setup.
 * Activity tracking comes first, because code such as ScreenUtil reads the app context through
 * AppActivityManager.
 */
package com.jaldeto.bigrich;

import android.content.Intent;
import android.content.IntentFilter;

import java.util.Arrays;

import app.common.AnswerTaskComponent;
import app.common.AppActivityManager;
import app.common.AppConfig;
import app.common.BaseApplication;
import app.common.ComponentRegistry;
import app.common.DeviceInfo;
import app.common.EcpmReporter;
import app.common.GoldTaskComponentImpl;
import app.common.HomeKeyReceiver;
import app.common.WelfareTaskComponent;

/**
 * The app's start: activity tracking, settings, the eCPM day check, device ids, the task
 * components and the home-key receiver.
 */
public class App extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppActivityManager.INSTANCE.init(this);
        // Called only for its effect, since the returned install time is not used here.
        AppConfig.INSTANCE.getInstallTime();
        EcpmReporter.INSTANCE.checkEcpmDate();
        DeviceInfo.initOaid(this);
        // Hands three task components to the registry, which MainActivity later queries by
        // interface.
        ComponentRegistry.INSTANCE.initComponents(this, Arrays.asList(
                AnswerTaskComponent.INSTANCE, GoldTaskComponentImpl.INSTANCE, WelfareTaskComponent.INSTANCE));
        // The receiver hears ACTION_CLOSE_SYSTEM_DIALOGS, which is broadcast when system dialogs
        // are asked to close, such as on a home-key press.
        registerReceiver(new HomeKeyReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
