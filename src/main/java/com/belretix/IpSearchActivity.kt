/*
 * Shows an IP lookup result that arrives as the ipInfo Intent extra, filling the IP, ISP and
 * country rows only for fields that are non-null. It shows or hides the VPN row and its tips from
 * sDataProvider state. On the first onResume it hands the ad container to sDataProvider, and
 * adAttached keeps this to once per activity instance.
 */
package com.belretix

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dravavel.browser.light.R
import ipinfo.sDataProvider
import app.ui.listener.ActionClickListener
import app.ui.listener.VpnClickListener

@SuppressLint("SetTextI18n")
class IpSearchActivity : AppCompatActivity(){
    var adContainer: FrameLayout? = null
    /**
     * Set on the first onResume so later resumes do not attach the container again; it is reset
     * only when a new activity instance is created.
     */
    var adAttached:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ip_search)
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        val tvIpv4 = findViewById<TextView>(R.id.tv_ipv4)
        val tvIsp = findViewById<TextView>(R.id.tv_isp)
        val tvCountry = findViewById<TextView>(R.id.tv_country)
        val tvGoVpnTips = findViewById<TextView>(R.id.tv_go_vpn_tips)
        val llGoVpn = findViewById<LinearLayout>(R.id.ll_go_vpn)
        adContainer = findViewById(R.id.fl_ad_container)
        ivBack.setOnClickListener(ActionClickListener(this))
        llGoVpn.setOnClickListener(VpnClickListener(this))
        llGoVpn .visibility= if (sDataProvider.isReady()) VISIBLE else GONE
        tvGoVpnTips.visibility= if (sDataProvider.isLoading()) GONE else VISIBLE
        // If the extra is missing, all three text views keep the text set in the layout.
        val ipInfo = intent.getParcelableExtra<IpInfoBean>("ipInfo")
        ipInfo?.apply {
            this.query?.let {
                val ipPrefix = "IP："
                val fullText = "$ipPrefix$it"
                try {
                    // 不报错用sp设置下划线
                    val ssb = SpannableString(fullText)
                    ssb.setSpan(UnderlineSpan(), ipPrefix.length, fullText.length, 0)
                    tvIpv4.text = ssb
                } catch (e: Exception) {
                    // 直接设置文本
                    tvIpv4.text = fullText
                }
            }
            this.isp?.let {
                tvIsp.text="ISP："+it
            }
            this.country?.let {
                tvCountry.text=getString(R.string.country)+"："+it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (adAttached) return
        adAttached=true
        // If the container view was not found, nothing is attached, but adAttached still stays
        // true.
        adContainer?.let {
            sDataProvider.attach(lifecycle, it)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
