/*
 * Compound view that shows the proxy state as a ring, a tinted switch icon and a label, all
 * inflated from view_proxy_states. Callers switch between setConnected and setDisconnected. Each
 * sets the ring mode, stops its animation, tints the icon and sets the label.
 */
package com.dornelia.proxy.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dravavel.browser.light.R

class ProxyStateView : RelativeLayout {

    lateinit var progressRing: LVCircularRing
    private lateinit var ivVpnSwitch: ImageView
    lateinit var tvConnectState: TextView
    private var switchDrawable: Drawable? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_proxy_states, this)
        progressRing = findViewById(R.id.progress_ring)
        ivVpnSwitch = findViewById(R.id.iv_vpn_switch)
        tvConnectState = findViewById(R.id.tv_connect_state)
        progressRing.setBarColor(0xFF00FF00.toInt())
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_vpn_switch)
        if (drawable != null) {
            // The wrapped drawable is kept so setSwitchTint can retint it. If the resource gives
            // null, the icon is never set.
            switchDrawable = DrawableCompat.wrap(drawable)
        }
    }

    fun setSwitchTint(isConnected: Boolean) {
        switchDrawable?.let { wrapDrawable ->
            if (isConnected) {
                DrawableCompat.setTint(wrapDrawable, 0xFF00FF00.toInt())
            } else {
                DrawableCompat.setTint(wrapDrawable, 0xFFAFACBF.toInt())
            }
            // Setting the drawable again after tinting makes the ImageView show the new tint.
            ivVpnSwitch.setImageDrawable(wrapDrawable)
        }
    }

    fun setDisconnected() {
        setSwitchTint(false)
        // The ring shows an arc rather than a full circle here. Its bar color stays the green set
        // in initView.
        progressRing.indeterminate = false
        progressRing.stopAnimation()
        tvConnectState.text = resources.getString(R.string.connect)
    }

    fun setConnected() {
        // In the connected state, the ring shows a full circle.
        progressRing.indeterminate = true
        progressRing.stopAnimation()
        setSwitchTint(true)
        tvConnectState.text = resources.getString(R.string.connected)
    }
}
