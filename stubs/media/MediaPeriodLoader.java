// Stands in for ExoPlayer's ProgressiveMediaPeriod (exoplayer-core, not served here): its sample
// queues and its extractor holder, which TaskRunnable kind 0 releases.
package media;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;

import java.util.ArrayList;

public class MediaPeriodLoader {
    public SampleBuffer[] sampleBuffers = new SampleBuffer[0];
    public final ExtractorHolder extractorHolder = new ExtractorHolder();

    // A sample queue and the DRM session it holds for its format.
    public static class SampleBuffer {
        public final ArrayList<Object> samples = new ArrayList<>();
        public DrmSession drmSession;
        public Format drmFormat;
        public Object eventDispatcher;

        public void reset(boolean resetUpstreamFormat) {
            samples.clear();
        }
    }

    // A counted DRM session reference; release drops one.
    public static class DrmSession {
        public int references = 1;

        public void release(Object eventDispatcher) {
            references--;
        }
    }

    // The bundled extractors adapter: d the extractor in use, f its input.
    public static class ExtractorHolder {
        public Extractor d;
        public Object f;
    }
}
