/*
 * Empty holder for style resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$style{
}
