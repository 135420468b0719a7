/*
 * Empty holder for color resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$color{
}
