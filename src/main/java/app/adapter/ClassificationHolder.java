package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.customView.RadiusImageView;

/**
 * Holder with image and title fields. Both stay null until the code that creates it assigns them.
 */
public final class ClassificationHolder extends RecyclerView.ViewHolder {
    public RadiusImageView image;
    public TextView title;


    public ClassificationHolder(View itemView) {
        super(itemView);
    }
}
