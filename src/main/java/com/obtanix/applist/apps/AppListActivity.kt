/*
 * Shows the app list screen. It inflates the layout, wires the back button, and fills a vertical
 * RecyclerView through AppListAdapter with a shuffled copy of AppListHolder's current list. On
 * every resume the adapter is told that all data changed, so each visible row is bound again and
 * its open or install label is recomputed.
 */
package com.obtanix.applist.apps

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.NavigationClickListener
import applist.AppListHolder
import applist.fetchAppListInfo
import com.dravavel.browser.light.R
import com.obtanix.applist.apps.bean.AppInfoBean

class AppListActivity : AppCompatActivity() {

    /**
     * Null until onCreate has run; onResume uses a safe call on it.
     */
    var adapter: AppListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_list)
        val backView: ImageView = findViewById(R.id.iv_back)
        backView.setOnClickListener(NavigationClickListener(this))
        val recyclerView: RecyclerView = findViewById(R.id.rv_app_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The list of the remote config, or the bundled one, fills the holder read below.
        fetchAppListInfo(this) {}
        // The holder is read straight after the fetch call, and only its value at that moment is
        // used. The list is copied before shuffling, so the holder's own order is left alone and
        // each new activity instance gets its own random order. An empty value gives an empty
        // list.
        val list: List<AppInfoBean> = AppListHolder.appListState.value.toMutableList().apply {
            this.shuffle()
        }
        adapter = AppListAdapter(list)
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Rebinding runs updateStatus again, so apps installed or removed while the user was away
        // show the right label.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        val defaultValue = 0
    }
}
