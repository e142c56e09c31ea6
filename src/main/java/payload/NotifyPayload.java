package payload;

import android.content.Intent;
import android.widget.ImageView;

import config.ConfigProvider;
import date.DateKey;

// What a floating reminder shows and the screen it opens.
public class NotifyPayload {
    public DateKey date = ConfigProvider.getDateKey();
    public ImageView imageView;
    public String title, subtitle, content, imageUrl, picture;
    public int imageVersion;
    public Intent intent;
}
