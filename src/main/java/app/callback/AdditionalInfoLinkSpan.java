/*
 * A clickable text span used by two overlay-permission screens, where the action code decides
 * which activity type the stored host is cast to. The same code is used both when a click opens
 * AdditionalInformationActivity and when the link colour is chosen. Action 0 expects an
 * ApplyOverlayActivity and draws the link in white. Any other value expects an
 * ApplyOverlayCardActivity and uses the overlay_link colour resource.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.AdditionalInformationActivity;
import com.code.bibleproject.activity.ApplyOverlayActivity;
import com.code.bibleproject.activity.ApplyOverlayCardActivity;

public final class AdditionalInfoLinkSpan extends ClickableSpan{
    public final int action;public final SplashAwareActivity host;
    public AdditionalInfoLinkSpan(SplashAwareActivity h,int i){this.action=i;this.host=h;}

    @Override public final void onClick(View v){
        switch(action){

            case 0: {
                // The cast throws ClassCastException unless host really is an
                // ApplyOverlayActivity, so the action code must match the activity passed to the
                // constructor.
                ApplyOverlayActivity h=(ApplyOverlayActivity) this.host;
                h.startActivity(new Intent(h,AdditionalInformationActivity.class));
            } break;

            default: {
                ApplyOverlayCardActivity h=(ApplyOverlayCardActivity) this.host;
                h.startActivity(new Intent(h,AdditionalInformationActivity.class));
            } break;
        }
    }

    @Override public final void updateDrawState(TextPaint ds){
        switch(action){
            case 0: {
                super.updateDrawState(ds); ds.setColor(Color.WHITE);
            } break;

            default: {
                super.updateDrawState(ds); ds.setColor(((ApplyOverlayCardActivity) this.host).getResources().getColor(R.color.overlay_link));
            } break;
        }
    }
}
