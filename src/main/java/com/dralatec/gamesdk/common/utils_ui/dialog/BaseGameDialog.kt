/*
 * Builds a full-screen dialog that the user cannot dismiss, for subclasses to extend. The
 * constructor sets up the window first: no title, full-screen flag, transparent decor and bars,
 * drawing into the display cutout, and an optional dim. Subclasses then call setLayout, which adds
 * their layout to the shared FrameLayout, centred and sized by getWidth. Because initDialog runs
 * inside the base constructor, an override of isBackgroundTransparent is read before the
 * subclass's own fields are initialised, so it must not depend on them.
 */
package com.dralatec.gamesdk.common.utils_ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.dralatec.gamesdk.api.channel.R
import com.dralatec.gamesdk.common.utils_base.utils.ContextUtils

open class BaseGameDialog(val activity: Context) : Dialog(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar) {
    protected val view = FrameLayout(activity)

    /**
     * Read once, in initDialog: true gives dimAmount 0 and false gives 0.5.
     */
    open val isBackgroundTransparent: Boolean
        get() = true

    init {
        initDialog()
    }

    /**
     * requestFeature must run before any setContentView, which is why this setup happens in the
     * constructor before subclasses add content. Any exception is printed and swallowed, so the
     * window settings after the failing step are skipped.
     */
    private fun initDialog() {
        try {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                decorView.setPadding(0, 0, 0, 0)
                setBackgroundDrawableResource(R.color.colorTransparent)
                statusBarColor = Color.TRANSPARENT
                navigationBarColor = Color.TRANSPARENT
                val lp = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    if (!isBackgroundTransparent) dimAmount = 0.5f else dimAmount = 0f
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                // Writing attributes back is what applies the changed width, height, dim and
                // cutout mode to the window.
                attributes = lp
                setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Starts from the screen's shorter side, subtracts 60dp, caps the result at 400dp, raises it
     * to at least 340dp, and finally never exceeds the shorter side. For example, if 60, 400 and
     * 340dp come to 180, 1200 and 1020 px on a 1080 px side, the steps give 900, 900, 1020 and
     * 1020.
     */
    open fun getWidth(): Int {
        val min = activity.resources.displayMetrics.heightPixels.coerceAtMost(activity.resources.displayMetrics.widthPixels)
        return (min - ContextUtils.dip2px(context, 60f)).coerceAtMost(ContextUtils.dip2px(activity, 400f)).coerceAtLeast(ContextUtils.dip2px(activity, 340f)).coerceAtMost(min)
    }

    /**
     * Wraps the inflated layout in the shared full-screen view so that only the content is centred
     * at getWidth. Calling this twice adds a second child.
     */
    protected fun setLayout(layoutId: Int) {
        val inflate = LayoutInflater.from(context).inflate(layoutId, null)
        val layoutParams = FrameLayout.LayoutParams(getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        view.addView(inflate, layoutParams)
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
