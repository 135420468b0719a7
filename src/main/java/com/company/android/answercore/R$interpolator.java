/*
 * Empty holder for interpolator resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$interpolator{
}
