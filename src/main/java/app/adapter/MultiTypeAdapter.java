/*
 * Supplies rows to a list view for one of five row kinds, fixed by viewType: 0 gives
 * classification verses, 1 gives daily-plan verse text, 2 gives find-plan entries, 3 gives theme
 * rows of up to four plan cards, and any other value gives story verses. getView reuses the
 * convertView when one is passed and stores a holder in its tag, so lookups run only on first
 * inflation. Each branch casts context to the activity that kind expects, so the adapter must be
 * built with that activity. Only the (Context, ArrayList) constructor sets context and items; the
 * int constructor leaves both for the caller to assign.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.ClassificationStoryContentActivity;
import com.code.bibleproject.activity.DailyPlanActivity;
import com.code.bibleproject.activity.FindMorePlanActivity;
import com.code.bibleproject.activity.StoryActivity;
import com.code.bibleproject.bible.DB.BibleEntity;
import com.code.bibleproject.bible.pojo.ClassificationVersePojo;
import com.code.bibleproject.customView.RadiusImageView;
import com.code.bibleproject.plan.entry.PlanEntry;
import com.code.bibleproject.plan.entry.ThemeEntity;
import com.code.bibleproject.story.data.StoryVerse;

import plans.PlanStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiTypeAdapter extends BaseAdapter {
    /**
     * Final: the holder stored in a recycled view's tag matches the branch that reads it back only
     * because every row of this adapter uses the same kind.
     */
    public final int viewType;
    /**
     * Must be an ArrayList for types 2 and 3, which cast it before reading; elements must match
     * the type each branch casts to.
     */
    public List items;
    public Context context;

    /**
     * Leaves context and items null; getView and getCount dereference both, so they must be set
     * through the public fields first.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Always produces theme rows (type 3).
     */
    public MultiTypeAdapter(Context context, ArrayList items) {
        this.viewType = 3;
        this.context = context;
        this.items = items;
    }


    @Override
    public final int getCount() {
        // Every branch returns the list size; the casts for types 2 and 3 only add a
        // ClassCastException if items is not an ArrayList.
        int type = this.viewType;
        if (type == 0) {
            return this.items.size();
        }
        if (type == 1) {
            return this.items.size();
        }
        if (type == 2) {
            return ((ArrayList) this.items).size();
        }
        if (type != 3) {
            return this.items.size();
        }
        return ((ArrayList) this.items).size();
    }

    @Override
    public final Object getItem(int position) {
        // Every branch returns the element at the position, with the same ArrayList requirement
        // for types 2 and 3 as getCount.
        int type = this.viewType;
        if (type == 0) {
            return this.items.get(position);
        }
        if (type == 1) {
            return this.items.get(position);
        }
        if (type == 2) {
            return ((ArrayList) this.items).get(position);
        }
        if (type != 3) {
            return this.items.get(position);
        }
        return ((ArrayList) this.items).get(position);
    }

    @Override
    public final long getItemId(int i) {
        // The id is always the position itself, for every view type.
        int type = this.viewType;
        if (type == 0) {
            return (long) i;
        }
        if (type == 1) {
            return (long) i;
        }
        if (type == 2) {
            return (long) i;
        }
        if (type != 3) {
            return (long) i;
        }
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Cached in a local; for types 0, 1, 2 and story rows it is cast to a specific activity,
        // so a different Context throws ClassCastException on the first row.
        Context context = this.context;
        int type = this.viewType;
        if (type == 0) {
            ClassificationVersePojo classificationVersePojo = (ClassificationVersePojo) this.items.get(i);
            VerseHolder verseHolder = null;
            if (view == null) {
                view = LayoutInflater.from((ClassificationStoryContentActivity) context).inflate(R.layout.item_classification_verse, viewGroup, false);
                verseHolder = new VerseHolder();
                verseHolder.verseText = (TextView) view.findViewById(R.id.tv_verse_text);
                verseHolder.badge = (TextView) view.findViewById(R.id.tv_verse_badge);
                view.setTag(verseHolder);
            } else {
                verseHolder = (VerseHolder) view.getTag();
            }
            // Builds reference and text in one line, for example book John, chapter 3, verse 16
            // and text t give "John 3:16-t".
            verseHolder.verseText.setText(classificationVersePojo.getBookName() + " " + classificationVersePojo.getChapter() + ":" + classificationVersePojo.getVerse() + "-" + classificationVersePojo.getVerseStr());
            // Type code 1 tells the shared click listener the item is a classification verse.
            verseHolder.verseText.setOnClickListener(new ClickListener(1, this, classificationVersePojo));
            // VerseHolder is shared with story rows, which may show the badge; classification rows
            // always hide it.
            verseHolder.badge.setVisibility(View.GONE);
            return view;
        } else if (type == 1) {
            String text = ((BibleEntity) this.items.get(i)).getText();
            DailyPlanHolder dailyPlanHolder = null;
            if (view == null) {
                view = LayoutInflater.from((DailyPlanActivity) context).inflate(R.layout.item_daily_plan_verse, viewGroup, false);
                dailyPlanHolder = new DailyPlanHolder();
                dailyPlanHolder.text = (TextView) view.findViewById(R.id.tv_daily_plan_verse);
                dailyPlanHolder.container = (LinearLayout) view.findViewById(R.id.ll_daily_plan_verse_tools);
                view.setTag(dailyPlanHolder);
            } else {
                dailyPlanHolder = (DailyPlanHolder) view.getTag();
            }
            // Trimmed so leading or trailing whitespace in the stored text does not show; a null
            // text would throw here.
            dailyPlanHolder.text.setText(text.trim());
            // The tools container is hidden on every bind, so a recycled row never shows it.
            dailyPlanHolder.container.setVisibility(View.GONE);
            return view;

        } else if (type == 2) {
            FindMorePlanActivity findMorePlanActivity = (FindMorePlanActivity) context;
            FindPlanHolder findPlanHolder = null;
            if (view == null) {
                view = LayoutInflater.from(findMorePlanActivity).inflate(R.layout.item_find_plan, viewGroup, false);
                findPlanHolder = new FindPlanHolder();
                findPlanHolder.cover = (ImageView) view.findViewById(R.id.iv_find_plan_cover);
                findPlanHolder.title = (TextView) view.findViewById(R.id.tv_find_plan_title);
                findPlanHolder.progressText = (TextView) view.findViewById(R.id.tv_find_plan_progress);
                findPlanHolder.detailContainer = (LinearLayout) view.findViewById(R.id.ll_find_plan_detail);
                findPlanHolder.actionButton = (Button) view.findViewById(R.id.btn_find_plan_start);
                view.setTag(findPlanHolder);
            } else {
                findPlanHolder = (FindPlanHolder) view.getTag();
            }

            PlanEntry planEntry = (PlanEntry) ((ArrayList) this.items).get(i);

            // Placeholder and error share one drawable, so a missing or failed picture looks the
            // same as one still loading.
            RequestBuilder requestBuilder = Glide.with(findMorePlanActivity).load("decode:" + planEntry.getPicture()).placeholder(R.drawable.plan_cover_placeholder).error(R.drawable.plan_cover_placeholder);
            GenericTransitionOptions transitionOptions = new GenericTransitionOptions();
            // Turns off the fade, so the image is set directly, which matters when recycled rows
            // rebind quickly.
            transitionOptions.dontTransition();
            requestBuilder.transition(transitionOptions).into(findPlanHolder.cover);
            int id = planEntry.getId();
            HashMap planMap = PlanStore.planMap;
            // Joined plans show progress text; other plans show their description.
            if (com.facebook.appevents.PlanMembership.isJoined(id)) {
                findPlanHolder.progressText.setText(PlanStore.getProgressText(planEntry.getId(), findMorePlanActivity));
            } else {
                findPlanHolder.progressText.setText(PlanStore.getDescriptionText(planEntry.getId()));
            }
            findPlanHolder.title.setText(planEntry.getTitle());
            // Both listeners carry the same plan; code 0 marks a tap on the detail area and code 1
            // a tap on the action button.
            findPlanHolder.detailContainer.setOnClickListener(new PlanClickListener(this, planEntry, 0));
            findPlanHolder.actionButton.setOnClickListener(new PlanClickListener(this, planEntry, 1));


            return view;
        } else if (type != 3) {
            // Reached for every viewType other than 0 to 3.
            StoryVerse storyVerse = (StoryVerse) this.items.get(i);
            String verseContent = storyVerse.verseContent;
            String verseTitle = storyVerse.verseTitle;
            VerseHolder storyVerseHolder = null;
            if (view == null) {
                view = LayoutInflater.from((StoryActivity) context).inflate(R.layout.item_story_verse, viewGroup, false);
                storyVerseHolder = new VerseHolder();
                storyVerseHolder.verseText = (TextView) view.findViewById(R.id.tv_verse_text);
                storyVerseHolder.badge = (TextView) view.findViewById(R.id.tv_verse_badge);
                view.setTag(storyVerseHolder);
            } else {
                storyVerseHolder = (VerseHolder) view.getTag();
            }
            // Sets an empty string rather than skipping, so a recycled row never keeps an earlier
            // verse's text.
            if (!TextUtils.isEmpty(verseContent)) {
                storyVerseHolder.verseText.setText(verseContent);
            } else {
                storyVerseHolder.verseText.setText("");
            }
            // The badge is shown only when a title exists; otherwise it is GONE and takes no
            // space.
            if (!TextUtils.isEmpty(verseTitle)) {
                storyVerseHolder.badge.setVisibility(View.VISIBLE);
                storyVerseHolder.badge.setText(verseTitle);
            } else {
                storyVerseHolder.badge.setVisibility(View.GONE);
            }
            return view;
        }
        // Theme rows: each card reuses the same child ids, so lookups are scoped to planCard1 to
        // planCard4 rather than to the whole row.
        ThemeHolder themeHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_plan_theme, viewGroup, false);
            themeHolder = new ThemeHolder();
            themeHolder.fourCardLayout = (LinearLayout) view.findViewById(R.id.ll_theme_cards);
            themeHolder.themeLayout = (LinearLayout) view.findViewById(R.id.ll_theme_header);
            themeHolder.findthemeEntity = (TextView) view.findViewById(R.id.tv_theme_name);
            // first row of plan cards
            themeHolder.cardLayout1x = (LinearLayout) view.findViewById(R.id.ll_theme_card_row1);
            themeHolder.planCard1 = (FrameLayout) themeHolder.cardLayout1x.findViewById(R.id.fl_theme_card_left);
            themeHolder.cardImage1 = (RadiusImageView) themeHolder.planCard1.findViewById(R.id.iv_theme_card_image);
            themeHolder.findthemecardTitle1 = (TextView) themeHolder.planCard1.findViewById(R.id.tv_theme_card_title);
            themeHolder.findthemecardDetail1 = (TextView) themeHolder.planCard1.findViewById(R.id.tv_theme_card_detail);
            themeHolder.findthemecardProgress1 = (ProgressBar) themeHolder.planCard1.findViewById(R.id.pb_theme_card_progress);
            themeHolder.planCard2 = (FrameLayout) themeHolder.cardLayout1x.findViewById(R.id.fl_theme_card_right);
            themeHolder.cardImage2 = (RadiusImageView) themeHolder.planCard2.findViewById(R.id.iv_theme_card_image);
            themeHolder.findtheme_cardTitle2 = (TextView) themeHolder.planCard2.findViewById(R.id.tv_theme_card_title);
            themeHolder.findtheme_cardDetail2 = (TextView) themeHolder.planCard2.findViewById(R.id.tv_theme_card_detail);
            themeHolder.findtheme_cardProgress2 = (ProgressBar) themeHolder.planCard2.findViewById(R.id.pb_theme_card_progress);
            // second row of plan cards
            themeHolder.cardLayout2x = (LinearLayout) view.findViewById(R.id.ll_theme_card_row2);
            themeHolder.planCard3 = (FrameLayout) themeHolder.cardLayout2x.findViewById(R.id.fl_theme_card_left);
            themeHolder.cardImage3 = (RadiusImageView) themeHolder.planCard3.findViewById(R.id.iv_theme_card_image);
            themeHolder.findtheme_cardTitle3 = (TextView) themeHolder.planCard3.findViewById(R.id.tv_theme_card_title);
            themeHolder.findtheme_cardDetail3 = (TextView) themeHolder.planCard3.findViewById(R.id.tv_theme_card_detail);
            themeHolder.findtheme_cardProgress3 = (ProgressBar) themeHolder.planCard3.findViewById(R.id.pb_theme_card_progress);
            themeHolder.planCard4 = (FrameLayout) themeHolder.cardLayout2x.findViewById(R.id.fl_theme_card_right);
            themeHolder.cardImage4 = (RadiusImageView) themeHolder.planCard4.findViewById(R.id.iv_theme_card_image);
            themeHolder.findtheme_cardTitle4 = (TextView) themeHolder.planCard4.findViewById(R.id.tv_theme_card_title);
            themeHolder.findtheme_cardDetail4 = (TextView) themeHolder.planCard4.findViewById(R.id.tv_theme_card_detail);
            themeHolder.findtheme_cardProgress4 = (ProgressBar) themeHolder.planCard4.findViewById(R.id.pb_theme_card_progress);
            view.setTag(themeHolder);
        } else {
            themeHolder = (ThemeHolder) view.getTag();
        }
        // Theme rows always read the list as an ArrayList of ThemeEntity.
        ThemeEntity themeEntity = (ThemeEntity) ((ArrayList) this.items).get(i);

        LinearLayout.LayoutParams cardRowParams;

        PlanEntry planEntry1 = null;
        PlanEntry planEntry2 = null;
        PlanEntry planEntry3 = null;
        PlanEntry planEntry4 = null;
        // The count of plan ids picks the layout: 4 or more shows only the first four in a tall
        // block with both rows; 3 leaves slot four null; 2 or 1 use a short block with row two
        // GONE. For example, 5 ids show ids 0 to 3 and drop the fifth.
        List<Integer> themeplans = themeEntity.getThemePlans();
        // Only the first four ids are read, however long the list is.
        if (themeplans.size() > 3) {
            planEntry1 = PlanStore.getPlan(themeplans.get(0));
            planEntry2 = PlanStore.getPlan(themeplans.get(1));
            planEntry3 = PlanStore.getPlan(themeplans.get(2));
            planEntry4 = PlanStore.getPlan(themeplans.get(3));
            // Height and background are set on every bind because recycled views may come from
            // themes of another size.
            cardRowParams = (LinearLayout.LayoutParams) themeHolder.fourCardLayout.getLayoutParams();
            cardRowParams.height = context.getResources().getDimensionPixelSize(R.dimen.theme_cards_height_tall);
            themeHolder.fourCardLayout.setLayoutParams(cardRowParams);
            themeHolder.fourCardLayout.setBackgroundResource(R.drawable.theme_cards_bg_tall);
            themeHolder.cardLayout2x.setVisibility(View.VISIBLE);
        } else if (themeplans.size() == 3) {
            planEntry1 = PlanStore.getPlan(themeplans.get(0));
            planEntry2 = PlanStore.getPlan(themeplans.get(1));
            planEntry3 = PlanStore.getPlan(themeplans.get(2));
            cardRowParams = (LinearLayout.LayoutParams) themeHolder.fourCardLayout.getLayoutParams();
            cardRowParams.height = context.getResources().getDimensionPixelSize(R.dimen.theme_cards_height_tall);
            themeHolder.fourCardLayout.setLayoutParams(cardRowParams);
            themeHolder.fourCardLayout.setBackgroundResource(R.drawable.theme_cards_bg_tall);
            themeHolder.cardLayout2x.setVisibility(View.VISIBLE);
        } else if (themeplans.size() == 2) {
            planEntry1 = PlanStore.getPlan(themeplans.get(0));
            planEntry2 = PlanStore.getPlan(themeplans.get(1));
            cardRowParams = (LinearLayout.LayoutParams) themeHolder.fourCardLayout.getLayoutParams();
            cardRowParams.height = context.getResources().getDimensionPixelSize(R.dimen.theme_cards_height_short);
            themeHolder.fourCardLayout.setLayoutParams(cardRowParams);
            themeHolder.fourCardLayout.setBackgroundResource(R.drawable.theme_cards_bg_short);
            themeHolder.cardLayout2x.setVisibility(View.GONE);
        } else if (themeplans.size() == 1) {
            planEntry1 = PlanStore.getPlan(themeplans.get(0));
            cardRowParams = (LinearLayout.LayoutParams) themeHolder.fourCardLayout.getLayoutParams();
            cardRowParams.height = context.getResources().getDimensionPixelSize(R.dimen.theme_cards_height_short);
            themeHolder.fourCardLayout.setLayoutParams(cardRowParams);
            themeHolder.fourCardLayout.setBackgroundResource(R.drawable.theme_cards_bg_short);
            themeHolder.cardLayout2x.setVisibility(View.GONE);
        }
        // Set on every bind, whatever the number of plans.
        themeHolder.findthemeEntity.setText(themeEntity.getThemeName());


        // A card whose slot is empty, or whose id PlanStore.getPlan returns null for, becomes
        // INVISIBLE rather than GONE, so it keeps its space and the other card in the row does not
        // shift.
        if (planEntry1 != null) {
            themeHolder.planCard1.setVisibility(View.VISIBLE);

            RequestBuilder requestBuilder1 = Glide.with(context)
                    .load("decode:" + planEntry1.getPicture())
                    .placeholder(R.drawable.theme_card_placeholder)
                    .error(R.drawable.theme_card_placeholder);
            GenericTransitionOptions transitionOptions1 = new GenericTransitionOptions();
            transitionOptions1.dontTransition();
            requestBuilder1.transition(transitionOptions1).into(themeHolder.cardImage1);

            themeHolder.findthemecardTitle1.setText(planEntry1.getTitle());
            // Detail text and progress bar are both taken from PlanStore by plan id.
            themeHolder.findthemecardDetail1.setText(PlanStore.getProgressText(planEntry1.getId(), context));
            themeHolder.findthemecardProgress1.setProgress(PlanStore.getProgress(planEntry1.getId(), this.context));
            // The last argument is the card slot (0 to 3), so the listener knows which position
            // was tapped.
            themeHolder.planCard1.setOnClickListener(new ThemePlanClickListener(this, planEntry1, 0));
        } else {
            themeHolder.planCard1.setVisibility(View.INVISIBLE);
        }

        if (planEntry2 != null) {
            themeHolder.planCard2.setVisibility(View.VISIBLE);

            RequestBuilder requestBuilder2 = Glide.with(context)
                    .load("decode:" + planEntry2.getPicture())
                    .placeholder(R.drawable.theme_card_placeholder)
                    .error(R.drawable.theme_card_placeholder);
            GenericTransitionOptions transitionOptions2 = new GenericTransitionOptions();
            transitionOptions2.dontTransition();
            requestBuilder2.transition(transitionOptions2).into(themeHolder.cardImage2);

            themeHolder.findtheme_cardTitle2.setText(planEntry2.getTitle());
            themeHolder.findtheme_cardDetail2.setText(PlanStore.getProgressText(planEntry2.getId(), context));
            themeHolder.findtheme_cardProgress2.setProgress(PlanStore.getProgress(planEntry2.getId(), this.context));
            // Slot 1 is the right card of the first row.
            themeHolder.planCard2.setOnClickListener(new ThemePlanClickListener(this, planEntry2, 1));
        } else {
            themeHolder.planCard2.setVisibility(View.INVISIBLE);
        }

        if (planEntry3 != null) {
            themeHolder.planCard3.setVisibility(View.VISIBLE);

            RequestBuilder requestBuilder3 = Glide.with(context)
                    .load("decode:" + planEntry3.getPicture())
                    .placeholder(R.drawable.theme_card_placeholder)
                    .error(R.drawable.theme_card_placeholder);
            GenericTransitionOptions transitionOptions3 = new GenericTransitionOptions();
            transitionOptions3.dontTransition();
            requestBuilder3.transition(transitionOptions3).into(themeHolder.cardImage3);

            themeHolder.findtheme_cardTitle3.setText(planEntry3.getTitle());
            themeHolder.findtheme_cardDetail3.setText(PlanStore.getProgressText(planEntry3.getId(), context));
            themeHolder.findtheme_cardProgress3.setProgress(PlanStore.getProgress(planEntry3.getId(), this.context));
            // Slot 2 is the left card of the second row, bound only when at least three plans
            // exist.
            themeHolder.planCard3.setOnClickListener(new ThemePlanClickListener(this, planEntry3, 2));
        } else {
            themeHolder.planCard3.setVisibility(View.INVISIBLE);
        }

        if (planEntry4 != null) {
            themeHolder.planCard4.setVisibility(View.VISIBLE);

            RequestBuilder requestBuilder4 = Glide.with(context)
                    .load("decode:" + planEntry4.getPicture())
                    .placeholder(R.drawable.theme_card_placeholder)
                    .error(R.drawable.theme_card_placeholder);
            GenericTransitionOptions transitionOptions4 = new GenericTransitionOptions();
            transitionOptions4.dontTransition();
            requestBuilder4.transition(transitionOptions4).into(themeHolder.cardImage4);

            themeHolder.findtheme_cardTitle4.setText(planEntry4.getTitle());
            themeHolder.findtheme_cardDetail4.setText(PlanStore.getProgressText(planEntry4.getId(), context));
            themeHolder.findtheme_cardProgress4.setProgress(PlanStore.getProgress(planEntry4.getId(), this.context));
            // Slot 3 is the fourth card, bound only when the theme lists four or more plans.
            themeHolder.planCard4.setOnClickListener(new ThemePlanClickListener(this, planEntry4, 3));
        } else {
            themeHolder.planCard4.setVisibility(View.INVISIBLE);
        }

        // The header carries type code 2 with the whole theme, separate from the per-card
        // listeners.
        themeHolder.themeLayout.setOnClickListener(new ClickListener(2, this, themeEntity));

        return view;
    }

}
