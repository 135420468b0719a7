/*
 * Single shared holder of the last welfare response. The setter replaces the value, and the getter
 * returns null until something is set.
 */
package app.common;

import com.company.android.answercore.welfare.bean.RspWelfareBean;

/**
 * The last everyday welfare data, unfinished tasks first.
 */
public final class WelfareCache {
    public static final WelfareCache INSTANCE = new WelfareCache();

    public RspWelfareBean welfareData;

    public RspWelfareBean getWelfareData() {
        return welfareData;
    }

    public void setWelfareData(RspWelfareBean welfareData) {
        this.welfareData = welfareData;
    }
}
