package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.customView.RadiusImageView;

/**
 * Holder of a story card with image, click view and title. They stay null until the code that
 * creates it assigns them.
 */
public final class ClassificationHolder extends RecyclerView.ViewHolder {
    public RadiusImageView image;
    public View view;
    public TextView title;


    public ClassificationHolder(View itemView) {
        super(itemView);
    }
}
