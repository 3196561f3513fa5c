package app.gallery;

import android.app.Application;

import app.viewmodel.o_2;
import app.viewmodel.s_2;

import app.screenshot.ServiceLocator;

import n8.d0_2;
import n8.g1_2;
import n8.x_2;

import p8.l_2;

import java.util.ArrayList;

public final class GalleryViewModel extends s_2 {
    public final t7.b_2 repository =
            h.f_2.j(RepositoryFactory.INSTANCE);
    public final o_2<ArrayList<GalleryItem>> galleryList = new o_2<>();

    public static final class RepositoryFactory extends f8.f_2 implements e8.a_2 {
        public static final RepositoryFactory INSTANCE = new RepositoryFactory();

        public RepositoryFactory() {
            super(0);
        }

        /**
         * sl.cache is read without a lock first, and the lock on sl is taken only when it is null.
         * The new repository is stored back into sl.cache.
         */
        @Override
        public Object a() {
            ServiceLocator sl = ServiceLocator.instance;

            ScreenshotRepository repository = sl.cache;
            if (repository == null) {
                synchronized (sl) {
                    ScreenshotRepository cache2 = sl.cache;
                    if (cache2 != null) {
                        a6.f_2.e(cache2);
                    }
                    Application app = sl.application;
                    a6.f_2.e(app);
                    repository = new ScreenshotRepository(app);
                    sl.cache = repository;
                }
            }
            return repository;
        }
    }

    public GalleryViewModel() {
        // Reuses the scope stored under this key, and creates and stores one on first access.
        x_2 scope = (x_2) a("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (scope == null) scope = (x_2) c("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                new a1.b_2(x7.f_2.b_2.a_2.d(new g1_2(null), l_2.a.X())));
        // Loading begins as soon as the view model is constructed.
        h.f_2.i(scope, d0_2.a, 0, new FetchGalleryListCoroutine(this, null), 2, null);
    }

    /**
     * Does nothing until a list has been published. A new list instance is posted, so observers
     * see a change.
     */
    public void removeItem(GalleryItem.ImageItem item) {
        ArrayList<GalleryItem> mutableGalleryList = galleryList.d();
        if (mutableGalleryList == null) return;
        mutableGalleryList.remove(item);
        galleryList.j(new ArrayList<>(mutableGalleryList));
    }
}
