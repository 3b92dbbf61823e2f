/*
 * Builds one Retrofit instance in its constructor and serves API implementations from it. The
 * instance uses the base URL from a string resource, RxJava2 call adapters and the given Gson for
 * conversion. Each service interface is created once and then cached.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvivel.beauty.home.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services for the content API, on the server that the setting content_server_url names. The
 * Domain-Name header of a request is taken off before it is sent.
 */
public class RepositoryManager {
    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public RepositoryManager(Context context, Gson gson) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().removeHeader("Domain-Name").build()))
                .build();
        // A base URL that has a path must end in '/', or Retrofit.Builder throws
        // IllegalArgumentException.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.content_server_url))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * synchronized, so concurrent callers asking for the same interface get the same proxy.
     * Entries are never evicted.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object api = mServices.get(service);
        if (api == null) {
            api = mRetrofit.create(service);
            mServices.put(service, api);
        }
        return (T) api;
    }
}
