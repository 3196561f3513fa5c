/*
 * Drives the ads layer under Robolectric, where no ads service exists. The banners on both screens
 * and the app-open request must end in logged no-ad messages, and raw Binder transactions on a
 * mediation adapter stub must reach the matching Java calls. Format loaders must pick the creator
 * method and service type for their ad format, and callback runnables must report load failures.
 * The Adapter, the AdCreator proxy, the service client and the listeners all append to the shared
 * calls list, so assertions compare the whole list in order, and ShadowLog is cleared before each
 * test so log checks see only that test's lines.
 */
package com.dravetec.screencap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.lifecycle.ViewModelProvider;
import app.ads.*;
import app.gallery.GalleryViewModel;

import com.dravetec.screencap.gallery.GalleryActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.f_2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


/** The banners and app-open ad through the ads stand-in, and the ads SDK files from their own entries. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new test object per test, so this list starts empty each time; entries are
     * argument lists, strings or error codes, depending on who recorded them.
     */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    /**
     * Returns the messages logged under tag in logging order, dropping level and throwable.
     */
    private List<String> log(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void appOpenAndBannersLoadWithoutAd() throws InterruptedException {
        AdView home = Robolectric.buildActivity(MainActivity.class).setup().get().binding.adView;
        // Runs posted main-thread work, such as the ad load callbacks, before the banner is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // The home screen uses a fixed 320-wide banner, while the gallery's banner is anchored.
        assertEquals(320, home.getAdSize().getWidth());
        assertEquals("YOUR_AD_UNIT_ID", home.getAdUnitId());
        GalleryActivity galleryScreen = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        AdView gallery = galleryScreen.adView;
        assertTrue(gallery.getAdSize().anchored);
        assertEquals("YOUR_AD_UNIT_ID", gallery.getAdUnitId());
        String noAd = "No ad served for YOUR_AD_UNIT_ID: no ads service on this device.";
        // One no-ad line per banner, home and gallery.
        assertEquals(List.of(noAd, noAd), log("Ads"));
        // ScreenCap's AppOpenManager asked for an app open ad at start
        assertEquals(List.of("App open ad not loaded: No fill."), log("AppOpenManager"));
        // The gallery's list is queried off the main thread: it is done before the test ends.
        GalleryViewModel list = new ViewModelProvider(galleryScreen).get(GalleryViewModel.class);
        // idleUntil advances the main looper and sleeps in turns until the LiveData holds a value,
        // failing after 200 rounds.
        CaptureServiceTest.idleUntil(() -> list.galleryList.getValue() != null);
    }

    /** Records each adapter call with its arguments. */
    private final class Adapter extends MediationAdapterStub {
        /**
         * Stores the arguments as one list entry, so a transaction's decoded arguments can be
         * compared with List.equals.
         */
        private void rec(Object... args) {
            calls.add(Arrays.asList(args));
        }

        /**
         * Several methods record only the contentUrl of a parcel, so the assertions compare plain
         * strings instead of parcel objects.
         */
        public void initializeWithConfig(IObjectWrapper w, AdParcel p, String s, AdapterConfigParcel c, String s2) { rec("initializeWithConfig", w, p.contentUrl, s, c, s2); }
        public void displayInContext(IObjectWrapper w) { rec("displayInContext", w); }
        public void showAd() { rec("showAd"); }
        public void prepareAd(IObjectWrapper w, AdParcel p, String s, MediationAdapterListener l) { rec("prepareAd", w, p, s, l); }
        public void presentInContext(IObjectWrapper w) { rec("presentInContext", w); }
        public void showLoadedAd() { rec("showLoadedAd"); }
        public void fetchSizedAd(IObjectWrapper w, AdRequestParcel r, AdParcel p, String s, String s2, MediationAdapterListener l) { rec("fetchSizedAd", w, r, p, s, s2, l); }
        /**
         * isInitialized, getAdapterInfo and getVersionInfo return fixed values that the reply
         * checks for codes 13, 17 and 33 read back.
         */
        public boolean isInitialized() { return true; }
        public Bundle getAdapterInfo() { Bundle b = new Bundle(); b.putString("name", "test"); return b; }
        public void loadForRequest(AdParcel p, String s) { rec("loadForRequest", p, s); }
        public VideoControllerParcel getVideoController() { return null; }
        public void setEnabled(boolean enabled) { rec("setEnabled", enabled); }
        public Bundle getAdapterSettings() { return null; }
        public Bundle getAdapterExtras() { return null; }
        public f_2 getVersionInfo() { return new f_2(20, 1, 3); }
        public IObjectWrapper getWrappedObject() { return null; }
        public void fetchAd(IObjectWrapper w, AdParcel p, String s, MediationAdapterListener l) { rec("fetchAd", w, p, s, l); }
        public void loadAd(IObjectWrapper w, AdParcel p, String s, MediationAdapterListener l) { rec("loadAd", w, p.contentUrl, s, l); }
        public void destroy() { rec("destroy"); }
        public VideoOptionsParcel getVideoOptions() { return null; }
        /**
         * The size is recorded as width x height, so AdSizeParcel(320, 50) shows up as 320x50.
         */
        public void loadAdWithOptions(IObjectWrapper w, AdParcel p, String s, String s2, MediationAdapterListener l, AdSizeParcel z, List<String> list) { rec("loadAdWithOptions", w, p.contentUrl, s, s2, l, z.width + "x" + z.height, list); }
        public AdMapper getAdMapper() { return null; }
        public void loadForRequestWithData(AdParcel p, String s, String s2) { rec("loadForRequestWithData", p, s, s2); }
        /**
         * Only the first status's class name is recorded.
         */
        public void initializeAdapters(IObjectWrapper w, AdapterInitListener l, List<AdapterStatusParcel> list) { rec("initializeAdapters", w, l, list.get(0).adapterClassName); }
        public AdListenerParcel getAdListener() { return null; }
        public void loadAdWithData(IObjectWrapper w, AdParcel p, String s, String s2, MediationAdapterListener l) { rec("loadAdWithData", w, p, s, s2, l); }
        public void loadSizedAdWithData(IObjectWrapper w, AdRequestParcel r, AdParcel p, String s, String s2, MediationAdapterListener l) { rec("loadSizedAdWithData", w, r, p, s, s2, l); }
        public f_2 getSdkInfo() { return null; }
        public void loadSizedAd(IObjectWrapper w, AdRequestParcel r, AdParcel p, String s, MediationAdapterListener l) { rec("loadSizedAd", w, r.contentUrl, p.contentUrl, s, l); }
        public void resume() { rec("resume"); }
        public void initializeWithIds(IObjectWrapper w, AdapterConfigParcel c, List<String> list) { rec("initializeWithIds", w, c, list); }
        public void showInContext(IObjectWrapper w) { rec("showInContext", w); }
        public void pause() { rec("pause"); }
    }

    /**
     * A local Binder carrying the listener descriptor. Because it is local, the adapter side gets
     * this same object back, as the code 1 check shows, while dispatchTransaction handles no call.
     */
    private static final class Listener extends BinderStub implements MediationAdapterListener {
        Listener() {
            super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
        }

        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }
    }

    /**
     * Each request parcel starts with the adapter's interface token, ahead of the arguments each
     * code reads.
     */
    private Parcel data() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
        return data;
    }

    /**
     * handled is what transact must return: true when the code maps to a call, false otherwise;
     * the reply is returned for reading results.
     */
    private Parcel call(Adapter adapter, int code, Parcel data, boolean handled) throws RemoteException {
        Parcel reply = Parcel.obtain();
        assertEquals(handled, adapter.transact(code, data, reply, 0));
        return reply;
    }

    @Test
    public void transactionsReachTheirAdapterCallsAndReplies() throws RemoteException {
        Adapter adapter = new Adapter();
        IBinder wrapper = ObjectWrapper.wrap("context").asBinder();
        Listener listener = new Listener();

        Parcel p = data();
        // Arguments are written in the order code 1 reads them: wrapper, request, ad, unit,
        // listener.
        p.writeStrongBinder(wrapper);
        ParcelUtils.writeTyped(p, new AdRequestParcel("request", null));
        ParcelUtils.writeTyped(p, new AdParcel("ad", null));
        p.writeString("unit");
        p.writeStrongBinder(listener);
        // readException passes only if the reply carries no written exception.
        call(adapter, 1, p, true).readException();
        // Locally the wrapper's binder is the wrapper itself, so the recorded wrapper equals it.
        assertEquals(List.of("loadSizedAd", wrapper, "request", "ad", "unit", listener), calls.get(0));

        // a binder from another process is reached through a proxy
        IBinder remote = new Binder();
        p = data();
        p.writeStrongBinder(wrapper);
        ParcelUtils.writeTyped(p, new AdParcel("ad3", null));
        p.writeString("unit3");
        // A plain Binder has no local listener interface, so the stub wraps it in a proxy around
        // that binder.
        p.writeStrongBinder(remote);
        call(adapter, 3, p, true);
        List<?> load = (List<?>) calls.get(1);
        assertEquals(List.of("loadAd", wrapper, "ad3", "unit3"), load.subList(0, 4));
        assertTrue(load.get(4) instanceof MediationAdapterListenerProxy);
        assertSame(remote, ((MediationAdapterListener) load.get(4)).asBinder());

        // code 14 reads the size and the list after the listener
        p = data();
        p.writeStrongBinder(wrapper);
        ParcelUtils.writeTyped(p, new AdParcel("ad14", null));
        p.writeString("a");
        p.writeString("b");
        // A null listener binder is decoded as a null listener, seen as null in the recorded list.
        p.writeStrongBinder(null);
        ParcelUtils.writeTyped(p, new AdSizeParcel(320, 50));
        p.writeStringList(List.of("x", "y"));
        call(adapter, 14, p, true);
        assertEquals(Arrays.asList("loadAdWithOptions", wrapper, "ad14", "a", "b", null, "320x50", List.of("x", "y")), calls.get(2));

        p = data();
        // Any nonzero int is read as true, so 7 becomes setEnabled(true).
        p.writeInt(7);
        call(adapter, 25, p, true);
        assertEquals(List.of("setEnabled", true), calls.get(3));

        p = data();
        p.writeStrongBinder(wrapper);
        // A null init listener, then the status list whose first class name is recorded.
        p.writeStrongBinder(null);
        p.writeTypedList(List.of(new AdapterStatusParcel("com.example.Adapter", null)));
        call(adapter, 31, p, true);
        assertEquals(Arrays.asList("initializeAdapters", wrapper, null, "com.example.Adapter"), calls.get(4));

        Parcel reply = call(adapter, 13, data(), true);
        reply.readException();
        // isInitialized true is written as 1.
        assertEquals(1, reply.readInt());
        reply = call(adapter, 17, data(), true);
        reply.readException();
        assertEquals("test", ParcelUtils.readTyped(reply, Bundle.CREATOR).getString("name"));
        reply = call(adapter, 33, data(), true);
        reply.readException();
        f_2 version = ParcelUtils.readTyped(reply, f_2.CREATOR);
        assertEquals(Arrays.asList(20, 1, 3), Arrays.asList(version.major, version.minor, version.micro));
        reply = call(adapter, 15, data(), true);
        reply.readException();
        // getVideoController returns null, so the reply holds a null binder.
        assertNull(reply.readStrongBinder());
        // Code 29 maps to no call, so transact returns false and nothing is recorded. The five
        // entries are the five recording calls above, since the reply-only codes record nothing.
        call(adapter, 29, data(), false);
        assertEquals(5, calls.size());
    }

    @Test
    public void formatLoadersPickTheCallForTheirFormat() {
        Context context = RuntimeEnvironment.getApplication();
        // A dynamic proxy stands in for AdCreator. It checks that the first argument wraps the
        // context, records the method name, the ad unit id and the last argument, then returns
        // null.
        AdCreator creator = (AdCreator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdCreator.class}, (proxy, method, args) -> {
            assertSame(context, ObjectWrapper.unwrap((IObjectWrapper) args[0]));
            calls.add(method.getName() + " " + args[2] + " " + args[args.length - 1]);
            return null;
        });
        AdRequestOptions options = new AdRequestOptions(null);
        // The service client records the ad unit, the ad type and whether it got the same options
        // object; returning null leaves the loader with no service binder.
        AdLoaderFactory factory = new AdLoaderFactory(new AdServiceClient() {
            @Override
            public IBinder create(Context c, AdRequestParcel request, String adUnitId, AdRequestOptions o, int adType) {
                calls.add("service " + adUnitId + " " + adType + " " + (o == options));
                return null;
            }
        });
        AdRequestParcel request = new AdRequestParcel(null, null);
        // Formats 0, 1 and 7 choose banner, app open and interstitial; the search loader takes no
        // options argument.
        List<AdLoader> loaders = List.of(new AdFormatLoader(factory, context, request, "u", options, 0),
                new AdFormatLoader(factory, context, request, "u", options, 1),
                new AdFormatLoader(factory, context, request, "u", options, 7),
                new SearchAdLoader(factory, context, request, "u"));
        for (AdLoader loader : loaders) {
            loader.loadAd(creator);
            loader.requestAd();
            // With both the creator and the service client returning null, createAd still yields
            // an AdResult, and each loader logs one fallback line naming its type and the package.
            assertTrue(loader.createAd() instanceof AdResult);
        }
        // Each loader adds a creator line, then a service line. The service types are 1, 4, 2 and
        // 3, and the search loader does not pass the test's own options, hence false.
        assertEquals(List.of("createBannerAd u 214106000", "service u 1 true",
                "createAppOpenAd u 214106000", "service u 4 true",
                "createInterstitialAd u 214106000", "service u 2 true",
                "createSearchAd u 214106000", "service u 3 false"), calls);
        String pkg = " in " + context.getPackageName();
        assertEquals(List.of("Using fallback for ad type banner" + pkg, "Using fallback for ad type app_open" + pkg,
                "Using fallback for ad type interstitial" + pkg, "Using fallback for ad type search" + pkg), log("Ads"));
    }

    /**
     * fail makes the notification throw RemoteException; otherwise the error code is recorded.
     */
    private AdListenerParcel listener(boolean fail) {
        return new AdListenerParcel() {
            public void onAdFailedToLoad(int errorCode) throws RemoteException {
                if (fail) {
                    throw new RemoteException("gone");
                }
                calls.add(errorCode);
            }

            public IBinder asBinder() {
                return null;
            }
        };
    }

    @Test
    public void callbackRunnableReportsFailedLoadAndRunsHeldCallback() {
        AdResult result = new AdResult();
        // With no listener set, running the callback records nothing and does not throw.
        new CallbackRunnable(result).run();
        assertTrue(calls.isEmpty());
        result.listener = listener(false);
        new CallbackRunnable(result).run();
        // A PendingAdResult wrapping the same result reports to the same listener, so error code 1
        // appears twice.
        new CallbackRunnable(new PendingAdResult(result)).run();
        assertEquals(List.of(1, 1), calls);
        result.listener = listener(true);
        // The RemoteException is caught and logged under Ads instead of escaping run.
        new CallbackRunnable(result).run();
        assertEquals(List.of("Could not notify onAdFailedToLoad event."), log("Ads"));

        // A CallbackHolder runs its callback when the runnable runs; once callback is cleared, a
        // second run adds nothing, as the final list shows.
        c5.CallbackHolder holder = new c5.CallbackHolder(() -> calls.add("callback"));
        new CallbackRunnable(holder).run();
        holder.callback = null;
        new CallbackRunnable(holder).run();
        assertEquals(List.of(1, 1, "callback"), calls);
    }
}
