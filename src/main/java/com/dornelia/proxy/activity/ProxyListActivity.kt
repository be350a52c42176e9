/*
 * Lists the advance server nodes from ServerNodeManager in a vertical RecyclerView through
 * ProxyNodeAdapter, drawing the screen edge to edge under a transparent status bar. A placeholder
 * view at the top is sized to the status bar height so the header is not covered, and the back
 * frame closes the screen.
 */
package com.dornelia.proxy.activity

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import nodelist.ProxyNodeAdapter
import proxy.ServerNodeManager

/**
 * 节点选择
 */
class ProxyListActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mViewStatusBar: View
    lateinit var mFlBack: FrameLayout
    lateinit var mTitle: TextView
    lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proxy_list)
        mViewStatusBar = findViewById(R.id.view_status_bar)
        mFlBack = findViewById(R.id.fl_back)
        mTitle = findViewById(R.id.title)
        mRecyclerView = findViewById(R.id.recycler_view)
        mFlBack.setOnClickListener(this)
        mTitle.setOnClickListener(this)

        // These flags let the layout extend under a transparent status bar, which is why the
        // placeholder view must be sized.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // 沉浸式状态栏 需要占位view来撑开布局空间
        mViewStatusBar.visibility = View.VISIBLE
        val params = mViewStatusBar.layoutParams
        var result = 0
        // Reads the platform's status_bar_height dimension and falls back to 24dp if it is missing
        // or zero. For example, density 2.75 gives 24 × 2.75 + 0.5 = 66.5, which is truncated to
        // 66 px.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        if (result == 0) {
            result = (24 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }
        params.height = result

        val nodes = ServerNodeManager.instance.advanceNodes
        mRecyclerView.adapter = ProxyNodeAdapter(this@ProxyListActivity, nodes)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * The title is registered as well, but only the back frame's id finishes the activity; other
     * clicks do nothing.
     */
    override fun onClick(v: View?) {
        if(v?.id == R.id.fl_back){
            finish()
        }
    }
}
