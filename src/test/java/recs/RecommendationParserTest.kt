/*
 * Checks that RecommendationParser.ResponseParser turns a recommendation response into a session,
 * placements keyed by name, items in order, tracking pixels grouped by event and an extra-data
 * map. All three tests parse the shared json sample or a broken one. The @Before step resets the
 * SDK singleton's global params, so the keepInternalFields property set in one test cannot change
 * parsing in another. The tests cover a default parse, parsing with keepInternalFields, and a
 * malformed response that gives no placements and no session.
 */
package recs

import app.holder.ApplicationHolder
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import integration.SdkImplementation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecommendationParserTest {

    /**
     * One placement holding two items: the first has three pixels (two of them "click") and a
     * "type" field the item does not hold itself, while the second has only id, url and name.
     */
    private val json = """
        {
          "session": "s-42",
          "below-article": {
            "name": "below-article",
            "list": [
              {
                "id": "r1", "url": "https://news.example/a", "name": "First story", "origin": "sponsored",
                "description": "About it", "branding": "Brand", "type": "text",
                "pixels": [
                  {"event": "click", "url": "https://px.example/c1"},
                  {"event": "click", "url": "https://px.example/c2"},
                  {"event": "visible", "url": "https://px.example/v"}
                ]
              },
              {"id": "r2", "url": "https://news.example/b", "name": "Second story"}
            ]
          }
        }
    """.trimIndent()

    /**
     * Each test gets a new parser built with the same arguments; only the input to parseResponse
     * differs.
     */
    private fun parser() = RecommendationParser.ResponseParser("publisher", "api-key", null, 0, false, null)

    @Before
    fun freshGlobalParams() {
        // The SDK singleton outlives each test; its native global params start afresh.
        (Taboola.getTaboolaImpl() as SdkImplementation).nativeGlobalEPs = null
    }

    @Test
    fun parsesSessionPlacementsItemsAndPixels() {
        val response = parser().parseResponse(json)

        assertEquals("s-42", response.session)
        val placement = response.placementsMap.getValue("below-article")
        // Items keep the order they have in the JSON list.
        assertEquals(listOf("r1", "r2"), placement.items.map { it.id })
        val first = placement.items[0]
        assertEquals("First story", first.name)
        assertEquals("https://news.example/a", first.url)
        // Each item points back to the placement it was parsed under.
        assertEquals(placement, first.placement)
        // Pixels with the same event are collected into one list, in the order they appear.
        assertEquals(listOf("https://px.example/c1", "https://px.example/c2"), first.trackingPixelMap["click"])
        assertEquals(listOf("https://px.example/v"), first.trackingPixelMap["visible"])
        // Fields the item holds itself leave its extra data; the others stay there.
        assertEquals(mapOf("type" to "text"), first.extraDataMap)
    }

    @Test
    fun globalPropertiesKeepInternalAndDisplayFieldsInExtraData() {
        // Taboola.init needs the application context in ApplicationHolder first.
        ApplicationHolder.appContext = RuntimeEnvironment.getApplication()
        Taboola.init(TBLPublisherInfo("example-publisher-app-android"))
        Taboola.getTaboolaImpl().setGlobalExtraProperties(mapOf("keepInternalFields" to "true"))

        val first = parser().parseResponse(json).placementsMap.getValue("below-article").items[0]

        // With keepInternalFields, id, branding and pixels stay in the extra data even though the
        // item also holds them.
        assertEquals("r1", first.extraDataMap["id"])
        assertEquals("Brand", first.extraDataMap["branding"])
        assertTrue(first.extraDataMap.containsKey("pixels"))
    }

    @Test
    fun malformedResponseGivesNoPlacements() {
        // The JSON breaks off inside an array, so parsing fails.
        val response = parser().parseResponse("{\"session\": \"s\", \"p\": [")

        assertTrue(response.placementsMap.isEmpty())
        // The session is null even though "session" comes before the break, so a failed parse
        // keeps none of the fields it read.
        assertNull(response.session)
    }
}
