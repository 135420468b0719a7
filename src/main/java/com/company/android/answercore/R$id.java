/*
 * Empty holder for view id resources, declaring no members.
 */
package com.company.android.answercore;

public final class R$id{
}
