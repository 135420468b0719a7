/*
 * Empty holder for drawable resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$drawable{
}
