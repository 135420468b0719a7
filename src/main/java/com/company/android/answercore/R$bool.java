/*
 * Empty holder for boolean resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$bool{
}
