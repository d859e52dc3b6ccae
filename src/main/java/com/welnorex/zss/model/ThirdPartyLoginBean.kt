/*
 * Request body pairing an access token with an openid.
 */
package com.welnorex.zss.model

data class ThirdPartyLoginBean(val access_token:String,val openid:String)
