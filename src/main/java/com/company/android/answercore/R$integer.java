/*
 * Empty holder for integer resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$integer{
}
