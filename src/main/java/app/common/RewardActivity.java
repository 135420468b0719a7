/*
 * Subscribes to RxBus events when the activity is created and turns each one into a dialog or ad
 * on this activity's fragment manager. Every handler does nothing unless
 * MainActivity.checkActivity() passes. Reward dialogs lead to a rewarded ad through
 * showRewardAdByHomeRedPackage. A successful ad calls an onComplete method that requests the
 * reward from a component in ComponentRegistry and shows a CoinRewardDialog, whose callback
 * applies the coins through GameBridge. The loading overlay in mDialogLoading is shared between
 * the LoadingEvent handler and onResume.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.company.android.answercore.answer.bean.RspFresherRewardBean;
import com.company.android.answercore.answer.event.OnLevelIntervalRewardEvent;
import com.company.android.answercore.gold.bean.CocosHomeRedPacketListBean;
import com.company.android.answercore.gold.bean.CocosHomeRedPacketListBean.CocosHomeRedPacketBean;
import com.company.android.answercore.gold.bean.RspCompleteHomeRedPacketBean;
import com.company.baselib.api.RxBus;
import com.google.gson.Gson;
import com.jaldeto.bigrich.MainActivity;
import com.jaldeto.bigrich.R;
import com.jaldeto.bigrich.modules.home.bean.CocosCommonDialogBean;
import com.jaldeto.bigrich.modules.home.bean.CocosNextDialogBean;
import com.jaldeto.bigrich.modules.home.bean.CocosWithdrawDialogBean;

import java.util.ArrayList;
import java.util.HashMap;

public class RewardActivity extends AdActivity {
    private FrameLayout mRootView;
    private LoadingDialog mDialogLoading;

    /**
     * Each subscription passes this activity as the owner argument to RxBus.subscribe. It is
     * called once per onCreate, after super.onCreate.
     */
    private void initListener() {
        RxBus.getInstance().subscribe(this, LevelRewardEvent.class, event -> {
            // 显示通关奖励双倍dialog
            if (MainActivity.checkActivity()) {
                LevelRewardDialog dialog = LevelRewardDialog.Companion.newInstance(
                        event.getTitle(), event.getContent(), event.getAmount(), getSupportFragmentManager());
                // Confirming the double-reward dialog starts the level reward ad. The event's coin
                // and level then travel through LevelRewardAdCallback into
                // LevelRewardCoinCallback.
                dialog.setConfirmListener(() -> {
                    showLevelRewardAd(event.getCoin(), event.getLevel());
                    return Unit.INSTANCE;
                });
            }
        });

        RxBus.getInstance().subscribe(this, HomeRedPacketDialogEvent.class, event -> {
            // 显示通关打开红包
            if (MainActivity.checkActivity()) {
                HomeRedPacketDialog.Companion.newInstance(event.getTitle(), String.valueOf(event.getAmount()), getSupportFragmentManager());
            }
        });

        // These two event types use shared singleton consumers instead of lambdas, so their logic
        // lives in GoldCoinUpdater and LoadingOverHandler.
        RxBus.getInstance().subscribe(this, GoldCoinEvent.class, GoldCoinUpdater.INSTANCE);
        RxBus.getInstance().subscribe(this, AdUserEvent.class, LoadingOverHandler.INSTANCE);

        // 显示红包奖励dialog
        RxBus.getInstance().subscribe(this, HomeRedPacketRewardEvent.class, event -> {
            if (MainActivity.checkActivity()) {
                RewardDialog dialog = RewardDialog.Companion.newInstance(event.getIndex(), 0, getSupportFragmentManager());
                // The dialog reports the chosen index as a boxed number, which is converted to int
                // before the home red packet ad starts for that index.
                dialog.setSelectionListener(index -> {
                    // 显示广告
                    showHomeRedPacketAd(((Number) index).intValue());
                    return Unit.INSTANCE;
                });
            }
        });

        // 显示新手红包奖励dialog
        RxBus.getInstance().subscribe(this, FresherRewardDialogEvent.class, event -> {
            if (MainActivity.checkActivity()) {
                FresherRewardDialog.Companion.show(getSupportFragmentManager());
            }
        });

        // 显示用户协议dialog
        RxBus.getInstance().subscribe(this, UserProtocolEvent.class, event -> {
            if (MainActivity.checkActivity()) {
                WebDialog dialog = WebDialog.Companion.newInstance("用户协议", getString(R.string.user_protocol));
                dialog.show(getSupportFragmentManager());
            }
        });
        RxBus.getInstance().subscribe(this, PrivacyPolicyEvent.class, event -> {
            if (MainActivity.checkActivity()) {
                WebDialog dialog = WebDialog.Companion.newInstance("隐私政策", getString(R.string.user_privacy));
                dialog.show(getSupportFragmentManager());
            }
        });
        RxBus.getInstance().subscribe(this, LoadingEvent.class, event -> {
            if (MainActivity.checkActivity()) {
                if (event.isShow()) {
                    // The loading overlay is attached to mRootView, so setDialogRootView must have
                    // run before the first show event. An overlay still showing is removed first.
                    if (mDialogLoading != null) {
                        mDialogLoading.dismiss();
                    }
                    mDialogLoading = new LoadingDialog("Loading...");
                    if (mDialogLoading != null) {
                        mDialogLoading.show(this, mRootView);
                    }

                } else {
                    if (mDialogLoading != null) {
                        mDialogLoading.dismiss();
                    }

                    // Clearing the field means the next show event skips its dismiss step, and
                    // onResume finds nothing to dismiss.
                    mDialogLoading = null;
                }
            }
        });
        RxBus.getInstance().subscribe(this, CocosCommonDialogBean.class, it -> {
            if (MainActivity.checkActivity()) {
                CocosCommonDialog.Companion.show(it, getSupportFragmentManager());
            }
        });
        RxBus.getInstance().subscribe(this, CocosWithdrawDialogBean.class, it -> {
            if (MainActivity.checkActivity()) {
                CocosWithdrawDialog.Companion.show(it, getSupportFragmentManager());
            }
        });

        RxBus.getInstance().subscribe(this, CocosNextDialogBean.class, it -> {
            if (MainActivity.checkActivity()) {
                // When the result dialog finishes, FresherRewardTrigger posts FresherRewardAdEvent
                // only while the doing count is 2 or less, which brings control back to the
                // FresherRewardAdEvent handler below.
                CocosResultDialog.Companion.show(it, getSupportFragmentManager())
                        .setOnFinishedListener(FresherRewardTrigger.INSTANCE);
            }
        });

        RxBus.getInstance().subscribe(this, PopupDialogEvent.class, it -> {
            if (MainActivity.checkActivity()) {
                PopupDialog.Companion.show(getSupportFragmentManager());
            }
        });

        RxBus.getInstance().subscribe(this, HomeRedPacketAdEvent.class, it -> {
            if (MainActivity.checkActivity()) {
                showHomeRedPacketAd(it.getIndex());
            }
        });

        RxBus.getInstance().subscribe(this, FresherRewardAdEvent.class, it -> {
            if (MainActivity.checkActivity()) {
                // Tapping the fresher reward dialog starts the fresher reward ad. The reward
                // itself is requested only after that ad reports success.
                CoinRewardDialog.Companion.showFresherReward(888, true, getSupportFragmentManager())
                        .setCallback(value -> {
                            showFresherRewardAd();
                            return Unit.INSTANCE;
                        });
            }
        });
        RxBus.getInstance().subscribe(this, OnLevelIntervalRewardEvent.class, it -> {
            if (MainActivity.checkActivity()) {
                // LevelRewardCoinCallback posts this event after level coins are applied. The full
                // order is level ad, level coins, interval dialog, interval ad, interval coins.
                CoinRewardDialog.Companion.showIntervalReward(it.getCoin(), it.getDoubleCount(), getSupportFragmentManager())
                        .setCallback(value -> {
                            showIntervalRewardAd();
                            return Unit.INSTANCE;
                        });
            }
        });
    }

    /**
     * Calls requestFresherReward with 2, where the fresher and interval paths pass 1 and 3.
     * LevelRewardAdCallback keeps coin and level so that the interval event can be posted once the
     * coins are applied.
     */
    private void onCompleteLevelReward(int coin, int level) {
        if (!MainActivity.checkActivity()) {
            return;
        }
        IAnswerTaskComponent api = ComponentRegistry.INSTANCE.getComponent(IAnswerTaskComponent.class);
        api.requestFresherReward(2, new LevelRewardAdCallback(this,level,coin));
    }

    /**
     * Maps the ad's slot index to a cached red packet and reports that packet's id, with the ecpm
     * string from the ad, to the gold task component. On a non-null reply it shows the added
     * coins, removes the packet from the cache and sends the remaining list to the game.
     */
    private void onCompleteHomeRedPacket(int index, String ecpm) {
        if (!MainActivity.checkActivity()) {
            return;
        }
        CocosHomeRedPacketListBean cachedData = RedPacketCache.INSTANCE.get();
        ArrayList<CocosHomeRedPacketBean> redPkg = null;
        if (cachedData != null) {
            redPkg = cachedData.getRedPkg();
        }

        Log.d("xxx", "onCompleteHomeRedPacket redPkg== " + redPkg + " index=" + index);
        CocosHomeRedPacketBean found = null;
        if (redPkg != null) {
            // The loop does not break, so when several cached packets share an index the last one
            // wins. For example, with indexes [0, 1, 1] and index 1, the third entry is chosen.
            for (CocosHomeRedPacketBean bean : redPkg) {
                if (bean.getIndex() == index) {
                    found = bean;
                }
            }
        }

        // With no cached list or no matching index, the flow ends and nothing is sent to the gold
        // task component.
        if (found == null) {
            Log.d("xxx", "id == -1");
            return;
        }

        // Copied into a final local so the result lambda can capture it.
        final CocosHomeRedPacketBean target = found;
        ComponentRegistry.INSTANCE.getComponent(IGoldTaskComponent.class).completeHomeRedPacket(target.getId(), ecpm, result -> {
            RspCompleteHomeRedPacketBean it = (RspCompleteHomeRedPacketBean) result;
            if (it != null) {
                Log.d("xxx", "reqCompleteHomeRedPacket cocosHomeRedPacketBean=" + target);
                CoinRewardDialog.Companion.showCoinReward(it.getAddedCoin(), getSupportFragmentManager())
                        .setCallback(new HomeRedPacketCoinCallback(it));

                // Any exception here, such as null data returned by redPacketCache.get(), is only
                // printed; by this point the coin dialog has already been shown.
                try {
                    RedPacketCache redPacketCache = RedPacketCache.INSTANCE;
                    CocosHomeRedPacketListBean data = redPacketCache.get();
                    // Removing target and then serializing the list gives the game only the
                    // packets that are still unclaimed.
                    data.getRedPkg().remove(target);
                    Gson gson = new Gson();
                    String cocosData = gson.toJson(redPacketCache.get().getRedPkg());
                    Log.d("xxx", "cocosShowHomeRedPacket cocosData=" + cocosData);
                    GameBridge.showHomeRedPacket(cocosData);
                    // Only an emptied list triggers getHomeRedPacketListData. A list with packets
                    // left is just redrawn through GameBridge.showHomeRedPacket.
                    if (redPacketCache.get().getRedPkg().size() == 0) {
                        MainActivity.getHomeRedPacketListData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Passes 1. The literal reply "error" shows nothing. Any other reply is parsed as
     * RspFresherRewardBean JSON and its added gold is shown, and FresherRewardCoinCallback then
     * applies the coins and may post FresherRewardDialogEvent.
     */
    private void onCompleteFreshReward() {
        if (!MainActivity.checkActivity()) {
            return;
        }
        IAnswerTaskComponent api = ComponentRegistry.INSTANCE.getComponent(IAnswerTaskComponent.class);
        api.requestFresherReward(1, result -> {
            String it = (String) result;
            if (!"error".equals(it)) {
                RspFresherRewardBean bean = new Gson().fromJson(it, RspFresherRewardBean.class);
                CoinRewardDialog.Companion.showCoinReward(bean.getAddGold(), getSupportFragmentManager())
                        .setCallback(new FresherRewardCoinCallback(bean));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Passes 3 and follows the same error check and parsing as the fresher path. Its
     * IntervalRewardCoinCallback posts no follow-up event, so the interval chain ends here.
     */
    private void onCompleteIntervalReward() {
        if (!MainActivity.checkActivity()) {
            return;
        }
        IAnswerTaskComponent api = ComponentRegistry.INSTANCE.getComponent(IAnswerTaskComponent.class);
        api.requestFresherReward(3, result -> {
            String it = (String) result;
            if (!"error".equals(it)) {
                RspFresherRewardBean bean = new Gson().fromJson(it, RspFresherRewardBean.class);
                CoinRewardDialog.Companion.showCoinReward(bean.getAddGold(), getSupportFragmentManager())
                        .setCallback(new IntervalRewardCoinCallback(bean));
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * All four show-ad methods pass 4 to showRewardAdByHomeRedPackage and differ only in which
     * onComplete method runs. A false first argument shows a retry toast and requests no reward.
     */
    private void showHomeRedPacketAd(final int index) {
        if (!MainActivity.checkActivity()) {
            return;
        }
        showRewardAdByHomeRedPackage(4, new Function2() {
            @Override
            public Object invoke(Object aBoolean, Object s) {
                if ((Boolean) aBoolean) {
                    // The second callback argument is passed on as the ecpm string. The other
                    // three ad paths ignore it.
                    onCompleteHomeRedPacket(index, (String) s);
                } else {
                    ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "红包领取失败，请重试");
                }
                return Unit.INSTANCE;
            }
        });
    }

    private void showFresherRewardAd() {
        if (!MainActivity.checkActivity()) {
            return;
        }
        showRewardAdByHomeRedPackage(4, new Function2() {
            @Override
            public Object invoke(Object aBoolean, Object s) {
                if ((Boolean) aBoolean) {
                    onCompleteFreshReward();
                } else {
                    ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "红包领取失败，请重试");
                }
                return Unit.INSTANCE;
            }
        });
    }

    private void showIntervalRewardAd() {
        if (!MainActivity.checkActivity()) {
            return;
        }
        showRewardAdByHomeRedPackage(4, new Function2() {
            @Override
            public Object invoke(Object aBoolean, Object s) {
                if ((Boolean) aBoolean) {
                    onCompleteIntervalReward();
                } else {
                    ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "红包领取失败，请重试");
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The anonymous Function2 captures coin and level, so they reach onCompleteLevelReward
     * unchanged after the ad.
     */
    private void showLevelRewardAd(int coin, int level) {
        if (!MainActivity.checkActivity()) {
            return;
        }
        showRewardAdByHomeRedPackage(4, new Function2() {
            @Override
            public Object invoke(Object aBoolean, Object s) {
                if ((Boolean) aBoolean) {
                    onCompleteLevelReward(coin, level);
                } else {
                    ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "红包领取失败，请重试");
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any loading overlay still showing is dismissed and forgotten on resume, so a later hide
        // event finds nothing left to dismiss.
        if (mDialogLoading != null) {
            mDialogLoading.dismiss();
        }
        mDialogLoading = null;
    }

    /**
     * Stores the container that the LoadingEvent handler passes to LoadingDialog.show. Nothing in
     * this class sets mRootView except this method.
     */
    public final void setDialogRootView(FrameLayout rootView) {
        mRootView = rootView;
    }

    /**
     * Map from view id to the view that findViewById returned, created on first lookup.
     */
    private HashMap _$_findViewCache;

    @Override
    public  void _$_clearFindViewByIdCache() {
        // Once cleared, each id is resolved again through findViewById on its next lookup.
        HashMap cache = _$_findViewCache;
        if (cache != null)
            cache.clear();
    }
    @Override
    public  View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null)
            _$_findViewCache = new HashMap();
        View view = (View)_$_findViewCache.get(Integer.valueOf(i));
        // A stored null counts as a miss. An id that findViewById could not resolve is looked up
        // again on every call and stored as null each time.
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
