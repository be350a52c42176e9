// Stand-in for the two remote services of RemoteServices.kt (cpsenseService: games and news;
// airfindService: home sections, categories, apps and search), which can't be reached from here.
// A JDK HttpServer on this machine answers their endpoints from the data it is given;
// start() points the app's base URLs at it through the cpsense.base.url / airfind.base.url settings.
package remoteservices

import com.dravavel.browser.light.ui.games.Data
import com.dravavel.browser.light.ui.games.Game
import com.dravavel.browser.light.ui.games.GameResponse
import com.google.gson.Gson
import com.syrovio.maker.data.model.Category
import com.syrovio.maker.data.model.News
import com.syrovio.maker.data.model.NewsArticle
import com.syrovio.maker.data.model.Report
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.HttpUrl.Companion.toHttpUrl

/** What the services hold: apps by category key, news articles by category name. */
data class RemoteServicesData(
    val sections: List<SiteSection> = emptyList(),
    val categories: List<Category> = emptyList(),
    val apps: Map<String, List<Site>> = emptyMap(),
    val games: List<Game> = emptyList(),
    val news: Map<String, List<NewsArticle>> = emptyMap(),
    /** News categories whose requests the server answers with 500. */
    val failingNews: Set<String> = emptySet(),
)

/** One server per process, as the app reads its base URLs once. */
object RemoteServicesServer {

    @Volatile
    var data = RemoteServicesData()

    private val gson = Gson()
    private var server: HttpServer? = null

    @Synchronized
    fun start() {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            start()
            val base = "http://localhost:${address.port}"
            System.setProperty("cpsense.base.url", "$base/cpsense/")
            System.setProperty("airfind.base.url", "$base/airfind/")
        }
    }

    private fun answer(exchange: HttpExchange) {
        val url = "http://localhost${exchange.requestURI}".toHttpUrl()
        val data = data
        val body: Any = when (url.encodedPath) {
            "/airfind/sections" -> data.sections
            "/airfind/categories" -> data.categories
            "/airfind/apps" -> data.apps[url.queryParameter("category")] ?: emptyList<Site>()
            "/airfind/search" -> {
                val term = url.queryParameter("q") ?: ""
                (data.sections.flatMap { it.sites } + data.apps.values.flatten()).distinct()
                    .filter { it.name.contains(term, ignoreCase = true) }
            }
            "/cpsense/games" -> {
                val games = data.games.filter { it.category.toString() == url.queryParameter("category") }
                GameResponse("200", Data(games.size, games), "success")
            }
            "/cpsense/news" -> if (url.queryParameter("category") in data.failingNews) return exchange.sendResponseHeaders(500, -1) else news(
                data.news[url.queryParameter("category")] ?: emptyList(),
                url.queryParameter("offset")?.toIntOrNull() ?: 0,
                url.queryParameter("count")?.toIntOrNull() ?: 10,
            )
            else -> return exchange.sendResponseHeaders(404, -1)
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** A page of count articles from offset on; past the last article, 206 with no report. */
    private fun news(articles: List<NewsArticle>, offset: Int, count: Int): News =
        if (offset > 0 && offset >= articles.size) {
            News(206, "No more articles", null)
        } else {
            val page = articles.drop(offset).take(count)
            News(200, "OK", Report("Local news", page, "session-$offset", null))
        }
}
