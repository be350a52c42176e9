package com.dravavel.browser.light.data.remote

import com.dravavel.browser.light.ui.games.GameResponse
import com.syrovio.maker.data.model.News
import retrofit2.http.GET
import retrofit2.http.Query

/** The games and news service (cpsenseService). */
interface CpsenseApi {

    /** The games of one category id of categoryNames. */
    @GET("games")
    suspend fun getGames(@Query("category") category: Int): GameResponse

    /** One page of a news category: count articles from offset on. */
    @GET("news")
    suspend fun getNews(
        @Query("category") category: String?,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
    ): News
}
