package com.ElsaRia.LuatPhat.ads;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /** System property that points the ad list at another server. */
    public static final String BASE_URL_PROPERTY = "luatphat.adlist.url";
    /** The stand-in ad-list server of stubs/adlist on this machine. */
    public static final String DEFAULT_BASE_URL = "http://localhost:8765/";

    private static Retrofit retrofit;

    public static AdApi getApi() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit.create(AdApi.class);
    }
}
