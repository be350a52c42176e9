/*
 * Retrofit API with one suspending GET of /json, parsed into IpInfoBean.
 */
package ipinfo

import com.belretix.IpInfoBean
import retrofit2.http.GET

interface IpInfoService {
    @GET("/json")
    suspend fun fetchIpInfo(): IpInfoBean
}
