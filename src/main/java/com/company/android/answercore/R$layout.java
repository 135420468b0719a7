/*
 * Empty holder for layout resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$layout{
}
