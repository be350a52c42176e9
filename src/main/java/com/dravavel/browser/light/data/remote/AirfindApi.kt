/*
 * Retrofit turns each suspend method into a GET on a path relative to the service's base URL and
 * decodes the body into the return type; a failed request throws instead of returning.
 */
package com.dravavel.browser.light.data.remote

import com.syrovio.maker.data.model.Category
import com.syrovio.maker.data.model.Site
import com.syrovio.maker.data.model.SiteSection
import retrofit2.http.GET
import retrofit2.http.Query

/** The sites service (airfindService): home sections, categories and their apps, and search. */
interface AirfindApi {

    @GET("sections")
    suspend fun getSections(): List<SiteSection>

    @GET("categories")
    suspend fun getCategories(): List<Category>

    /**
     * The arguments go out as query parameters, for example "apps?category=x".
     */
    @GET("apps")
    suspend fun getAppsOfCategory(@Query("category") key: String): List<Site>

    @GET("search")
    suspend fun searchApps(@Query("q") term: String): List<Site>
}
