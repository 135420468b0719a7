/*
 * Empty holder for animation resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$anim{
}
