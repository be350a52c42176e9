/*
 * Holds a node list response in which each node gets a random sort weight, so sorting the list
 * orders nodes from fastest to slowest with some shuffling.
 */
package com.dornelia.proxy.model

import java.util.Random

data class SSNodeResult(
    val ok: Boolean = false,
    //是否开启白名单功能
    val proxyApps: Boolean = false,
    val data: List<DataBean>? = null
) {
    data class DataBean(
        //ss连接地址
        val link: String? = null,
        //ss节点国家
        val country: String? = null,
        //ss节点质量
        val quality: Int = 0,
        //ss节点速度
        val weight: Int = 0,
        //列表是否展示:true展示 false隐藏
        val isShow: Boolean = false
    ) : Comparable<DataBean> {
        //经过计算以后真实速度
        private var calWeight = 0

        //在0到weight之间随机取一个速度用于排序
        fun calRealWeight() {
            // Random.nextInt rejects a bound of zero or less, so such weights are copied
            // unchanged.
            if (weight <= 0) {
                calWeight = weight
                return
            }
            // Example: weight 10 gives a value from 0 to 9, never 10.
            calWeight = Random().nextInt(weight)
        }

        /**
         * Call calRealWeight on every node before sorting; otherwise each calWeight stays 0 and
         * all nodes compare equal.
         */
        override fun compareTo(other: DataBean): Int {
            //按照计算后的速度排序（高—>低）
            return other.calWeight - calWeight
        }
    }

}
