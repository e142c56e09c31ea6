/*
 * Holds a character-tab row's click view and title; both stay null until the adapter creating the
 * holder assigns them.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ClassificationCharacterHolder extends RecyclerView.ViewHolder {
    public View view;
    public TextView title;

    public ClassificationCharacterHolder(View itemView) {
        super(itemView);
    }
}
