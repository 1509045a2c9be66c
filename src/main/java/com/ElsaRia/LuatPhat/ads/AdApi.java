/*
 * Retrofit interface with one call that fetches ads.json, relative to ApiClient's base URL, as a
 * list of AdConfig.
 */
package com.ElsaRia.LuatPhat.ads;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdApi {
    @GET("ads.json")
    Call<List<AdConfig>> getAdList();
}
