// Stand-in for androidx.core InputContentInfoCompat's implementation below API 25: the content's URIs and description.
package app.content;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentHolder {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public ContentHolder(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
