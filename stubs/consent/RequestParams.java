// Stand-in for the UMP consent SDK's ConsentRequestParameters and its Builder.
package consent;

public final class RequestParams {
    public RequestParams(Builder builder) {
    }

    public static final class Builder {
        public DebugSettings debugSettings;
    }
}
