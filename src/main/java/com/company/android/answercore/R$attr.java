/*
 * Empty holder for attribute resource ids, declaring no members.
 */
package com.company.android.answercore;

public final class R$attr{
}
