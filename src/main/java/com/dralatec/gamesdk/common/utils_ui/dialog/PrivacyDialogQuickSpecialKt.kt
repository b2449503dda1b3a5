/*
 * Holds the acceptance hook for PrivacyDialogQuickSpecial, which defaults to doing nothing.
 */
@file:JvmName("PrivacyDialogQuickSpecialKt")

package com.dralatec.gamesdk.common.utils_ui.dialog

var onAgreeCallBackQuickSpecial: () -> Unit = {}
