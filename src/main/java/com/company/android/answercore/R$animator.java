/*
 * Empty holder for animator resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$animator{
}
