/*
 * Empty holder for menu resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$menu{
}
