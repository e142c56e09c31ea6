// Stand-in for Glide's ResourceTranscoder in another form: wraps a decoded bitmap as a drawable resource.
package app.banner;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface BannerCallback {
    Resource wrapWithResources(Resource resource, Options options);
}
