package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// A story row of the classification browser's list; ClassificationAdapter fills its fields.
public final class GroupHolder extends RecyclerView.ViewHolder {
    public View view;
    public TextView title;

    public GroupHolder(View itemView) {
        super(itemView);
    }
}
