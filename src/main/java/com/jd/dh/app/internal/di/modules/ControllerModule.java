/*
 * Supplies the controller-scoped networking graph to Dagger. provideOkHttpClient builds one
 * OkHttpClient with a TLS socket factory, a configured JDGatewayAPIInterceptor and connect/read
 * timeouts. Each service provider turns that client into a Retrofit proxy for one API interface,
 * and each repository provider wraps the matching service. Dagger chains them, so a repository
 * request resolves its service, which in turn resolves the client. getOkhttpInterceptor separately
 * builds an interceptor that stamps cookie, referer and common-parameter headers onto requests.
 */
package com.jd.dh.app.internal.di.modules;

import android.text.TextUtils;

import com.jd.andcomm.app.Ext;
import com.jd.dh.app.api.CertifyRepository;
import com.jd.dh.app.api.CertifyService;
import com.jd.dh.app.api.CommonRepository;
import com.jd.dh.app.api.CommonService;
import com.jd.dh.app.api.DocRepository;
import com.jd.dh.app.api.DocService;
import com.jd.dh.app.api.DoctorHelperApi;
import com.jd.dh.app.api.InquireRepository;
import com.jd.dh.app.api.InquireService;
import com.jd.dh.app.api.MessageService;
import com.jd.dh.app.api.OpenPlatformRepository;
import com.jd.dh.app.api.OpenPlatformService;
import com.jd.dh.app.api.OpenRpRepository;
import com.jd.dh.app.api.OpenRpService;
import com.jd.dh.app.api.PatientRepository;
import com.jd.dh.app.api.PatientService;
import com.jd.dh.app.api.RxRepository;
import com.jd.dh.app.api.RxService;
import com.jd.dh.app.internal.di.ControllerScope;
import com.jd.dh.app.net.HttpConstant;
import com.jd.dh.app.net.request.handler.JDDoctorAPIRequestDefaultHandler;
import com.jd.dh.app.net.request.handler.JDDoctorAPIRequestHandler;
import com.jd.dh.app.net.request.handler.JDDoctorPostFormParamHandler;
import com.jd.dh.common.utils.UserUtils;
import com.jd.m.andcorelib.network.JDGatewayAPIInterceptor;
import com.jd.m.andcorelib.network.param.handler.JDGetParamhandler;
import com.jd.m.andcorelib.network.param.handler.JDPostJSONParamHandler;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ControllerModule {

    private static final int CACHE_MAX_AGE = 3600;

    /**
     * Builds the client in three steps: an SSL socket factory around a wrapping trust manager,
     * then the gateway interceptor with its request handlers, then a builder that attaches both
     * along with the timeouts.
     */
    @ControllerScope
    @Provides
    OkHttpClient provideOkHttpClient() {
        // Stays null if any step of the TLS setup below throws, because the catch only logs.
        SSLSocketFactory sslSocketFactory = null;
        try {
            // Server certificates are validated against the platform's default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast selects init(KeyStore) over the init(ManagerFactoryParameters) overload,
            // and a null KeyStore makes the factory load the platform's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            // Takes the first manager and assumes it is an X509TrustManager; a ClassCastException
            // or an empty array would land in the catch below and be logged.
            final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            TrustManager[] trustManagers = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        }

                        // Before delegating, a null or empty chain, a null or empty authType, or a
                        // null leaf certificate at chain[0] each raise IllegalArgumentException;
                        // otherwise the default trust manager decides and may throw
                        // CertificateException.
                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            if(chain == null || chain.length == 0 ||
                                    authType == null || authType.length() == 0){
                                throw new IllegalArgumentException("null or zero-length parameter");
                            }
                            X509Certificate cert = chain[0];
                            if(cert == null){
                                throw new IllegalArgumentException("null or zero-length parameter");
                            }
                            defaultTrustManager.checkServerTrusted(chain, authType);
                        }

                        // Returns an empty array, so this wrapper advertises no issuers even
                        // though the delegate holds the default anchors.
                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Only the wrapping trust manager is installed, so every server chain on this client
            // passes through checkServerTrusted above.
            sslContext.init(null, trustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Exceptions are logged through Ext's logger and not rethrown, so the method carries
            // on and builds the client with whatever sslSocketFactory holds.
            Ext.getLogger().e(e);
        }

        // The interceptor is constructed with a null argument and then configured: a default
        // handler, plus three JDDoctorAPIRequestHandler instances that each wrap a different
        // parameter handler.
        JDGatewayAPIInterceptor interceptor = new JDGatewayAPIInterceptor(null);
        interceptor.setDefaultApiRequestHandler(new JDDoctorAPIRequestDefaultHandler());
        interceptor.addGatewayRequestHandler(new JDDoctorAPIRequestHandler(new JDGetParamhandler()));
        interceptor.addGatewayRequestHandler(new JDDoctorAPIRequestHandler(new JDDoctorPostFormParamHandler()));
        interceptor.addGatewayRequestHandler(new JDDoctorAPIRequestHandler(new JDPostJSONParamHandler()));

        // Timeout constants from HttpConstant are read as seconds. The gateway interceptor is
        // added as an application interceptor, so it runs once per call rather than per network
        // attempt.
        return new OkHttpClient.Builder().connectTimeout(HttpConstant.DEFAULT_HTTP_CONN_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HttpConstant.DEFAULT_HTTP_READ_TIMEOUT, TimeUnit.SECONDS)
                .sslSocketFactory(sslSocketFactory)
                .addInterceptor(interceptor)
                .build();
    }

    /**
     * Each service provider builds its own Retrofit on the shared client, with the same base URL,
     * RxJava call adapter and Gson converter, then asks Retrofit for a proxy of one interface; the
     * providers below follow the same pattern.
     */
    @ControllerScope
    @Provides
    RxService provideRxService(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(DoctorHelperApi.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RxService.class);
    }

    /**
     * Dagger resolves the RxService argument through provideRxService, so the repository wraps the
     * controller scope's single service instance.
     */
    @ControllerScope
    @Provides
    RxRepository provideRxRepository(RxService rxService) {
        return new RxRepository(rxService);
    }

    @ControllerScope
    @Provides
    OpenRpService provideOpenRpService(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(DoctorHelperApi.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OpenRpService.class);
    }

    @ControllerScope
    @Provides
    OpenRpRepository provideOpenRpRepository(OpenRpService openRpService) {
        return new OpenRpRepository(openRpService);
    }

    @ControllerScope
    @Provides
    PatientService providePatientService(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(DoctorHelperApi.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PatientService.class);
    }

    @ControllerScope
    @Provides
    PatientRepository providePatientRepository(PatientService patientService) {
        return new PatientRepository(patientService);
    }

    @ControllerScope
    @Provides
    CertifyService provideCertifyService(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(DoctorHelperApi.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CertifyService.class);
    }

    @ControllerScope
    @Provides
    CertifyRepository provideCertifyRepository(CertifyService certifyService) {
        return new CertifyRepository(certifyService);
    }

    @ControllerScope
    @Provides
    DocService provideDocService(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(DoctorHelperApi.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DocService.class);
    }

    @ControllerScope
    @Provides
    DocRepository provideDocRepository(DocService docService) {
        return new DocRepository(docService);
    }

    @ControllerScope
    @Provides
    CommonService provideCommonService(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(DoctorHelperApi.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommonService.class);
    }

    @ControllerScope
    @Provides
    CommonRepository provideCommonRepository(CommonService commonService) {
        return new CommonRepository(commonService);
    }

    @ControllerScope
    @Provides
    InquireService provideInquireService(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(DoctorHelperApi.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(InquireService.class);
    }

    @ControllerScope
    @Provides
    InquireRepository provideInquireRepository(InquireService inquireService) {
        return new InquireRepository(inquireService);
    }

    /**
     * This module defines no repository provider for MessageService, only the service itself.
     */
    @ControllerScope
    @Provides
    MessageService provideMessageService(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(DoctorHelperApi.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MessageService.class);
    }

    @ControllerScope
    @Provides
    OpenPlatformService provideOpenPlatformService(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(DoctorHelperApi.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OpenPlatformService.class);
    }

    @ControllerScope
    @Provides
    OpenPlatformRepository provideOpenPlatformRepository(OpenPlatformService openPlatformService) {
        return new OpenPlatformRepository(openPlatformService);
    }

    /**
     * A plain method, not a provider: it reads the login value from getA2() and the base parameter
     * map once, at call time, and the returned interceptor reuses those two strings for every
     * request.
     */
    Interceptor getOkhttpInterceptor() {
        final String cookieStr = "ws_key=" + UserUtils.getWJLoginHelper().getA2() + "; client=android";
        StringBuilder commonParamBuilder = new StringBuilder();
        Map<String, String> baseMap = DoctorHelperApi.getBaseMap();
        for (String key : baseMap.keySet()) {
            commonParamBuilder.append("&").append(key).append("=").append(baseMap.get(key));
        }
        // substring(1) drops the leading '&'. For example, the map {a=1, b=2} yields "&a=1&b=2"
        // and then "a=1&b=2", in the map's key order. An empty map makes substring(1) throw
        // StringIndexOutOfBoundsException.
        final String commonParams = commonParamBuilder.toString().substring(1);
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                Request newRequest;
                // Headers are added only when the request has no Cookie header or an empty one. A
                // request that already sets Cookie is passed on unchanged, so it also gets no
                // Referer or commonParameters header.
                if (TextUtils.isEmpty(chain.request().header("Cookie"))) {
                    newRequest = builder.addHeader("Cookie", cookieStr)
                            .addHeader("Referer", "https://api-gateway.example")
                            .addHeader("commonParameters", commonParams)
                            .build();
                } else newRequest = builder.build();
                return chain.proceed(newRequest);
            }
        };
    }
}
