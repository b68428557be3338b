package Helper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the field-service base URL. An empty base URL reuses the last
 * client, as the report screens' print and excel taps expect.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getApiClient(String baseUrl) {
        if (retrofit == null || !baseUrl.isEmpty()) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
