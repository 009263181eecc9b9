/*
 * Builds a Retrofit 1 adapter on the build-config endpoint and returns a generated ApiInterface
 * proxy.
 */
package cydevan.com.apbakus.Retrofit;

import cydevan.com.apbakus.BuildConfig;

import retrofit.RestAdapter;

public class Api {
    private static final String LINK = BuildConfig.Link;

    public static ApiInterface getClient() {

        // Each call creates a fresh adapter and proxy; nothing is cached.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(LINK)
                .build();

        ApiInterface apiService =
                restAdapter.create(ApiInterface.class);

        return apiService;
    }
}
