/*
 * Stand-in: the obfuscated name under which the app reads the shadowsocks service states
 * (BaseService.State).
 */
package com.github.shadowsocks.bg

typealias a_2 = BaseService.State
