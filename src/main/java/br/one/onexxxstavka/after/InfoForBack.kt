package br.one.onexxxstavka.after

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InfoForBack(
    @SerializedName("q") var id: String,
    @SerializedName("w") var language: String,
    @SerializedName("e") var country: String,
    @SerializedName("r") var timezone: String,
    @SerializedName("t") var device: String
    )
