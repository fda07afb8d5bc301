// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (its status argument unused by the callers).
package adsinit;

public interface InitListener {
    void onInitialized();
}
