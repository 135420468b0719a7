/*
 * Rebuilds the home red-packet list into a slim form and publishes it through RedPacketCache. On
 * success it resets the cache with an empty bean, numbers each server item by its position, stores
 * the new list in the cached bean and passes that cached bean to the caller. On failure it toasts
 * the error and passes null.
 */
package app.common;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.gold.bean.CocosHomeRedPacketListBean;

import java.util.ArrayList;

public final class HomeRedPacketListCallback extends NetworkCallback<CocosHomeRedPacketListBean> {
    public final LifecycleOwner owner;
    public final Function1<? super CocosHomeRedPacketListBean, Unit> callback;

    public HomeRedPacketListCallback(LifecycleOwner owner, Function1<? super CocosHomeRedPacketListBean, Unit> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void showError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Log.d("idiom", "onRspHomeRedPacketListData onFailure, errorMessage=" + errorMessage);
        ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), errorMessage);
        callback.invoke(null);
    }

    @Override
    public void onSuccess(CocosHomeRedPacketListBean data) {
        Log.d("answercore", "onRspHomeRedPacketListData onSuccess, data=" + data);
        if (data == null) {
            return;
        }
        // The cache is replaced with a fresh empty bean first, so no field of the earlier cached
        // list survives and only redPkg is filled below.
        RedPacketCache.INSTANCE.save(new CocosHomeRedPacketListBean());
        ArrayList<CocosHomeRedPacketListBean.CocosHomeRedPacketBean> newList = new ArrayList<>();
        int index = 0;
        for (CocosHomeRedPacketListBean.CocosHomeRedPacketBean item : data.getRedPkg()) {
            // index is the item's position. After Integer.MAX_VALUE items it wraps negative and
            // throwIndexOverflow fires.
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Only the position and id are copied: for example, server items with ids 7 and 9
            // become entries (index 0, id 7) and (index 1, id 9).
            CocosHomeRedPacketListBean.CocosHomeRedPacketBean newBean = new CocosHomeRedPacketListBean.CocosHomeRedPacketBean();
            newBean.setIndex(index);
            newBean.setId(item.getId());
            newList.add(newBean);
            index = nextIndex;
        }
        CocosHomeRedPacketListBean cocosHomeRedPacketListBean = RedPacketCache.INSTANCE.get();
        // If the cache returns null the new list is not stored, and the callback below then
        // receives whatever get returns, which may be null.
        if (cocosHomeRedPacketListBean != null) {
            cocosHomeRedPacketListBean.setRedPkg(newList);
        }
        callback.invoke(RedPacketCache.INSTANCE.get());
    }
}
