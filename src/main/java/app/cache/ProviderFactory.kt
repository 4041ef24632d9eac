/*
 * Holds seven untyped slots that each method reads under a different role: the registration
 * methods treat them as maps, the two RSA builders as key components, the factories and providers
 * as dependency providers. The add methods put an entry in one map per kind and refuse a second
 * entry for the same key. The two builders read a verifying key and six secret numbers, check that
 * they form a consistent CRT private key, and return null with a logged message on the first
 * failure. The companion creates reference instances and loads the native engine, while get and
 * zzb resolve each slot's provider and pass the results on to a constructor.
 */
package app.cache

import ads_mobile_sdk.a21
import ads_mobile_sdk.a31
import ads_mobile_sdk.ba
import ads_mobile_sdk.d61
import ads_mobile_sdk.d92
import ads_mobile_sdk.f21
import ads_mobile_sdk.f34
import ads_mobile_sdk.f5_2
import ads_mobile_sdk.fo1
import ads_mobile_sdk.i2
import ads_mobile_sdk.iz0
import ads_mobile_sdk.jd3
import ads_mobile_sdk.l2_2
import ads_mobile_sdk.lu
import ads_mobile_sdk.m21
import ads_mobile_sdk.n41
import ads_mobile_sdk.p24
import ads_mobile_sdk.r94
import ads_mobile_sdk.tc4
import ads_mobile_sdk.tq0
import ads_mobile_sdk.u21
import ads_mobile_sdk.ue
import ads_mobile_sdk.vs
import ads_mobile_sdk.w31
import ads_mobile_sdk.xo

import android.app.Application
import android.content.Context
import android.webkit.WebView

import app.backends.BackendLookup
import app.checks.Checks
import app.crypto.CryptoPrimitive
import app.factories.InstanceFactory
import app.handlers.DispatchHandler
import app.primitives.PrimitiveFactory
import app.primitives.PrimitiveKey
import app.primitives.PrimitiveRegistration
import app.providers.InstanceProvider
import app.registry.KeyCreation
import app.registry.KeyParsing
import app.registry.KeySerialization
import app.registry.ParametersParsing
import app.registry.ParametersSerialization
import app.scheduling.WorkScheduling
import app.secrets.SecretBigNumber
import app.signature.RsaSsaPkcs1V2_1PrivateKey
import app.signature.RsaSsaPkcs1V2_1PublicKey
import app.signature.RsaSsaPkcs1V2_1VerifyingKey
import app.signature.RsaSsaPkcs1VerifyingKey
import app.storage.EventStorage
import app.timing.TimeSource

import com.google.android.gms.internal.consent_sdk.b_2
import com.google.android.gms.internal.consent_sdk.d_2
import com.google.android.gms.internal.consent_sdk.g0_2
import com.google.android.gms.internal.consent_sdk.h_2
import com.google.android.gms.internal.consent_sdk.m
import com.google.android.gms.internal.consent_sdk.m6_2
import com.google.android.gms.internal.consent_sdk.p_2
import com.google.android.gms.internal.consent_sdk.r7_2
import com.google.android.gms.internal.consent_sdk.r_2
import com.google.android.gms.internal.consent_sdk.s7_2
import com.google.android.gms.internal.consent_sdk.t7_2
import com.google.android.gms.internal.consent_sdk.u

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

class ProviderFactory : InstanceFactory, s7_2 {

    /**
     * Untyped slot: a fresh ArrayList from the five-argument constructor, the prime p in the RSA
     * builders, an EventStorage provider in get and an iz0 setting source in createNativeEngine.
     */
    @JvmField
    var items: Any? = null

    /**
     * Slot holding a fresh HashMap from the five-argument constructor, the key-serializer map, the
     * prime q in the RSA builders, a WorkScheduling in get and an r94 engine creator in
     * createNativeEngine.
     */
    @JvmField
    var serializers: Any? = null

    /**
     * Slot holding the DispatchHandler in references, the key-creator map, the verifying key in
     * the RSA builders and a CoroutineScope when the engine is loaded.
     */
    @JvmField
    var partner: Any? = null

    /**
     * Slot holding the WebView in references, the primitive-constructor map and the private
     * exponent d in the RSA builders.
     */
    @JvmField
    var webView: Any? = null

    /**
     * Slot holding the ba reference type, the parameters-parser map and the CRT coefficient qInv
     * in the RSA builders.
     */
    @JvmField
    var referenceType: Any? = null

    /**
     * Slot holding the string argument f, the key-parser map, the exponent dQ in the RSA builders
     * and the ue engine supplier used when no engine is loaded.
     */
    @JvmField
    var keyParsers: Any? = null

    /**
     * Slot holding customReferenceData, the parameters-serializer map, the exponent dP in the RSA
     * builders and a jd3 passed to the engine wrapper.
     */
    @JvmField
    var parametersParsers: Any? = null

    /**
     * The arguments cross over: f goes into keyParsers and e into parametersParsers. The companion
     * factories pass s as f and customReferenceData as e, so the reference data ends up in
     * parametersParsers.
     */
    constructor(partner: DispatchHandler?, webView: WebView?, f: String?, e: String?, type: ba?) {
        this.items = ArrayList<Any?>()
        this.serializers = HashMap<Any?, Any?>()
        this.partner = partner
        this.webView = webView
        this.referenceType = type
        this.keyParsers = f
        this.parametersParsers = e
    }

    /**
     * Stores every argument exactly as passed, so the caller decides which role each slot plays;
     * the get and zzb providers are built this way.
     */
    constructor(
        partner: Any?,
        webView: Any?,
        items: Any?,
        serializers: t7_2?,
        parametersParsers: Any?,
        keyParsers: Any?,
        referenceType: Any?
    ) {
        this.partner = partner
        this.webView = webView
        this.items = items
        this.serializers = serializers
        this.parametersParsers = parametersParsers
        this.keyParsers = keyParsers
        this.referenceType = referenceType
    }

    /**
     * Leaves every slot null; before any add method runs, the matching slot must hold a HashMap,
     * because casting null to HashMap throws.
     */
    constructor()

    /**
     * The first registration for a class wins; on a duplicate the stored creator stays and
     * Checks.fail gets the class name. HashMap accepts a null class as an ordinary key, so it too
     * can be registered only once.
     */
    fun addKeyCreator(creator: KeyCreation?, skClass: Class<*>?) {
        val creators = partner as HashMap<Any?, Any?>
        if (!creators.containsKey(skClass)) {
            creators[skClass] = creator
            return
        }
        Checks.fail("KeyCreator for $skClass already added.")
    }

    /**
     * Keyed by string in the keyParsers map; a repeated string leaves the first parser in place
     * and calls Checks.fail.
     */
    fun addKeyParser(s: String?, parser: KeyParsing?) {
        val parsers = keyParsers as HashMap<Any?, Any?>
        if (!parsers.containsKey(s)) {
            parsers[s] = parser
            return
        }
        Checks.fail("KeyParser for $s already added.")
    }

    /**
     * Key serializers live in the serializers slot and are keyed by class; a duplicate keeps the
     * earlier entry.
     */
    fun addKeySerializer(c: Class<*>?, serializer: KeySerialization?) {
        val keySerializers = serializers as HashMap<Any?, Any?>
        if (!keySerializers.containsKey(c)) {
            keySerializers[c] = serializer
            return
        }
        Checks.fail("KeySerializer for $c already added.")
    }

    /**
     * Parameters parsers are kept in referenceType, not in parametersParsers, which holds the
     * parameters serializers.
     */
    fun addParametersParser(s: String?, parser: ParametersParsing?) {
        val parsers = referenceType as HashMap<Any?, Any?>
        if (!parsers.containsKey(s)) {
            parsers[s] = parser
            return
        }
        Checks.fail("ParametersParser for $s already added.")
    }

    /**
     * Uses the parametersParsers slot as the serializer map; a duplicate class keeps the first
     * serializer.
     */
    fun addParametersSerializer(c: Class<*>?, serializer: ParametersSerialization?) {
        val parametersSerializers = parametersParsers as HashMap<Any?, Any?>
        if (!parametersSerializers.containsKey(c)) {
            parametersSerializers[c] = serializer
            return
        }
        Checks.fail("ParametersSerializer for $c already added.")
    }

    /**
     * Duplicates are detected by PrimitiveKey equality, and the stored registration pairs c with
     * the CryptoPrimitive class and the constructor.
     */
    fun addPrimitiveConstructor(constructor: PrimitiveFactory?, c: Class<*>?) {
        val primitiveKey = PrimitiveKey(c)
        val primitiveConstructors = webView as HashMap<Any?, Any?>
        if (!primitiveConstructors.containsKey(primitiveKey)) {
            primitiveConstructors[primitiveKey] = PrimitiveRegistration(c, CryptoPrimitive::class.java, constructor)
            return
        }
        Checks.fail("PrimitiveConstructor for $c and primitive ${CryptoPrimitive::class.java} already added.")
    }

    /**
     * Reads the slots as RSA parts (partner as key, items and serializers as p and q, webView as
     * d, parametersParsers as dP, keyParsers as dQ, referenceType as qInv) and fails on the first
     * missing part. Worked example that passes: p=5, q=11, n=55, e=3, d=7, dP=3, dQ=7, qInv=1.
     */
    fun buildRsaSsaPkcs1PublicKey(): RsaSsaPkcs1V2_1PublicKey? {
        val publicKey = partner as RsaSsaPkcs1VerifyingKey?
        if (publicKey == null) {
            f5_2.r("Cannot build without a RSA SSA PKCS1 public key")
            return null
        }

        val primeP = items as SecretBigNumber?
        val primeQ = serializers as SecretBigNumber?
        if (primeP == null || primeQ == null) {
            f5_2.r("Cannot build without prime factors")
            return null
        }

        val privateExponent = webView as SecretBigNumber?
        if (privateExponent == null) {
            f5_2.r("Cannot build without private exponent")
            return null
        }

        val primeExponentP = parametersParsers as SecretBigNumber?
        val primeExponentQ = keyParsers as SecretBigNumber?
        if (primeExponentP == null || primeExponentQ == null) {
            f5_2.r("Cannot build without prime exponents")
            return null
        }

        val crtCoefficient = referenceType as SecretBigNumber?
        if (crtCoefficient == null) {
            f5_2.r("Cannot build without CRT coefficient")
            return null
        }

        val publicExponent = publicKey.parameters.publicExponent // e
        val javaModulus = publicKey.modulus // n = p*q
        val p = primeP.value as BigInteger
        val q = primeQ.value as BigInteger
        val d = privateExponent.value as BigInteger
        val dP = primeExponentP.value as BigInteger // dp = d mod (p-1)
        val dQ = primeExponentQ.value as BigInteger // dq = d mod (q-1)
        val qInv = crtCoefficient.value as BigInteger // qInv = q^-1 mod p

        // validate key
        if (!p.isProbablePrime(10)) {
            // isProbablePrime(10) lets a composite pass with probability at most 2^-10; a value of
            // 1 or less is never reported prime, so p-1 and q-1 below are at least 1 and every
            // later mod has a positive modulus.
            f5_2.r("p is not a prime")
            return null
        }
        if (!q.isProbablePrime(10)) {
            f5_2.r("q is not a prime")
            return null
        }

        // Both primes are checked first, so a factorisation of n into non-primes is rejected
        // before this comparison.
        if (p.multiply(q) != javaModulus) {
            f5_2.r("Prime p times prime q is not equal to the public key's modulus")
            return null
        }

        // check if e*D is congruent to 1 modulo lambda(n), where lambda(n) = (p-1)(q-1)/gcd(p-1, q-1).
        val primePMinusOne = p.subtract(BigInteger.ONE)
        val primeQMinusOne = q.subtract(BigInteger.ONE)
        // Dividing p-1 by the gcd before multiplying is exact and keeps the intermediate smaller.
        // Example: p=5, q=11 gives 4/gcd(4,10)=2, times 10, so lambda is 20; with e=3 and d=7, 21
        // mod 20 is 1.
        val lambdaN =
            primePMinusOne.divide(primePMinusOne.gcd(primeQMinusOne)).multiply(primeQMinusOne)
        var gcdPMinusOne = publicExponent.multiply(d).mod(lambdaN)
        if (gcdPMinusOne != BigInteger.ONE) {
            f5_2.r("D is invalid.")
            return null
        }

        // check if e*dp == 1 mod (p-1).
        gcdPMinusOne = publicExponent.multiply(dP).mod(primePMinusOne)
        if (gcdPMinusOne != BigInteger.ONE) {
            f5_2.r("dP is invalid.")
            return null
        }

        // check if e*dq == 1 mod (q-1)
        gcdPMinusOne = publicExponent.multiply(dQ).mod(primeQMinusOne)
        if (gcdPMinusOne != BigInteger.ONE) {
            f5_2.r("dQ is invalid.")
            return null
        }

        // check if q*qinv == 1 mod p.
        gcdPMinusOne = q.multiply(qInv).mod(p)
        if (gcdPMinusOne != BigInteger.ONE) {
            f5_2.r("qInv is invalid.")
            return null
        }

        return RsaSsaPkcs1V2_1PublicKey(
            publicKey,
            primeP,
            primeQ,
            privateExponent,
            primeExponentP,
            primeExponentQ,
            crtCoefficient
        )
    }

    /**
     * Follows the same checks and slot roles as buildRsaSsaPkcs1PublicKey, but the partner slot
     * must hold an RsaSsaPkcs1V2_1VerifyingKey and the result is an RsaSsaPkcs1V2_1PrivateKey.
     */
    fun buildRsaSsaPkcs1PrivateKey(): RsaSsaPkcs1V2_1PrivateKey? {
        val publicKey = partner as RsaSsaPkcs1V2_1VerifyingKey?
        if (publicKey == null) {
            f5_2.r("Cannot build without a RSA SSA PKCS1 public key")
            return null
        }

        val primeP = items as SecretBigNumber?
        val primeQ = serializers as SecretBigNumber?
        if (primeP == null || primeQ == null) {
            f5_2.r("Cannot build without prime factors")
            return null
        }

        val privateExponent = webView as SecretBigNumber?
        if (privateExponent == null) {
            f5_2.r("Cannot build without private exponent")
            return null
        }

        val primeExponentP = parametersParsers as SecretBigNumber?
        val primeExponentQ = keyParsers as SecretBigNumber?
        if (primeExponentP == null || primeExponentQ == null) {
            f5_2.r("Cannot build without prime exponents")
            return null
        }

        val crtCoefficient = referenceType as SecretBigNumber?
        if (crtCoefficient == null) {
            f5_2.r("Cannot build without CRT coefficient")
            return null
        }

        val publicExponent = publicKey.parameters.publicExponent // e
        val javaModulus = publicKey.modulus // n = p*q
        val p = primeP.value as BigInteger
        val q = primeQ.value as BigInteger
        val d = privateExponent.value as BigInteger
        val dP = primeExponentP.value as BigInteger // dp = d mod (p-1)
        val dQ = primeExponentQ.value as BigInteger // dq = d mod (q-1)
        val qInv = crtCoefficient.value as BigInteger // qInv = q^-1 mod p

        // validate key with parameters
        if (!p.isProbablePrime(10)) {
            f5_2.r("p is not a prime")
            return null
        }
        if (!q.isProbablePrime(10)) {
            f5_2.r("q is not a prime")
            return null
        }
        // As in the other builder, primality of both factors is checked before the product, so
        // n=55 with p=5 and q=11 passes while p=1 and q=55 is already refused.
        if (p.multiply(q) != javaModulus) {
            f5_2.r("Prime p times prime q is not equal to the public key's modulus")
            return null
        }

        // check if e*D is congruent to 1 modulo lambda(n), where lambda(n) = (p-1)(q-1)/gcd(p-1, q-1).
        val primePMinusOne = p.subtract(BigInteger.ONE)
        val primeQMinusOne = q.subtract(BigInteger.ONE)
        val lambdaN =
            primePMinusOne.divide(primePMinusOne.gcd(primeQMinusOne)).multiply(primeQMinusOne)
        // Same lambda check: for p=5, q=11, e=3, a d of 27 also passes, because 81 mod 20 is 1;
        // any d congruent to 7 mod 20 is accepted.
        var gcdPMinusOne = publicExponent.multiply(d).mod(lambdaN)
        if (gcdPMinusOne != BigInteger.ONE) {
            f5_2.r("D is invalid.")
            return null
        }

        // check if e*dp == 1 mod (p-1).
        gcdPMinusOne = publicExponent.multiply(dP).mod(primePMinusOne)
        if (gcdPMinusOne != BigInteger.ONE) {
            f5_2.r("dP is invalid.")
            return null
        }

        // check if e*dq == 1 mod (q-1).
        gcdPMinusOne = publicExponent.multiply(dQ).mod(primeQMinusOne)
        if (gcdPMinusOne != BigInteger.ONE) {
            f5_2.r("dQ is invalid.")
            return null
        }

        // check if q*qinv == 1 mod p.
        gcdPMinusOne = q.multiply(qInv).mod(p)
        if (gcdPMinusOne != BigInteger.ONE) {
            f5_2.r("qInv is invalid.")
            return null
        }

        return RsaSsaPkcs1V2_1PrivateKey(
            publicKey,
            primeP,
            primeQ,
            privateExponent,
            primeExponentP,
            primeExponentQ,
            crtCoefficient
        )
    }

    /**
     * The two reference factories differ only in the ba type stored in referenceType.
     */
    companion object {
        @JvmStatic
        fun createHtmlReference(partner: DispatchHandler?, webView: WebView?, s: String?, customReferenceData: String?): ProviderFactory? {
            // Each failed check calls Checks.fail and then returns null, so callers must handle a
            // null result whenever Checks.fail returns.
            if (partner == null) {
                Checks.fail("Partner is null")
                return null
            }
            if (webView == null) {
                Checks.fail("WebView is null")
                return null
            }
            // A null customReferenceData is accepted; the length limit is inclusive, so 256
            // characters pass and 257 are refused.
            if (customReferenceData != null && customReferenceData.length > 256) {
                Checks.fail("CustomReferenceData is greater than 256 characters")
                return null
            }
            // The five-argument constructor also gives this instance an empty list in items and an
            // empty map in serializers.
            return ProviderFactory(partner, webView, s, customReferenceData, ba.HTML)
        }

        @JvmStatic
        fun createJavascriptReference(partner: DispatchHandler?, webView: WebView?, s: String?, customReferenceData: String?): ProviderFactory? {
            if (partner == null) {
                Checks.fail("Partner is null")
                return null
            }
            if (webView == null) {
                Checks.fail("WebView is null")
                return null
            }
            // The same inclusive 256-character limit applies here as in the HTML reference.
            if (customReferenceData != null && customReferenceData.length > 256) {
                Checks.fail("CustomReferenceData is greater than 256 characters")
                return null
            }
            return ProviderFactory(partner, webView, s, customReferenceData, ba.JAVASCRIPT)
        }

        // Loads the native JavaScript engine into a new web view unless the ad configuration
        // names an engine or sets its flag; then the injected engine is returned instead.
        @JvmStatic
        suspend fun createNativeEngine(factory: ProviderFactory, adConfig: l2_2): lu {
            // Loading starts only when the engine URL in adConfig.J is null or blank and either J
            // is null or its f flag is false; every other case goes straight to the ue supplier.
            val engineUrl = adConfig.J?.e
            if (engineUrl.isNullOrBlank()) {
                val settings = adConfig.J
                if (settings == null || !settings.f) {
                    // The use block closes the trace on every exit, including the return paths and
                    // each rethrown exception.
                    p24.a(w31.CUI_NAME_LOAD_NATIVE_JS_ENGINE, emptyMap(), true).use { trace ->
                        try {
                            // When the creator returns an m21, f34.a runs on it twice and it comes
                            // back unchanged; otherwise the result must be a u21 wrapping a d61,
                            // or the cast throws into the catch block.
                            val created = (factory.serializers as r94).a(tc4(1, 0, 0, 14), null, false) as lu
                            if (created is m21) {
                                f34.a(created, false)
                                f34.a(created, false)
                                return created
                            }
                            val engineView = (created as u21).b as d61
                            // setWillNotDraw(true) tells the view it does no drawing of its own,
                            // so the platform skips its onDraw pass.
                            engineView.setWillNotDraw(true)
                            (factory.referenceType as i2).a(engineView.c())
                            // The iz0 source supplies the URL under the named setting, falling
                            // back to the given default when the setting is not present.
                            val engineUrlWithProtocol = (factory.items as iz0).a(
                                "gads:native:engine_url_with_protocol",
                                "https://googleads.g.doubleclick.net/mads/static/mad/sdk/native/native_ads.html",
                                vs.`a$2`
                            ) as String
                            // An m21 result starts d92 on the partner scope and is returned after
                            // f34.a; any other result is replaced by a u21 wrapper built from the
                            // view, both scopes, the jd3 and the setting source.
                            var loaded = engineView.c(engineUrlWithProtocol) as lu
                            if (loaded is m21) {
                                (factory.partner as CoroutineScope).launch(
                                    block = d92(engineView, null, 0) as suspend CoroutineScope.() -> Unit
                                )
                                f34.a(loaded, false)
                            } else {
                                loaded = u21(
                                    tq0(
                                        fo1(
                                            engineView,
                                            factory.partner as CoroutineScope,
                                            factory.webView as CoroutineScope,
                                            factory.parametersParsers as jd3,
                                            factory.items as iz0,
                                            false
                                        )
                                    )
                                )
                            }
                            return loaded
                        } catch (e: Throwable) {
                            // trace.b sees every throwable first; only failures that are not
                            // cancellations or timeouts also reach trace.a.
                            trace.b(e)
                            if (e is xo) {
                                throw e
                            }
                            if (e !is TimeoutCancellationException && e !is CancellationException) {
                                trace.a(e)
                            }
                            // TimeoutCancellationException is a subclass of CancellationException,
                            // so the timeout test must come before the cancellation test; swapping
                            // them would turn timeouts into a21 instead of n41.
                            if (e is TimeoutCancellationException) {
                                throw n41(e)
                            }
                            if (e is CancellationException) {
                                throw a21(e)
                            }
                            if (e is a31) {
                                throw e
                            }
                            throw f21(e)
                        }
                    }
                }
            }
            // Returned when an engine URL is set, or when J's f flag is true; no web view is
            // created on this path.
            return u21((factory.keyParsers as ue).get())
        }
    }

    /**
     * Every call asks each provider for a fresh value in a fixed order. Three arguments share the
     * EventStorage type, so swapping items, keyParsers or referenceType would still compile but
     * pass the wrong storage to d_2.
     */
    override fun get(): Any? {
        // Every slot is cast to InstanceProvider except serializers, which must itself be a
        // WorkScheduling whose get result is cast again.
        val context = (partner as InstanceProvider).get() as Context?
        val backendLookup = (webView as InstanceProvider).get() as BackendLookup?
        val storage = (items as InstanceProvider).get() as EventStorage?
        val workScheduling = (serializers as WorkScheduling).get() as WorkScheduling?
        val executor = (parametersParsers as InstanceProvider).get() as Executor?
        val secondStorage = (keyParsers as InstanceProvider).get() as EventStorage?
        val timeSource = TimeSource(6)
        // Two separate TimeSource instances are created on each call, so d_2 never receives a
        // shared one.
        val otherTimeSource = TimeSource(5)
        val thirdStorage = (referenceType as InstanceProvider).get() as EventStorage?

        return d_2(
            context,
            backendLookup,
            storage,
            workScheduling,
            executor,
            secondStorage,
            timeSource,
            otherTimeSource,
            thirdStorage
        )
    }

    /**
     * Most slots are resolved through zzb, but parametersParsers is read through the m6_2 field b
     * and keyParsers is used directly as a p_2, so those two slots hold values rather than
     * providers.
     */
    override fun zzb(): Any? {
        // Values are passed to m positionally in the order application, u, h, r, p, g0, which
        // differs from the order the slots are read.
        val application = (partner as t7_2).zzb() as Application?
        // resolved here but not handed to the constructor below
        val bInstance = (webView as t7_2).zzb() as b_2?
        val uInstance = (items as r7_2).zzb() as u?
        val hInstance = (serializers as t7_2).zzb() as h_2?
        val rInstance = (parametersParsers as m6_2).b as r_2?
        val g0Instance = (referenceType as t7_2).zzb() as g0_2?
        val pInstance = keyParsers as p_2?
        return m(application, uInstance, hInstance, rInstance, pInstance, g0Instance)
    }
}
