/*
 * Builds the floating reminder window's params and fills a card view from a NotifyPayload.
 * bindTexts sets the three text views and bindClick wires the three taps, so the view passed in
 * must contain those ids.
 */
package windowutil;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.code.bibleproject.R;

import notifyview.NotifyCloseListener;
import notifyview.PrayerClickListener;
import payload.NotifyPayload;

// The floating reminder window: its layout params, texts and taps. The card is
// NotificationActivity's page layout, filled the same way.
public final class MetadataDecoder {
    public static WindowManager.LayoutParams createWindowParams() {
        // The window spans the full width at content height as an overlay above other apps, which
        // needs the overlay permission. Being not focusable, it leaves key input with the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        return params;
    }

    /**
     * The payload's content goes to the title view, its subtitle to the content view and its title
     * to the footer.
     */
    public static void bindTexts(View root, NotifyPayload payload) {
        ((TextView) root.findViewById(R.id.txt_title)).setText(payload.content);
        ((TextView) root.findViewById(R.id.txt_content)).setText(payload.subtitle);
        ((TextView) root.findViewById(R.id.txt_footer)).setText(payload.title);
    }

    public static void bindClick(Context context, View root, NotifyPayload payload) {
        // Allow and later share this one listener, so both taps act the same way.
        View.OnClickListener open = new PrayerClickListener(payload, context, root, 0);
        root.findViewById(R.id.tv_notification_allow).setOnClickListener(open);
        root.findViewById(R.id.tv_notification_later).setOnClickListener(open);
        root.findViewById(R.id.close_view).setOnClickListener(new NotifyCloseListener(context, root, 0));
    }
}
