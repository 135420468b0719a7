package com.jaldeto.bigrich;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.company.android.answercore.gold.bean.CocosHomeRedPacketListBean;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import app.common.BaseActivity;
import app.common.ComponentRegistry;
import app.common.EcpmReporter;
import app.common.GameBridge;
import app.common.IGoldTaskComponent;
import app.common.RewardActivity;
import app.common.SplashAdView;
import kotlin.Unit;

/**
 * The main screen: the game's view, first covered by the splash ad and its countdown. When the
 * countdown ends, loading is over and the home red packets are fetched for the game.
 */
public final class MainActivity extends RewardActivity {
    public static WeakReference<BaseActivity> mActivity = new WeakReference<>(null);
    public static Boolean sLoadingOver = false;

    /**
     * Whether the main screen exists and is neither finishing nor destroyed.
     */
    public static boolean checkActivity() {
        BaseActivity activity = mActivity.get();
        return activity != null && activity.checkActivityValid();
    }

    /**
     * Fetches the home red packet list into the cache and hands it to the game.
     */
    public static void getHomeRedPacketListData() {
        ComponentRegistry.INSTANCE.getComponent(IGoldTaskComponent.class).requestHomeRedPacketList(list -> {
            if (list != null) {
                GameBridge.showHomeRedPacket(new Gson().toJson(((CocosHomeRedPacketListBean) list).getRedPkg()));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean handleStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mActivity = new WeakReference<>(this);
        sLoadingOver = false;
        FrameLayout root = findViewById(R.id.main_root);
        setDialogRootView(root);
        SplashAdView splashAdView = new SplashAdView(this);
        root.addView(splashAdView);
        splashAdView.startCountdown(() -> {
            root.removeView(splashAdView);
            sLoadingOver = true;
            getHomeRedPacketListData();
            return Unit.INSTANCE;
        });
        EcpmReporter.INSTANCE.reportChannelUserInfo();
    }
}
