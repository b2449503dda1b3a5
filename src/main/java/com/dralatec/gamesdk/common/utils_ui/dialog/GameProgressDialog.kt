/*
 * Shows dialog_game_progress centred at its own wrap-content size rather than getWidth. Unlike the
 * base, the back key can cancel it, while touching outside still does not.
 */
package com.dralatec.gamesdk.common.utils_ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dralatec.gamesdk.api.channel.R

class GameProgressDialog(activity: Context) : BaseGameDialog(activity) {

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_game_progress, null)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        view.addView(inflate, layoutParams)
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setCancelable(true)
    }
}
