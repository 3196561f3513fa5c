// Stand-in for Google Play services' ObjectWrapper (the ads SDK is not served here): wraps a local
// object in a binder.
package s4;

public final class ObjectWrapper<T> extends IObjectWrapper.ObjectWrapperStub {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
