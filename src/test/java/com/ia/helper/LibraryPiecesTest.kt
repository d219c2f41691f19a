/*
 * Unit-tests small library pieces: the C40 encoder, LineItem amounts, the request-parameter
 * consumers, ApiConfigFactory and a few map and key helpers. The c40 helper runs one encoder pass
 * over a fresh EncoderContext and returns the codeword values together with the context, so tests
 * can check how far pos moved and which encodation comes next. The parameter consumers all write
 * into one caller-owned map. ApiConfigFactory is given a hand-made DiConstructor, so the test
 * controls the address and user agent it reads. The Robolectric runner supplies the
 * SharedPreferences that the consent store needs.
 */
package com.ia.helper

import android.content.Context
import app.codec.c40.C40Encoder
import app.codec.c40.EncoderContext
import app.model.Conversion
import app.model.LineItem
import app.request.params.ApiConfig
import app.request.params.ApiConfigFactory
import app.request.params.BundleConsumer
import app.request.params.CoppaConsumer
import app.request.params.DeviceModelConsumer
import app.singleton.SharedInstance
import com.criteo.publisher.consent.a
import com.criteo.publisher.consent.b
import com.criteo.publisher.m0.filterNotNullValues
import com.criteo.publisher.m0.getOrCompute
import com.google.android.gms.auth.api.accounttransfer.AccountTransfer
import com.google.android.gms.phenotype.Phenotype
import com.smaato.sdk.core.datacollector.DataCollector
import com.smaato.sdk.core.datacollector.SystemInfo
import com.smaato.sdk.core.di.DiConstructor
import common.context.Context as KeyedContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {

    /**
     * encode() consumes characters from context.pos onward and appends codewords to the context,
     * so one fresh context per message keeps the runs apart.
     */
    private fun c40(message: String): Pair<List<Int>, EncoderContext> {
        val context = EncoderContext(message)
        C40Encoder().encode(context)
        // Each codeword is reduced to its int code so a whole list can be compared at once.
        return context.codewords.map { it.code } to context
    }

    @Test
    fun c40PacksEachTripletIntoTwoCodewordsAndEndsTheMessage() {
        // 'A' 14, 'I' 22, 'M' 26: 1600*14 + 40*22 + 26 + 1 = 23307 = 91 * 256 + 11.
        val (codewords, context) = c40("AIMAIMAIM")
        // Three triplets give six codewords, and the final 254 unlatches because the whole message
        // was consumed.
        assertEquals(listOf(91, 11, 91, 11, 91, 11, 254), codewords)
        // pos 9 equals the message length, so nothing is left for another encodation.
        assertEquals(9, context.pos)
        // After the unlatch, newEncoding is set back to 0.
        assertEquals(0, context.newEncoding)
    }

    @Test
    fun c40StopsWhenFewerThanThreeCharactersRemainAndEncodesTheSpecials() {
        // "\r*>" are 0, 1, 2 and ' ' is 3: (0, 1, 2) packs to 43 = 0 * 256 + 43; "AB" stays for
        // the next encodation.
        val (codewords, context) = c40("\r*> 09AB")
        // The second triplet is ' ', '0', '9' as 3, 4, 13: 1600 × 3 + 40 × 4 + 13 + 1 = 4974 = 19
        // × 256 + 110.
        assertEquals(listOf(0, 43, 19, 110, 254), codewords)
        // pos stops at 6 with "AB" left unread, because fewer than three characters remain.
        assertEquals(6, context.pos)
    }

    @Test
    fun c40LeavesOutTheUnlatchWhenTheLastCharacterFillsTheSymbol() {
        // Two codewords in a 3-codeword symbol: the one "A" left takes the last codeword itself.
        val (codewords, context) = c40("AIMA")
        // No 254 follows, because the symbol has no room left for it.
        assertEquals(listOf(91, 11), codewords)
        // Only the first triplet is consumed; the trailing "A" at position 3 is left to the
        // codeword that fills the symbol.
        assertEquals(3, context.pos)
    }

    @Test
    fun c40RefusesOtherCharacters() {
        try {
            c40("ABc")
            fail("lower case is not a C40 character here")
        } catch (e: IllegalArgumentException) {
            // The exception message must name the rejected character.
            assertTrue(e.message!!.contains("c"))
        }
    }

    @Test
    fun lineItemsKeepTheirValuesAndPrintThem() {
        val fromDouble = LineItem(Conversion.Category.LENGTH, "rope", "R1", 0.1)
        // The comparison includes scale, so the double becomes exactly 0.1 with scale 1, not its
        // longer binary value.
        assertEquals(BigDecimal("0.1"), fromDouble.amount)
        assertEquals(BigDecimal("0.0"), fromDouble.discount)
        assertEquals(fromDouble.discount, LineItem(Conversion.Category.MASS, "salt", "S", BigDecimal.ONE).discount)
        val full = LineItem(Conversion.Category.AREA, "tile", "T9", BigDecimal("2.50"), BigDecimal("0.25"))
        // toString keeps the scales as given (2.50, not 2.5) and lists category, name, code in
        // parentheses, amount and discount.
        assertEquals("AREA tile (T9) 2.50, 0.25", full.toString())
    }

    @Test
    fun requestParametersGoIntoTheSharedMapAndTheApiConfig() {
        val params = HashMap<String, String>()
        BundleConsumer(params).accept("com.ia.helper")
        CoppaConsumer(params).accept(null)
        DeviceModelConsumer(params).accept("Pixel")
        // A null COPPA value is stored as the four-character string "null", not left out of the
        // map.
        assertEquals(mapOf("bundle" to "com.ia.helper", "coppa" to "null", "devicemodel" to "Pixel"), params)

        // The typed get returns a DataCollector with a fixed user agent whatever type is asked
        // for; the named get returns the url only for "SOMA_API_URL" and null for every other
        // name.
        fun container(url: String?) = object : DiConstructor {
            @Suppress("UNCHECKED_CAST")
            override fun <T> get(type: Class<T>): T =
                object : DataCollector { override fun getSystemInfo() = SystemInfo("agent/1") } as T
            @Suppress("UNCHECKED_CAST")
            override fun <T> get(name: String, type: Class<T>): T = (if (name == "SOMA_API_URL") url else null) as T
        }
        // The factory takes apiUrl from the named lookup and userAgent from the collector's
        // SystemInfo.
        val config = ApiConfigFactory.instance.get(container("https://ads.example/")) as ApiConfig
        assertEquals("https://ads.example/", config.apiUrl)
        assertEquals("agent/1", config.userAgent)
        try {
            // With a null address the factory throws NullPointerException instead of building a
            // config.
            ApiConfigFactory.instance.get(container(null))
            fail("a missing address is refused")
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun serviceKeysAndApisLoad() {
        assertEquals("content://com.google.android.gms.phenotype/a%20b%2Fc", Phenotype.a("a b/c").toString())
        assertEquals("content://com.google.android.gms.phenotype/", Phenotype.a("").toString())
        assertNotNull(AccountTransfer.a)
        assertNotNull(AccountTransfer.b)
        assertNotNull(Phenotype.b)
    }

    @Test
    fun consentStoreAndMapHelpers() {
        val store = a(RuntimeEnvironment.getApplication().getSharedPreferences("consent", Context.MODE_PRIVATE))
        assertFalse(store.b())
        store.a(true)
        assertTrue(store.b())
        assertEquals("MoPub consent set: null", b.a(null as String?).message)
        assertEquals("CCPA opt-out set: true", b.a(true).message)

        val cache = ConcurrentHashMap<String, Int>()
        // The first call stores 1 under "k".
        assertEquals(1, cache.getOrCompute("k") { 1 })
        // The second lambda never runs; the value stored first is returned.
        assertEquals(1, cache.getOrCompute("k") { 2 })
        // Entries with null values are dropped, and the rest keep their keys.
        assertEquals(mapOf("x" to 1), mapOf("x" to 1, "y" to null).filterNotNullValues())

        // SharedInstance type-checks as a Key<Any>, so the object serves as its own key.
        val key: KeyedContext.Key<Any> = SharedInstance
        assertSame(SharedInstance, key)
    }
}
