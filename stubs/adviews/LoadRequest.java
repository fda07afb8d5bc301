// Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (a request with no options).
package adviews;

public final class LoadRequest {
    public LoadRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
