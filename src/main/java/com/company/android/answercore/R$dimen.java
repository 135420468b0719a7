/*
 * Empty holder for dimension resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$dimen{
}
