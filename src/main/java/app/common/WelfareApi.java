package app.common;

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
    void loadWithSize(int width, int height, Callback1<? super String, Unit> onRspPostUrl);

    /**
     * @param onRspPostUrl 结果回调
     */
    void loadWithCallback(Callback1<? super String, Unit> onRspPostUrl);
}
