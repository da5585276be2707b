/*
 * Fills a SingleChapterFragment's viewModel and mangaApi fields by direct assignment, so the
 * fragment must expose them at package level. create and the constructor only keep the two
 * Providers, and nothing is fetched until injectMembers runs. The static setters do the actual
 * field writes.
 */
package manga.isha.mangagalaxy.features.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import manga.isha.mangagalaxy.network.MangaApi;

public final class SingleChapterFragment_MembersInjector implements MembersInjector<SingleChapterFragment> {
  private final Provider<SingleChapterViewModel> viewModelProvider;

  private final Provider<MangaApi> mangaApiProvider;

  public SingleChapterFragment_MembersInjector(Provider<SingleChapterViewModel> viewModelProvider,
      Provider<MangaApi> mangaApiProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mangaApiProvider = mangaApiProvider;
  }

  public static MembersInjector<SingleChapterFragment> create(
      Provider<SingleChapterViewModel> viewModelProvider, Provider<MangaApi> mangaApiProvider) {
    return new SingleChapterFragment_MembersInjector(viewModelProvider, mangaApiProvider);
  }

  @Override
  public void injectMembers(SingleChapterFragment instance) {
    // The view model is fetched and set first, then the API. A provider that fails on get() stops
    // injection before the later field is set.
    injectViewModel(instance, viewModelProvider.get());
    injectMangaApi(instance, mangaApiProvider.get());
  }

  public static void injectViewModel(SingleChapterFragment instance,
      SingleChapterViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMangaApi(SingleChapterFragment instance, MangaApi mangaApi) {
    instance.mangaApi = mangaApi;
  }
}
