/*
 * The registration reply, filled by Gson; @Keep stops shrinking from stripping the class.
 */
package br.one.onexxxstavka.after

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InfoFromBack(
    @SerializedName("success") var success: Boolean,
    @SerializedName("info") var info: String
    )
