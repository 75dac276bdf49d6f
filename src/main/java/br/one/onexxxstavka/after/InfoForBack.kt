package br.one.onexxxstavka.after

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InfoForBack(
    @SerializedName("q") var q: String,
    @SerializedName("w") var w: String,
    @SerializedName("e") var e: String,
    @SerializedName("r") var r: String,
    @SerializedName("t") var t: String
    )
