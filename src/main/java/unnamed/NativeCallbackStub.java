package unnamed;

import android.os.Parcel;

public final class NativeCallbackStub extends InterfaceBinder implements NativeCallback {
    public final RtbAdapterWrapper owner;
    public AdapterSlot<RtbNativeAdapter, MediationListenerBridge> listener;

    public NativeCallbackStub(RtbAdapterWrapper owner, AdapterSlot listener) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(KdValue nativeAd) {
        // The native ad is stored on the owner before the listener is told, so the listener can
        // read it.
        this.owner.nativeAd = nativeAd;
        this.listener.listener.onAdLoaded();
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 means loaded and 2 means failed. Any other code returns false without writing a
        // reply.
        switch(code) {
            case 1:
                this.onAdLoaded(NativeAdDataStub.asInterface(data.readStrongBinder()));
                break;
            case 2:
                this.onAdFailedToLoad(data.readString());
                break;
            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdFailedToLoad(String message) {
        // The message is ignored; the listener always gets error code 0.
        this.listener.listener.onAdFailedToLoad(0);
    }
}
