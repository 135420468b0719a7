package com.jaldeto.bigrich;

/**
 * Has no members, so any field reference here fails to compile.
 */
public final class R$attr {
}
