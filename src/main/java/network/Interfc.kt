/*
 * Retrofit service whose call posts the body through the configured converter and emits the parsed
 * reply once subscribed.
 */
package network

import br.one.onexxxstavka.after.InfoForBack
import br.one.onexxxstavka.after.InfoFromBack

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface Interfc {
    // Registers the install; the reply says whether it was taken and which link to open.
    @POST("api/register")
    fun sendInfo(@Body info: InfoForBack): Observable<InfoFromBack>
}
