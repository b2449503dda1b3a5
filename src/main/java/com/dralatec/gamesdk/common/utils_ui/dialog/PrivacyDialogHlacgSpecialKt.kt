/*
 * Holds the acceptance hook for PrivacyDialogHlacgSpecial, which defaults to doing nothing.
 */
@file:JvmName("PrivacyDialogHlacgSpecialKt")

package com.dralatec.gamesdk.common.utils_ui.dialog

var onAgreeCallBackHlacgSpecial: () -> Unit = {}
