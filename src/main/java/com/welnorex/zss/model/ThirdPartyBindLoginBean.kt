/*
 * Request body holding a mobile number, verification code and openid.
 */
package com.welnorex.zss.model

data class ThirdPartyBindLoginBean(val mobile:String,val verify_code:String,val openid:String)
