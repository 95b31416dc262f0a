/*
 * Hands out one shared Retrofit with Gson conversion for the backend, and rebuilds it whenever
 * baseUrl differs from the URL it was built with.
 */
package app.statistics.net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * The backend's base URL: the system property backend.url, else the backend stand-in on this
     * machine.
     */
    public static String baseUrl = System.getProperty("backend.url", "http://127.0.0.1:8866/");

    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        // Comparing against baseUrl lets code change the public field at run time and get a new
        // client on the next call. Retrofit requires a base URL that ends in a slash, or build
        // throws.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
