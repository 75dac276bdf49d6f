package br.one.onexxxstavka.after

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class  InfoMyAns(
    @SerializedName("a") var s: String
    )
