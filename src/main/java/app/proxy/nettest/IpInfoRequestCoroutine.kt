/*
 * Looks up the device's public IP country at ip-api.com/json and pushes the result into proxy
 * state. On HTTP 200 the whole body is read into one string and parsed with Gson into IpInfoBean.
 * Only when status is "success" does it store countryCode in CountryPermissionManager and post
 * that manager's proxyOpen value to the shared view model's proxyOpenState. Non-200 responses
 * change nothing. Any exception is printed and swallowed, and the connection is disconnected in
 * finally whether or not connect succeeded.
 */
package app.proxy.nettest

import android.util.Log
import app.ads2.ApssLogger
import app.country.CountryPermissionManager
import com.google.gson.Gson
import com.dornelia.proxy.ProxyInit
import com.dornelia.proxy.model.IpInfoBean
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class IpInfoRequestCoroutine {
    suspend fun run(){
        var urlConnection: HttpURLConnection? = null
        try{
            val url = URL("http", "ip-api.com", "/json")
            urlConnection =  url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            // Each timeout is 10 seconds, so a stalled connect plus a stalled read can block this
            // coroutine for about 20 seconds before the exception path runs.
            urlConnection.connectTimeout = 10*1000
            urlConnection.readTimeout = 10*1000
            urlConnection.connect()
            val code = urlConnection.responseCode
            if(HttpURLConnection.HTTP_OK == code){
                val inputStream = urlConnection.inputStream
                val re = BufferedReader(InputStreamReader(inputStream))
                val responseReader = StringBuilder()
                var readLine:String?
                do {
                    readLine = re.readLine()
                    if(null!=readLine){
                        responseReader.append(readLine)
                    }else{
                        break
                    }
                }while (true)
                re.close()
                val json = Gson().fromJson(responseReader.toString(),
                    IpInfoBean::class.java)
                val info = "requestIp reponse${responseReader}, ipInfoBean=${json}"
                if (ApssLogger.enabled && info.isNotEmpty()) {
                    Log.d("APSS_CountryPermissionManager", info)
                }
                // Putting the literal first avoids a null dereference when the parsed JSON has no
                // status field.
                if("success" == json.status){
                    CountryPermissionManager.getInstance().updateProxyOpenIpCountryCode(json.countryCode)
                    // postValue queues the update for the main thread, so it can be called from
                    // whatever thread runs this coroutine.
                    ProxyInit.getSsViewModel().proxyOpenState
                        .postValue(CountryPermissionManager.getInstance().proxyOpen)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }finally {
            urlConnection?.disconnect()
        }
    }
}
