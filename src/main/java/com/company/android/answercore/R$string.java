/*
 * Empty holder for string resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$string{
}
