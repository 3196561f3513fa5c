/*
 * Holds the gallery list for the screen and starts filling it as soon as it is constructed. The
 * constructor launches FetchGalleryListCoroutine on the IO dispatcher in the view model's scope;
 * that coroutine reads the repository through the lazy field and publishes into galleryList.
 * removeItem later drops one image and posts a new copy of the list.
 */
package app.gallery;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.screenshot.ServiceLocator;

import app.helpers.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

public final class GalleryViewModel extends ViewModel {
    /**
     * A single-function lazy is synchronized, so RepositoryFactory runs at most once for each view
     * model.
     */
    public final Lazy repository =
            LazyKt.lazy(RepositoryFactory.INSTANCE);
    public final MutableLiveData<ArrayList<GalleryItem>> galleryList = new MutableLiveData<>();

    public static final class RepositoryFactory extends Lambda implements Function0 {
        public static final RepositoryFactory INSTANCE = new RepositoryFactory();

        public RepositoryFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            ServiceLocator sl = ServiceLocator.INSTANCE;

            // A read without the lock comes first, then a second read under the locator's lock, so
            // one thread creates the repository and the other callers get the cached instance.
            ScreenshotRepository repository = sl.cache;
            if (repository == null) {
                synchronized (sl) {
                    ScreenshotRepository cache2 = sl.cache;
                    if (cache2 != null) {
                        return cache2;
                    }
                    Application app = sl.application;
                    // Requires the locator's application to be set before the first fetch;
                    // otherwise this throws.
                    Intrinsics.checkNotNull(app);
                    repository = new ScreenshotRepository(app);
                    sl.cache = repository;
                }
            }
            return repository;
        }
    }

    public GalleryViewModel() {
        // The view model's own scope: created and stored on first access, cancelled when it is cleared.
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        AppUtils.startCoroutine(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchGalleryListCoroutine(this, null));
    }

    public void removeItem(GalleryItem.ImageItem item) {
        ArrayList<GalleryItem> mutableGalleryList = galleryList.getValue();
        if (mutableGalleryList == null) return;
        // Matches through ImageItem.equals and removes the first item with the same id and URI; if
        // none matches, the list is left unchanged but is still reposted.
        mutableGalleryList.remove(item);
        // postValue may be called from any thread and delivers the new list on the main thread.
        galleryList.postValue(new ArrayList<>(mutableGalleryList));
    }
}
