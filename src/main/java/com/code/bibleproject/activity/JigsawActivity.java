/*
 * Shows the jigsaw picture with only the solved pieces visible. A faded, nearly grey copy of the
 * source image sits underneath at half opacity, and over it is the background bitmap with every
 * unsolved piece cut out by XOR drawing. Pieces and progress come from the shared JigsawState, and
 * the first unlockedCount entries of JigsawState.pieces count as solved. onCreate prepares the
 * paints, dimensions and click handlers, and onStart rebuilds both bitmaps each time the screen
 * becomes visible, so progress saved elsewhere shows on return.
 */
package com.code.bibleproject.activity;

import ads.DispatchRunnable;

import analytics.AnalyticsLogger;

import listener.ActivityClickListener;

import puzzle.JigsawProgress;

import com.code.bibleproject.app.callback.JigsawClickListener;
import app.callback.SplashAwareActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.quiz.jigsaw.ModelJigsawBg;
import com.facebook.appevents.AppUtil;

import java.util.ArrayList;
import java.util.Objects;

import puzzle.ProgressPair;
import jigsaw.JigsawState;

public class JigsawActivity extends SplashAwareActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * This is the same list object as JigsawState.pieces, not a copy, and its order decides which
     * pieces count as solved.
     */
    public final ArrayList pieces = JigsawState.pieces;
    public final ArrayList solvedPieces = new ArrayList();

    public final ArrayList pieceIndexes = new ArrayList();

    public View topLeftButton;
    public View topRightButton;

    public ImageView puzzleImage;

    public Paint grayPaint;

    public View confirmButton;

    public float pieceWidth;
    public float pieceSize;
    public float pieceGap;

    public Bitmap resultBitmap;

    public Bitmap maskBitmap;

    public Paint xorPaint;

    public Canvas canvas;

    @Override
    public final void onExit() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigsaw);

        // Fills pieceIndexes with the twenty values 0 to 19.
        for (int i = 0; i < 20; i++) {
            this.pieceIndexes.add(i);
        }
        this.pieceWidth = getResources().getDimension(R.dimen.quiz_alphabet_size);
        this.pieceSize = getResources().getDimension(R.dimen.quiz_alphabet_gap);
        this.pieceGap = getResources().getDimension(R.dimen.quiz_alphabet_selected_move);
        getResources().getDimension(R.dimen.quiz_alphabet_noise_size);

        this.grayPaint = new Paint();
        final ColorMatrix saturationMatrix = new ColorMatrix();
        // A saturation of 0.05 keeps about five percent of the colour, so the backdrop is nearly
        // grey.
        saturationMatrix.setSaturation(0.05F);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(saturationMatrix);
        this.grayPaint.setColorFilter(filter);

        this.xorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // XOR clears pixels where both source and destination are opaque, so drawing a piece onto
        // the mask cuts its shape out of the picture.
        this.xorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        AppUtil.setStatusBarColor(
                this,
                getResources().getColor(R.color.app_bg_2),
                true
        );

        this.topLeftButton = findViewById(R.id.top_left_1_btn);
        this.topRightButton = findViewById(R.id.top_right_2_btn);

        this.puzzleImage = findViewById(R.id.entry_img_quiz);
        ImageView textView3 = findViewById(R.id.entry_lient_quiz);

        TextView titleText = findViewById(R.id.quiz_title_text);
        TextView instructionText = findViewById(R.id.quiz_instruction);
        this.confirmButton = findViewById(R.id.confirm_btn);

        this.topLeftButton.setOnClickListener(new ActivityClickListener(this, 7));
        this.topRightButton.setOnClickListener(new JigsawClickListener(this, 0));
        this.confirmButton.setOnClickListener(new JigsawClickListener(this, 1));

        View contentView = findViewById(R.id.entry_content_group);
        contentView.post(new DispatchRunnable(28, this, contentView));

        Intent intent = getIntent();
        // Logs an entry event for three known sources; any other source logs nothing.
        if (intent != null) {
            String enterFrom = intent.getStringExtra("Key_Enter_From");

            if (Objects.equals(enterFrom, "Value_Enter_From_Today")) {
                AnalyticsLogger.logEvent(this, "E_J_F_T_F", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Quiz_Fragment")) {
                AnalyticsLogger.logEvent(this, "E_J_F_Q_F", null);
            } else if (Objects.equals(enterFrom, "Value_Enter_From_Daily_Comm")) {
                AnalyticsLogger.logEvent(this, "E_J_F_D_C", null);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        JigsawProgress jigsawBg = JigsawState.progress;

        Bitmap bitmap = ModelJigsawBg.getJigsawBg(jigsawBg.bgId).getBitmap();

        // resultBitmap takes the background's size, but the source image is drawn at its own size
        // from the top-left corner, so a smaller source leaves the rest transparent.
        this.resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.resultBitmap);
        canvas.drawBitmap(JigsawState.sourceBitmap, 0.0F, 0.0F, this.grayPaint);

        ImageView imageView = this.findViewById(R.id.backup_quiz_img);
        imageView.setImageBitmap(this.resultBitmap);
        imageView.setAlpha(0.5F);

        this.maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.maskBitmap);
        this.canvas.drawBitmap(bitmap, 0.0F, 0.0F, new Paint());

        // Cleared first because onStart runs again on each return; without the clear, the list
        // would keep entries from earlier runs instead of matching the current unlockedCount.
        this.solvedPieces.clear();
        // Takes pieces 0 to unlockedCount - 1; a count of 0 runs no iterations, and a count above
        // pieces.size() would throw.
        for (int pieceCount = 0; pieceCount <= jigsawBg.unlockedCount - 1; pieceCount++) {
            this.solvedPieces.add(this.pieces.get(pieceCount));
        }

        // Cut the pieces that are not solved yet out of the picture
        for (ProgressPair piece : (ArrayList<ProgressPair>)pieces) {
            if (!this.solvedPieces.contains(piece)) {
                // v converts layout units to the piece bitmap's pixels: the bitmap height divided
                // by pieceWidth. Each position is the grid index times pieceSize minus pieceGap,
                // scaled by v; for example, pieceSize 100, pieceGap 10, x 2 and v 1.5 give (-10 +
                // 200) × 1.5 = 285 px.
                float v = piece.bitmap.getHeight() / this.pieceWidth;
                this.canvas.drawBitmap(
                        piece.bitmap,
                        (-this.pieceGap + piece.x * this.pieceSize) * v,
                        (-this.pieceGap + piece.y * this.pieceSize) * v,
                        this.xorPaint
                );
            }
        }

        this.puzzleImage.setImageBitmap(this.maskBitmap);
    }

}
