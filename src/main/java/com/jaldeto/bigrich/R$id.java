package com.jaldeto.bigrich;

public final class R$id {
    /**
     * Fixed resource ids; they must match the packaged resource table.
     */
    public static final int resIdFirst = 2131230798;
    public static final int resIdSecond = 2131231021;
    public static final int resIdThird = 2131231022;
    public static final int resIdFourth = 2131231023;
}
