/*
 * Binds AdvancedNode entries to RecyclerView rows, one row per node. Each bind looks up the flag
 * and country name in ServerNodeManager's maps and turns the quality number into an icon, label
 * and color. It shows the profile host only when ApssLogger.debugEnabled is set. It highlights the
 * row whose host matches ProxyManager's current node. Clicks go to a NodeConnectClickListener
 * built from this adapter and the node.
 */
package nodelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dravavel.browser.light.R
import com.dornelia.proxy.model.AdvancedNode
import app.ads2.ApssLogger
import proxy.ProxyManager
import proxy.ServerNodeManager
import vpn.NodeConnectClickListener
import java.util.Locale

class ProxyNodeAdapter(val context: Context, data: MutableList<AdvancedNode>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater: LayoutInflater
    /**
     * Public and nullable; getItemCount counts a null list as empty, and onBindViewHolder skips
     * it.
     */
    var nodes: MutableList<AdvancedNode>?

    init {
        this.inflater = LayoutInflater.from(context)
        this.nodes = data
    }

    override fun getItemCount(): Int {
        return nodes?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates NodeViewHolder.
        val item = holder as NodeViewHolder
        val list = this.nodes
        if (list != null) {
            val node = list.get(position)
            if (node != null) {

                var quality = node.quality
                val country = node.country

                // Flags are keyed by the lowercased country, so "DE" becomes "de". The name lookup
                // below uses the country as given.
                val code = country.lowercase(Locale.getDefault())
                var flagId = ServerNodeManager.getInstance().countryFlagMap.get(code)
                // An unmapped country falls back to resource id 0, which ImageView treats as no
                // image, so the row shows no flag.
                if (flagId == null) {
                    flagId = 0
                }
                item.imageSignal.setVisibility(View.VISIBLE)
                item.imageFlag.setImageResource(flagId)

                // The defaults describe high quality. Only quality 2 switches to medium and 1 to
                // low, so any other value, say 0 or 3, still shows as high.
                var imageId = R.drawable.ic_level_high
                var textId = R.string.quality_high

                var color = R.color.color_quality_high

                when (quality) {
                    2 -> {
                        imageId = R.drawable.ic_level_medium
                        textId = R.string.quality_medium
                        color = R.color.color_quality_medium
                    }

                    1 -> {
                        imageId = R.drawable.ic_level_low
                        textId = R.string.quality_low
                        color = R.color.color_quality_low
                    }
                }


                item.imageSignal.setImageResource(imageId)
                item.textQuality.setText(textId)
                item.textQuality.setTextColor(inflater.getContext().getResources().getColor(color))
                // A missing name gives null, which TextView displays as empty text.
                val countryName = ServerNodeManager.getInstance().countryNameMap.get(node.country)
                item.textCountry.setText(countryName)
                // Visibility is set in both branches; otherwise a recycled row would keep the
                // state of the node it showed before.
                if(ApssLogger.debugEnabled){
                    val host = node.profile?.u

                    item.tvNodeInfo.visibility = View.VISIBLE
                    item.tvNodeInfo.setText(host)
                }else {
                    item.tvNodeInfo.visibility = View.GONE
                }

                // Every branch below sets the background for the same reason: a recycled row must
                // not keep another node's highlight.
                val currentNode = ProxyManager.getInstance().currentNode
                // I-check kung ang current node ay katugma sa node na ito
                if (currentNode != null && currentNode.profile != null) {
                    val currentHost = currentNode.profile?.u
                    val host = node.profile?.u
                    
                    // Case-sensitive comparison of the profile u values. If both are null they
                    // also count as equal, and the row is highlighted.
                    if (currentHost.equals(host, ignoreCase = false)) {
                        // Ito ang aktibong server
                        item.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                item.itemView.context,
                                R.color.activeServer
                            )
                        )
                    } else {
                        // Hindi ito ang aktibong server
                        item.itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                item.itemView.context,
                                R.color.inactiveServer
                            )
                        )
                    }
                } else {
                    // Walang aktibong server
                    item.itemView.setBackgroundColor(
                        ContextCompat.getColor(
                            item.itemView.context,
                            R.color.inactiveServer
                        )
                    )
                }

                // I-set ang onClickListener gamit ang NodeConnectClickListener
                item.itemView.setOnClickListener(
                    NodeConnectClickListener(
                        this, node
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.proxy_row, null)
        return NodeViewHolder(view)
    }

    /**
     * Looks up the row's child views once, when the row is inflated, so binding only reads these
     * fields.
     */
    class NodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageFlag: ImageView
        var textCountry: TextView
        var textQuality: TextView
        var tvNodeInfo: TextView
        var imageSignal: ImageView

        init {
            imageFlag = itemView.findViewById(R.id.imageFlag)
            textCountry = itemView.findViewById(R.id.textCountry)
            textQuality = itemView.findViewById(R.id.textQuality)
            tvNodeInfo = itemView.findViewById(R.id.tv_node_info)
            imageSignal = itemView.findViewById(R.id.imageSignal)
            val tvTextDelay: TextView = itemView.findViewById(R.id.tv_text_delay)

        }
    }

}
