/*
 * Empty holder for XML resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$xml{
}
