package com.dravavel.browser.light.ad

import androidx.recyclerview.widget.RecyclerView

class FeedNativeAdViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)
