/*
 * Token reply model: the JSON key unionid is read into union_id, and every field defaults to empty
 * or zero.
 */
package com.welnorex.zss.model

import com.google.gson.annotations.SerializedName

data class WXTokenModel(
    var access_token:String="",
    var expires_in:Int=0,
    var openid:String="",
    var refresh_token:String="",
    var scope:String="",
    @SerializedName("unionid") var union_id:String=""
)
