/*
 * Supplies the process's single Retrofit and the MangaApi made from it; both are @Singleton, so
 * ApplicationComponent creates each once.
 */
package manga.isha.mangagalaxy.di

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.experimental.CoroutineCallAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import manga.isha.mangagalaxy.network.MangaApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {
    /**
     * The system property of this name, when set, points every call at another base URL.
     */
    const val BASE_URL_PROPERTY = "manga.api.url"
    const val BASE_URL = "https://www.mangaeden.com/api/"

    @Singleton
    @Provides
    @JvmStatic
    internal fun provideRetrofitInterface(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    @Singleton
    @Provides
    @JvmStatic
    internal fun provideMangaApi(retrofit: Retrofit): MangaApi {
        return retrofit.create(MangaApi::class.java)
    }
}
