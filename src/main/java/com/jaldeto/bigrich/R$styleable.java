package com.jaldeto.bigrich;

public final class R$styleable {
    /**
     * Each attribute's position in this array is its styleable index.
     */
    public static final int[] attrIds = {2130903494, 2130903818};
}
