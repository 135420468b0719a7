package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Width and height size the requested content. Results arrive as strings.
 */
public interface WelfareApi extends Component {

    void cancelPending();

    /**
     * @param width        宽度
     * @param height       高度
     * @param onRspPostUrl 结果回调
     */
    void loadWithSize(int width, int height, Function1<? super String, Unit> onRspPostUrl);

    /**
     * @param onRspPostUrl 结果回调
     */
    void loadWithCallback(Function1<? super String, Unit> onRspPostUrl);
}
