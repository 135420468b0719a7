/*
 * Dialog fragment that shows a title and a message passed in its arguments and has a confirm
 * button. Companion.newInstance packs the two strings into a Bundle. initView receives the
 * inflated view, reads the strings back into the title and message views, and sets the confirm
 * view's listener to the shared CancelClickListener. The view cache is cleared whenever the
 * fragment's view is destroyed.
 */
package app.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class MessageDialogFragment extends BaseDialogFragment2 {

    /**
     * Built with a null marker, which the matching constructor ignores.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * 伴生对象，可直接使用MessageDialogFragment.Companion.newInstance方法。
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * 新建实例，指定参数 title、msg
         */
        public final MessageDialogFragment newInstance(final String title, final String msg) {
            MessageDialogFragment instance = new MessageDialogFragment();
            Bundle bundle = new Bundle();
            // initView reads both keys back with getString, so a missing value, or a null one,
            // becomes null text.
            bundle.putSerializable("title", title);
            bundle.putSerializable("msg", msg);
            instance.setArguments(bundle);
            return instance;
        }

        /**
         * Ignores its DefaultConstructorMarker argument and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * 获取布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.message_dialog_fragment;
    }

    /**
     * 点击非对话框区域，对话框隐藏吗？true：是
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 初始化获取页面上的view，设置数据文本、点击事件等
     */
    @Override
    public void initView(@Nullable View v) {
        TextView textView;
        String textContent;
        // Each of the three lookups checks v again, so a null view leaves both texts and the
        // confirm listener unset.
        if (v != null) {
            if ((textView = v.findViewById(R.id.title)) != null) {
                Bundle arguments = this.getArguments();
                textContent = arguments != null ? arguments.getString("title") : null;
                textView.setText(textContent);
            }
        }

        if (v != null) {
            if ((textView = v.findViewById(R.id.message)) != null) {
                Bundle arguments = this.getArguments();
                String msg = arguments != null ? arguments.getString("msg") : null;
                textView.setText(msg);
            }
        }

        if (v != null) {
            // 对话框的确定按钮
            if ((textView = v.findViewById(R.id.confirm)) != null) {
                // The shared stateless listener is reused, so no listener is created per fragment.
                textView.setOnClickListener(CancelClickListener.INSTANCE);
            }
        }
    }
    public HashMap viewCache;

    /**
     * 清除布局缓存
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
