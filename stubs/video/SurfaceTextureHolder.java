// Stand-in (plain, members used only) for media3's SphericalGLSurfaceView, which is not served: its surface,
// surface texture and surface listeners.
package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SurfaceTextureHolder {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final List<Listener> surfaceListeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onSurfaceDestroyed();
    }
}
