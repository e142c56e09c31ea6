package jigsaw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.code.bibleproject.R;

import java.util.ArrayList;

import audio.SoundPlayer;
import puzzle.ProgressPair;

/**
 * The quiz's jigsaw reward panel: after a level's first pass it shows the pieces just unlocked,
 * cut from the jigsaw picture, one each half second, until a tap closes it.
 */
public final class DelayedShow {
    public ShowState state;
    public ArrayList<ProgressPair> pieces;
    public ArrayList<ProgressPair> placedPieces;
    public ImageView[] pieceSlots;
    // Set while the quiz sounds are switched off: pieces land silently.
    public boolean enabled;
    public View rootView;
    public Activity activity;

    public final void setup() {
        ViewGroup row = rootView.findViewById(R.id.quiz_jigsaw_slots);
        row.removeAllViews();
        for (int i = 0; i < pieceSlots.length; i++) {
            pieceSlots[i] = new ImageView(activity);
            row.addView(pieceSlots[i]);
        }
        rootView.setOnClickListener(view -> {
            state = ShowState.DONE;
            rootView.setVisibility(View.GONE);
        });
    }

    public final void start(ArrayList<ProgressPair> unlocked) {
        if (unlocked.isEmpty()) {
            state = ShowState.DONE;
            return;
        }
        pieces.addAll(unlocked);
        state = ShowState.SHOWING;
        rootView.setVisibility(View.VISIBLE);
        placeNext();
    }

    public final void placeNext() {
        int i = placedPieces.size();
        if (state != ShowState.SHOWING || i >= pieces.size() || i >= pieceSlots.length) {
            return;
        }
        ProgressPair piece = pieces.get(i);
        // The picture is 5 cells across and 4 down.
        Bitmap picture = JigsawState.sourceBitmap;
        int width = picture.getWidth() / 5;
        int height = picture.getHeight() / 4;
        pieceSlots[i].setImageBitmap(Bitmap.createBitmap(picture, piece.x * width, piece.y * height, width, height));
        placedPieces.add(piece);
        if (!enabled) {
            SoundPlayer.play(R.raw.coin_sound);
        }
        rootView.postDelayed(this::placeNext, 500L);
    }
}
