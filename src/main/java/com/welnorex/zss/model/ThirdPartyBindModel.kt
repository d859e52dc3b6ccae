/*
 * Bind reply; bindQqAccount stores its nickname as the user's bind.qq.
 */
package com.welnorex.zss.model

data class ThirdPartyBindModel(val nickname:String?)
