/*
 * Receives IMediationAdapter binder transactions and turns each one into a call on the abstract
 * MediationAdapter methods that a subclass implements. dispatchTransaction switches on the
 * transaction code, reads the arguments from the incoming Parcel in a fixed order, turns any
 * listener binder into a local object or a proxy, and calls the matching method. Calls that return
 * nothing break to one shared empty reply, while getters write an exception-free header and then
 * their result and return at once. Unknown codes return false and leave the transaction unhandled.
 */
package app.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stub implementation of {@link MediationAdapter}.
 */
public abstract class MediationAdapterStub extends BinderStub implements MediationAdapter {
    /**
     * Passes the IMediationAdapter descriptor to BinderStub; listener binders read later are
     * queried under their own descriptors, not this one.
     */
    public MediationAdapterStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
    }

    /**
     * Returns true when the code was handled. Parcel reads are positional, so each case must read
     * fields in exactly the order the sender wrote them; a skipped or swapped read shifts every
     * later field.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        // Only case 31 assigns this, and it stays null when that case receives no binder.
        AdapterInitListener adapterInitListener = null;
        IBinder readStrongBinder;
        // One local per listener-taking case; cases 32 and 35 reuse the first local, and each case
        // assigns it before use.
        MediationAdapterListener mediationAdapterListener;
        MediationAdapterListener mediationAdapterListener2;
        MediationAdapterListener mediationAdapterListener3;
        MediationAdapterListener mediationAdapterListener4;
        MediationAdapterListener mediationAdapterListener5;
        MediationAdapterListener mediationAdapterListener6;
        switch (code) {
            case 1:
                // Field order for code 1: wrapper binder, typed AdRequestParcel, typed AdParcel,
                // string, listener binder.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel request = ParcelUtils.readTyped(parcel, AdRequestParcel.CREATOR);
                AdParcel adParcel = ParcelUtils.readTyped(parcel, AdParcel.CREATOR);
                String readString2 = parcel.readString();
                readStrongBinder = parcel.readStrongBinder();
                // A null binder yields a null listener rather than a proxy, so the implementation
                // has to accept null.
                if (readStrongBinder == null) {
                    mediationAdapterListener = null;
                } else {
                    // queryLocalInterface returns the object itself when the listener lives in
                    // this process; otherwise the binder is wrapped in
                    // MediationAdapterListenerProxy. Cases 3, 6, 7, 14, 28, 32 and 35 repeat the
                    // same pattern.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface instanceof MediationAdapterListener) {
                        mediationAdapterListener = (MediationAdapterListener) queryLocalInterface;
                    } else {
                        mediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
                    }
                }
                loadSizedAd(wrapper, request, adParcel, readString2, mediationAdapterListener);
                // break leads to the shared writeNoException after the switch, which is the whole
                // reply for a void call.
                break;
            case 2:
                IObjectWrapper wrappedObject = getWrappedObject();
                // writeNoException must precede the result, because the caller reads the exception
                // header before the payload.
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, wrappedObject);
                return true;
            case 3:
                // Code 3 reads the fields of code 1 minus the AdRequestParcel.
                IObjectWrapper wrapper2 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdParcel adParcel2 = ParcelUtils.readTyped(parcel, AdParcel.CREATOR);
                String readString3 = parcel.readString();
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    mediationAdapterListener2 = null;
                } else {
                    IInterface queryLocalInterface2 = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface2 instanceof MediationAdapterListener) {
                        mediationAdapterListener2 = (MediationAdapterListener) queryLocalInterface2;
                    } else {
                        mediationAdapterListener2 = new MediationAdapterListenerProxy(readStrongBinder);
                    }
                }
                loadAd(wrapper2, adParcel2, readString3, mediationAdapterListener2);
                break;
            case 4:
                // Codes 4, 5, 8, 9 and 12 read nothing, and codes 21, 30 and 37 read only a
                // wrapper binder; all of them reply with an empty header.
                showAd();
                break;
            case 5:
                destroy();
                break;
            case 6:
                // Code 6 reads the fields of code 1 plus a second string, read right after the
                // first.
                IObjectWrapper wrapper3 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel request2 = ParcelUtils.readTyped(parcel, AdRequestParcel.CREATOR);
                AdParcel adParcel3 = ParcelUtils.readTyped(parcel, AdParcel.CREATOR);
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    mediationAdapterListener3 = null;
                } else {
                    IInterface queryLocalInterface3 = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface3 instanceof MediationAdapterListener) {
                        mediationAdapterListener3 = (MediationAdapterListener) queryLocalInterface3;
                    } else {
                        mediationAdapterListener3 = new MediationAdapterListenerProxy(readStrongBinder);
                    }
                }
                loadSizedAdWithData(wrapper3, request2, adParcel3, readString4, readString5, mediationAdapterListener3);
                break;
            case 7:
                // Code 7 reads the fields of code 3 plus a second string.
                IObjectWrapper wrapper4 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdParcel adParcel4 = ParcelUtils.readTyped(parcel, AdParcel.CREATOR);
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    mediationAdapterListener4 = null;
                } else {
                    IInterface queryLocalInterface4 = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface4 instanceof MediationAdapterListener) {
                        mediationAdapterListener4 = (MediationAdapterListener) queryLocalInterface4;
                    } else {
                        mediationAdapterListener4 = new MediationAdapterListenerProxy(readStrongBinder);
                    }
                }
                loadAdWithData(wrapper4, adParcel4, readString6, readString7, mediationAdapterListener4);
                break;
            case 8:
                pause();
                break;
            case 9:
                resume();
                break;
            case 10:
                // Java evaluates arguments left to right, which matches the parcel order: wrapper,
                // AdParcel, string, config binder, string.
                initializeWithConfig(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), ParcelUtils.readTyped(parcel, AdParcel.CREATOR), parcel.readString(), AdapterSignalParcel.asInterface(parcel.readStrongBinder()), parcel.readString());
                break;
            case 11:
                // No binders are read here, only a typed AdParcel and one string.
                loadForRequest(ParcelUtils.readTyped(parcel, AdParcel.CREATOR), parcel.readString());
                break;
            case 12:
                showLoadedAd();
                break;
            case 13:
                boolean initialized = isInitialized();
                reply.writeNoException();
                // Booleans cross the binder as an int, 1 for true and 0 for false.
                reply.writeInt(initialized ? 1 : 0);
                return true;
            case 14:
                IObjectWrapper wrapper5 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdParcel adParcel5 = ParcelUtils.readTyped(parcel, AdParcel.CREATOR);
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    mediationAdapterListener5 = null;
                } else {
                    IInterface queryLocalInterface5 = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface5 instanceof MediationAdapterListener) {
                        mediationAdapterListener5 = (MediationAdapterListener) queryLocalInterface5;
                    } else {
                        mediationAdapterListener5 = new MediationAdapterListenerProxy(readStrongBinder);
                    }
                }
                // The AdSizeParcel and string list come after the listener binder in the parcel,
                // so they are read as the last two arguments.
                loadAdWithOptions(wrapper5, adParcel5, readString8, readString9, mediationAdapterListener5, ParcelUtils.readTyped(parcel, AdSizeParcel.CREATOR), parcel.createStringArrayList());
                break;
            // Codes 15 and 16 call no method and always reply with a null interface.
            case 15:
            case 16:
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, null);
                return true;
            case 17:
                Bundle adapterInfo = getAdapterInfo();
                reply.writeNoException();
                // Bundle results go out through ParcelUtils.writeTyped, whereas interface results
                // use writeInterface.
                ParcelUtils.writeTyped(reply, adapterInfo);
                return true;
            case 18:
                Bundle adapterExtras = getAdapterExtras();
                reply.writeNoException();
                ParcelUtils.writeTyped(reply, adapterExtras);
                return true;
            case 19:
                Bundle adapterSettings = getAdapterSettings();
                reply.writeNoException();
                ParcelUtils.writeTyped(reply, adapterSettings);
                return true;
            case 20:
                // Code 20 reads the fields of code 11 plus a second string.
                loadForRequestWithData(ParcelUtils.readTyped(parcel, AdParcel.CREATOR), parcel.readString(), parcel.readString());
                break;
            case 21:
                showInContext(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 22:
                // Code 22 calls no method and always replies 0.
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case 23:
                // As in code 10, the config argument is converted by
                // AdapterSignalParcel.asInterface; the id list is read last.
                initializeWithIds(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), AdapterSignalParcel.asInterface(parcel.readStrongBinder()), parcel.createStringArrayList());
                break;
            case 24:
                AdMapper adMapper = getAdMapper();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, adMapper);
                return true;
            case 25:
                // Any nonzero int means true, so for example 2 enables just as 1 does.
                setEnabled(parcel.readInt() != 0);
                break;
            case 26:
                VideoControllerParcel videoController = getVideoController();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, videoController);
                return true;
            case 27:
                VideoOptionsParcel videoOptions = getVideoOptions();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, videoOptions);
                return true;
            case 28:
                // Code 28 reads the same fields as code 3 but calls fetchAd.
                IObjectWrapper wrapper6 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdParcel adParcel6 = ParcelUtils.readTyped(parcel, AdParcel.CREATOR);
                String readString10 = parcel.readString();
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    mediationAdapterListener6 = null;
                } else {
                    IInterface queryLocalInterface6 = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface6 instanceof MediationAdapterListener) {
                        mediationAdapterListener6 = (MediationAdapterListener) queryLocalInterface6;
                    } else {
                        mediationAdapterListener6 = new MediationAdapterListenerProxy(readStrongBinder);
                    }
                }
                fetchAd(wrapper6, adParcel6, readString10, mediationAdapterListener6);
                break;
            // There is no case for code 29, so it reaches default and returns false.
            case 30:
                presentInContext(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 31:
                IObjectWrapper wrapper7 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    // The init callback is looked up under its own descriptor,
                    // IAdapterInitializationCallback, and is otherwise wrapped in
                    // AdapterInitListenerProxy.
                    IInterface queryLocalInterface7 = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
                    if (queryLocalInterface7 instanceof AdapterInitListener) {
                        adapterInitListener = (AdapterInitListener) queryLocalInterface7;
                    } else {
                        adapterInitListener = new AdapterInitListenerProxy(readStrongBinder);
                    }
                }
                // The status list is built with AdapterStatusParcel.CREATOR after the callback
                // binder has been read.
                initializeAdapters(wrapper7, adapterInitListener, parcel.createTypedArrayList(AdapterStatusParcel.CREATOR));
                break;
            case 32:
                // Code 32 reads the same fields as code 3 but calls prepareAd.
                IObjectWrapper wrapper8 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdParcel adParcel7 = ParcelUtils.readTyped(parcel, AdParcel.CREATOR);
                String readString11 = parcel.readString();
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    mediationAdapterListener = null;
                } else {
                    IInterface queryLocalInterface8 = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface8 instanceof MediationAdapterListener) {
                        mediationAdapterListener = (MediationAdapterListener) queryLocalInterface8;
                    } else {
                        mediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
                    }
                }
                prepareAd(wrapper8, adParcel7, readString11, mediationAdapterListener);
                break;
            case 33:
                // The version and SDK info results are written as typed values rather than as
                // interfaces.
                com.google.android.gms.internal.ads.f_2 versionInfo = getVersionInfo();
                reply.writeNoException();
                ParcelUtils.writeTyped(reply, versionInfo);
                return true;
            case 34:
                com.google.android.gms.internal.ads.f_2 sdkInfo = getSdkInfo();
                reply.writeNoException();
                ParcelUtils.writeTyped(reply, sdkInfo);
                return true;
            case 35:
                // Code 35 reads the same fields as code 6 but calls fetchSizedAd.
                IObjectWrapper wrapper9 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel request3 = ParcelUtils.readTyped(parcel, AdRequestParcel.CREATOR);
                AdParcel adParcel8 = ParcelUtils.readTyped(parcel, AdParcel.CREATOR);
                String readString12 = parcel.readString();
                String readString13 = parcel.readString();
                readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder == null) {
                    mediationAdapterListener = null;
                } else {
                    IInterface queryLocalInterface9 = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
                    if (queryLocalInterface9 instanceof MediationAdapterListener) {
                        mediationAdapterListener = (MediationAdapterListener) queryLocalInterface9;
                    } else {
                        mediationAdapterListener = new MediationAdapterListenerProxy(readStrongBinder);
                    }
                }
                fetchSizedAd(wrapper9, request3, adParcel8, readString12, readString13, mediationAdapterListener);
                break;
            case 36:
                AdListenerParcel adListener = getAdListener();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, adListener);
                return true;
            case 37:
                displayInContext(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            // Returning false reports the code as not handled, and nothing is written to reply.
            default:
                return false;
        }

        // Shared reply for every void call: an exception-free header with no payload.
        reply.writeNoException();
        return true;
    }
}
