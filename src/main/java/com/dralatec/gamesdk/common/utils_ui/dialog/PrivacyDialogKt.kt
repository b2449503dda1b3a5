/*
 * Holds the acceptance hook for PrivacyDialog, which by default records the consent in BaseCache.
 */
@file:JvmName("PrivacyDialogKt")

package com.dralatec.gamesdk.common.utils_ui.dialog

import com.dralatec.gamesdk.common.utils_business.cache.BaseCache

var onAgreeCallBack: () -> Unit = { BaseCache.setPrivateDialogAgree(true) }
