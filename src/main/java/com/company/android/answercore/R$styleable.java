/*
 * Empty holder for styleable resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$styleable{
}
