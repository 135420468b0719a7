/*
 * Dialog fragment that shows a reward layout whose hint area appears two seconds after the view is
 * built and whose two click targets dismiss it and notify listeners. The companion builds an
 * instance with id and coin arguments and shows it right away; getLayoutId reads the id back from
 * those arguments into mId, which the close action later passes to the selection listener.
 * Touching outside does not cancel the dialog.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public final class RewardDialog extends BaseDialogFragment2 {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;
    public Function0<Unit> confirmListener;
    public View hintView;
    public View closeView;
    public int mId;
    public Function1<? super Integer, Unit> selectionListener;


    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void initView(View view) {
        // The hint starts INVISIBLE rather than GONE, so it keeps its layout space during the 2000
        // ms before the posted task shows it.
        this.hintView = view != null ? view.findViewById(R.id.fl_hint) : null;
        if (this.hintView != null) {
            this.hintView.setVisibility(View.INVISIBLE);
        }
        if (this.hintView != null) {
            this.hintView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    View hintView = RewardDialog.this.getHintView();
                    if (hintView != null) {
                        hintView.setVisibility(View.VISIBLE);
                    }
                }
            }, 2000L);
        }
        if (this.hintView != null) {
            ViewHelper.onClick(this.hintView, new Function1() {
                @Override
                public Object invoke(Object obj) {
                    invoke((View) obj);
                    return Unit.INSTANCE;
                }

                // A hint click runs the confirm listener before dismissing; the close action below
                // does the same two steps in the other order.
                public final void invoke(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    Function0<Unit> confirmListener = RewardDialog.this.confirmListener;
                    if (confirmListener != null) {
                        confirmListener.invoke();
                    }
                    RewardDialog.this.dismiss();
                }
            });
        }
        this.closeView = view != null ? view.findViewById(R.id.iv_close) : null;
        if (this.closeView != null) {
            ClickHelper.onClick(this.closeView, new Function0() {


                @Override
                public Object invoke() {
                    onClose();
                    return Unit.INSTANCE;
                }

                // Close dismisses first, then calls the confirm listener and passes mId to the
                // selection listener; mId holds whatever getLayoutId read from the arguments.
                public final void onClose() {
                    RewardDialog.this.dismiss();
                    Function0<Unit> confirmListener = RewardDialog.this.confirmListener;
                    if (confirmListener != null) {
                        confirmListener.invoke();
                    }
                    Function1<? super Integer, Unit> selectionListener = RewardDialog.this.selectionListener;
                    if (selectionListener != null) {
                        selectionListener.invoke(Integer.valueOf(RewardDialog.this.getMId()));
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // mId is filled as a side step of supplying the layout id; of the two arguments only mId
        // is read back here.
        Bundle arguments = getArguments();
        // With no arguments, mId falls back to 0.
        this.mId = arguments != null ? arguments.getInt("mId") : 0;
        return R.layout.dialog_gold;
    }

    public static final class Companion {


        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Default-argument bridge: bit 1 of mask resets id to 0 and bit 2 resets coin; for example
         * mask 3 calls newInstance(0, 0, fragmentManager) whatever values were passed.
         */
        public static RewardDialog newInstance$default(Companion companion, int id, int coin, FragmentManager fragmentManager, int mask, Object handler) {
            if ((mask & 1) != 0) {
                id = 0;
            }
            if ((mask & 2) != 0) {
                coin = 0;
            }
            return companion.newInstance(id, coin, fragmentManager);
        }

        /**
         * Shows the dialog before returning it, so setSelectionListener on the result only takes
         * effect if it runs before the close view is clicked.
         */
        public final RewardDialog newInstance(int id, int coin, FragmentManager fragmentManager) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            RewardDialog rewardDialog = new RewardDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("coin", coin);
            bundle.putInt("mId", id);
            rewardDialog.setArguments(bundle);
            rewardDialog.show(fragmentManager);
            return rewardDialog;
        }
    }

    public final View getHintView() {
        return this.hintView;
    }

    public final int getMId() {
        return this.mId;
    }

    /**
     * Rejects a null listener; a later call replaces the earlier one.
     */
    public final void setSelectionListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.selectionListener = listener;
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Clears the view cache once the fragment's view is destroyed, so it does not keep views from
     * the old layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
