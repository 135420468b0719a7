/*
 * Carries welfare state: a status code, a withdraw amount and counts, and a list of ContentBean
 * items, each with text, an id and two flags. It has the same four scalar fields as
 * RspWelfareRedPacketBean plus the contents list. It only stores values and keeps no link between
 * them.
 */
package com.company.android.answercore.welfare.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class RspWelfareBean {
    private int status;
    private double withdrawAmount; // 红包提现金额
    private int withdrawAllCount; // 提现总数
    private int withdrawAllDone; // 已提现数
    /**
     * Starts empty, and setContents rejects null; getContents returns this live list, not a copy.
     */
    private ArrayList<ContentBean> contents = new ArrayList();

    public final ArrayList<ContentBean> getContents() {
        return this.contents;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getWithdrawAllCount() {
        return this.withdrawAllCount;
    }

    public final int getWithdrawAllDone() {
        return this.withdrawAllDone;
    }

    public final double getWithdrawAmount() {
        return this.withdrawAmount;
    }

    public final void setContents(ArrayList<ContentBean> contents) {
        Intrinsics.checkNotNullParameter(contents, "<set-?>");
        this.contents = contents;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setWithdrawAllCount(int withdrawAllCount) {
        this.withdrawAllCount = withdrawAllCount;
    }

    public final void setWithdrawAllDone(int withdrawAllDone) {
        this.withdrawAllDone = withdrawAllDone;
    }

    public final void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    /**
     * A static nested class, so items can be created without an enclosing RspWelfareBean instance.
     */
    @Keep
    public static final class ContentBean {
        /**
         * Starts as "", and setContent rejects null, so only non-null text goes in through the
         * setter.
         */
        private String content = "";
        private int id;
        /**
         * done and canDraw are separate flags; nothing here stops both from being true.
         */
        private boolean done;// 是否已领完成
        private boolean canDraw;//是否可以领取

        public final boolean getCanDraw() {
            return this.canDraw;
        }

        public final String getContent() {
            return this.content;
        }

        public final boolean getDone() {
            return this.done;
        }

        public final int getId() {
            return this.id;
        }

        public final void setCanDraw(boolean canDraw) {
            this.canDraw = canDraw;
        }

        public final void setContent(String content) {
            Intrinsics.checkNotNullParameter(content, "<set-?>");
            this.content = content;
        }

        public final void setDone(boolean done) {
            this.done = done;
        }

        public final void setId(int id) {
            this.id = id;
        }
    }
}
