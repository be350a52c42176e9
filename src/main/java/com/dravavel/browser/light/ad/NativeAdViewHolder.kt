package com.dravavel.browser.light.ad

import androidx.recyclerview.widget.RecyclerView

class NativeAdViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)
