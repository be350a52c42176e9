/*
 * Declares a RecyclerView view holder whose only constructor is protected and takes no arguments.
 */
package com.dravavel.browser.light.ui.download.progress

import androidx.recyclerview.widget.RecyclerView

class DownloadItemViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)
