/*
 * RecyclerView view holder that only wraps the given view.
 */
package com.dravavel.browser.light.ad

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view)
