/*
 * Builds the gallery list as a coroutine body and hands the result to the main dispatcher for
 * publishing. create copies the view model into a fresh instance and stores the launch scope;
 * invokeSuspend then picks the image source by API level. On Android 10 (Q) and later it queries
 * MediaStore for images whose relative path matches DCIM/Screenshots/, newest first, and inserts a
 * date header before each run of equally dated rows. On earlier versions it lists the
 * DCIM/Screenshots directory, keeps files with known image extensions and adds no headers.
 * PublishListCoroutine, launched in the same scope on the main dispatcher, then sets the finished
 * list into the view model's galleryList.
 */
package app.gallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import app.helpers.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.dravetec.screencap.gallery.GalleryActivityViewModel$fetchGalleryList$1", f = "GalleryActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchGalleryListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Typed Object because create receives the receiver untyped; the cast to CoroutineScope
    // happens at the start of invokeSuspend.
    public Object scope;
    // Supplies the repository that is read and the LiveData that is written; the same view model
    // is passed on to PublishListCoroutine.
    public final GalleryViewModel viewModel;

    // Does nothing but store the finished list in galleryList; it is launched on the main dispatcher so that
    // store happens there and not in the fetch.
    @DebugMetadata(c = "com.dravetec.screencap.gallery.GalleryActivityViewModel$fetchGalleryList$1$1", f = "GalleryActivityViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class PublishListCoroutine extends SuspendLambda
            implements Function2<Object, Object, Object> {
        public final GalleryViewModel viewModel;
        // The list built by the outer coroutine, kept as the same object and published without a
        // copy.
        public final ArrayList<GalleryItem> items;

        public PublishListCoroutine(GalleryViewModel vm, ArrayList<GalleryItem> items, Continuation<? super PublishListCoroutine> completion) {
            // The 2 is the lambda's arity, matching the two arguments that invoke takes.
            super(2, (Continuation) completion);
            this.viewModel = vm;
            this.items = items;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new PublishListCoroutine(viewModel, items, (Continuation) completion);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            // Builds a fresh instance bound to the given completion and runs its body at once,
            // with Unit as the resumed result.
            return ((PublishListCoroutine) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows when resumed with a failure; the body has no suspension point, so this is
            // its only check of the result.
            ResultKt.throwOnFailure(result);
            viewModel.galleryList.setValue(items);
            return Unit.INSTANCE;
        }
    }

    public FetchGalleryListCoroutine(GalleryViewModel vm, Continuation<? super FetchGalleryListCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = vm;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchGalleryListCoroutine coroutine = new FetchGalleryListCoroutine(viewModel, (Continuation) completion);
        // invokeSuspend reads scope back from the field, so it must run on the instance that create made.
        coroutine.scope = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((FetchGalleryListCoroutine) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final CoroutineScope scope = (CoroutineScope) this.scope;

        final ArrayList<GalleryItem> items;
        final ArrayList<File> paths;
        final Calendar currentCal, dateCal;
        // The field is a Lazy, so the first read runs GalleryViewModel.RepositoryFactory and later
        // reads return the same repository.
        ScreenshotRepository repository = (ScreenshotRepository) viewModel.repository.getValue();
        // Fails here with NullPointerException rather than later at the context access.
        Objects.requireNonNull(repository);
        Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The argument holds no wildcard, so LIKE matches only rows whose relative path is
            // exactly DCIM/Screenshots/ (ASCII case aside); subfolders are not included.
            String selection = MediaStore.Images.Media.RELATIVE_PATH + " LIKE ?";
            String[] selectionArgs = new String[] { "DCIM/Screenshots/" };
            // Newest first, which the header logic depends on: a header is added only when it
            // differs from the previous row's, so rows of the same day or month must be adjacent.
            String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
            // A null projection returns every column; a null cursor leads to an empty list.
            Cursor query = repository.context.getContentResolver().query(collection, null, selection, selectionArgs, sortOrder);

            if (query == null) {
                items = new ArrayList<>();
            } else {
                items = new ArrayList<>();

                // Starts empty, so undated rows at the top get no header, while an undated row
                // after a dated one gets a header whose title is the empty string.
                String lastHeader = "";

                // Both calendars use the default time zone; currentCal is read once, so Today
                // refers to the moment the fetch runs, and dateCal is reused for every row.
                currentCal = Calendar.getInstance();
                dateCal = Calendar.getInstance();

                if (query.moveToFirst()) {
                    do {
                        int idIndex = query.getColumnIndex(MediaStore.Images.Media._ID);
                        Integer id = query.isNull(idIndex) ? null : query.getInt(idIndex);

                        // A null id becomes 0, giving an item id of 0 and a URI ending in /0.
                        if (id == null) id = 0;
                        // The row's content URI: for id 42 this is EXTERNAL_CONTENT_URI with /42
                        // appended.
                        Uri uri = Uri.withAppendedPath(collection, id.toString());

                        int dateAddedIndex = query.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                        Long dateAdded = query.isNull(dateAddedIndex) ? null : query.getLong(dateAddedIndex);

                        String header = "";

                        if (dateAdded != null) {
                            // DATE_ADDED is stored in seconds
                            dateAdded = dateAdded * 1000;
                            dateCal.setTimeInMillis(dateAdded);

                            int currentYear = currentCal.get(Calendar.YEAR);
                            int dateYear = dateCal.get(Calendar.YEAR);
                            int currentDay = currentCal.get(Calendar.DAY_OF_YEAR);
                            int dateDay = dateCal.get(Calendar.DAY_OF_YEAR);
                            final int yearOffset = currentYear - dateYear;
                            final int dayOffset = currentDay - dateDay;

                            // Same year and day-of-year gives Today. Yesterday is either the
                            // previous day of the same year (dayOffset 1) or the last day of the
                            // previous year seen on day 1: 1 - 366 = -365 when dateYear divides by
                            // 4, and 1 - 365 = -364 otherwise.
                            if (yearOffset == 0 && dayOffset == 0) {
                                header = "Today";
                            } else if (yearOffset == 0 && dayOffset == 1
                                        || yearOffset == 1 && dayOffset == (dateYear % 4 == 0 ? -365 : -364)) {
                                header = "Yesterday";
                            } else {
                                // Any older date is headed by its English month name and year,
                                // whatever the locale. A March screenshot from year Y gives "March
                                // Y", so all older days in one month share a single header.
                                StringBuilder headerBuilder = new StringBuilder();
                                String month = "";
                                switch (dateCal.get(Calendar.MONTH)) {
                                    case Calendar.JANUARY:
                                        month = "January";
                                        break;
                                    case Calendar.FEBRUARY:
                                        month = "February";
                                        break;
                                    case Calendar.MARCH:
                                        month = "March";
                                        break;
                                    case Calendar.APRIL:
                                        month = "April";
                                        break;
                                    case Calendar.MAY:
                                        month = "May";
                                        break;
                                    case Calendar.JUNE:
                                        month = "June";
                                        break;
                                    case Calendar.JULY:
                                        month = "July";
                                        break;
                                    case Calendar.AUGUST:
                                        month = "August";
                                        break;
                                    case Calendar.SEPTEMBER:
                                        month = "September";
                                        break;
                                    case Calendar.OCTOBER:
                                        month = "October";
                                        break;
                                    case Calendar.NOVEMBER:
                                        month = "November";
                                        break;
                                    case Calendar.DECEMBER:
                                        month = "December";
                                        break;
                                }
                                header = headerBuilder.append(month)
                                        .append(' ')
                                        .append(dateYear)
                                        .toString();
                            }
                        }

                        // areEqual is a null-safe equals; a header is inserted only when the title
                        // changes from the previous row's, so each run of equal titles gets one
                        // header.
                        if (!Intrinsics.areEqual(header, lastHeader)) {
                            // Mask 1 makes the constructor discard the 0 and store -1, so every
                            // header built here has id -1.
                            items.add(new GalleryItem.HeaderItem(0, header, 1));
                            lastHeader = header;
                        }

                        // The MediaStore id becomes the item id, and the image follows the header
                        // of its date group.
                        items.add(new GalleryItem.ImageItem(id, uri));
                    } while (query.moveToNext());
                }
                query.close();
            }
        } else {
            // Reads the public directory directly; listFiles returns null when the folder is
            // missing or cannot be read, which ends in an empty list.
            File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File[] files = new File(dcimDirectory, "Screenshots").listFiles();
            if (files == null) paths = null;
            else {
                paths = new ArrayList<>();
                for (File it : files) {
                    // The extension is the text after the last dot, or empty when there is no dot,
                    // so files without an extension are dropped.
                    String extension = FilesKt.getExtension(it);
                    String[] formats = new String[] {"jpg", "jpeg", "png", "webp", "bmp"};
                    Locale locale = Locale.ENGLISH;
                    // Lower-casing with a fixed English locale keeps the match independent of the
                    // device locale, so "PNG" matches png.
                    if (!ArraysKt.contains(formats, extension.toLowerCase(locale))) continue;
                    paths.add(it);
                }
            }

            items = new ArrayList<>();

            // No sort is applied, so items keep the order that listFiles returns.
            if (paths != null) for (File it : paths) {
                Uri uri = Uri.fromFile(it);
                // Every item on this path has id -1 and a file: URI rather than a content: URI.
                items.add(new GalleryItem.ImageItem(-1, uri));
            }
        }

        // Publishing runs as a separate coroutine in the same scope, on the main dispatcher.
        AppUtils.startCoroutine(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PublishListCoroutine(viewModel, items, null));
        return Unit.INSTANCE;
    }
}
