/*
 * Feeds a RecyclerView whose rows all share one layout kind, fixed by viewType at construction: 0
 * gives story cards with a thumbnail, 1 gives selectable character tabs, and any other value gives
 * group rows. onCreateViewHolder inflates the layout for that kind and fills the matching holder's
 * public view fields. onBindViewHolder then casts the item at the position to the matching pojo
 * and binds text, styling and a click listener. Each listener gets a type code (0, 1 or 2), this
 * adapter and the bound item. The activity is used both as the inflater context and as the source
 * of resources.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.ClassificationStoryActivity;
import com.code.bibleproject.bible.BibleUtil;
import com.code.bibleproject.bible.pojo.ClassificationChatacterPojo;
import com.code.bibleproject.bible.pojo.ClassificationPojo;
import com.code.bibleproject.classification_story.ModelClassificationStory;
import com.code.bibleproject.customView.RadiusImageView;

import java.io.File;
import java.net.URL;
import java.util.List;

public final class ClassificationAdapter extends RecyclerView.Adapter {
    /**
     * Read on every create, bind and count, so it must match the holder classes and pojo types
     * already in use; it is final, so one adapter never mixes kinds.
     */
    public final int viewType;
    public ClassificationStoryActivity activity;
    /**
     * Raw list: binding casts each element to ClassificationPojo for types 0 and 2 or
     * ClassificationChatacterPojo for type 1 without checking, so a wrong element type fails with
     * ClassCastException at bind time.
     */
    public List items;


    /**
     * Always builds story-card rows (type 0) for the given activity and list.
     */
    public ClassificationAdapter(ClassificationStoryActivity activity, List items) {
        this.viewType = 0;
        this.activity = activity;
        this.items = items;
    }


    /**
     * Sets only the type; activity and items stay null until assigned through the public fields,
     * and both inflation and counting dereference them.
     */
    public ClassificationAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder class returned here must be the one onBindViewHolder casts to for the same
        // viewType, or binding throws ClassCastException.
        switch (this.viewType) {
            case 0:
                View storyView = LayoutInflater.from(this.activity).inflate(R.layout.item_classification_story, viewGroup, false);
                ClassificationHolder storyHolder = new ClassificationHolder(storyView);
                storyHolder.image = (RadiusImageView) storyView.findViewById(R.id.classification_story_image);
                storyHolder.view = storyView.findViewById(R.id.classification_story_item);
                storyHolder.title = (TextView) storyView.findViewById(R.id.classification_story_title);
                return storyHolder;
            case 1:
                View characterView = LayoutInflater.from(this.activity).inflate(R.layout.item_classification_character, viewGroup, false);
                ClassificationCharacterHolder characterHolder = new ClassificationCharacterHolder(characterView);
                characterHolder.view = characterView.findViewById(R.id.row_character_item);
                characterHolder.title = (TextView) characterView.findViewById(R.id.row_character_title);
                return characterHolder;
            default:
                View groupView = LayoutInflater.from(this.activity).inflate(R.layout.item_classification_chapter, viewGroup, false);
                GroupHolder groupHolder = new GroupHolder(groupView);
                groupHolder.view = groupView.findViewById(R.id.row_chapter_item);
                groupHolder.title = (TextView) groupView.findViewById(R.id.row_chapter_title);
                return groupHolder;
        }
    }


    @Override
    public final int getItemCount() {
        // Every branch returns items.size(), so the count does not depend on the view type.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                ClassificationHolder storyHolder = (ClassificationHolder) viewHolder;
                ClassificationPojo storyPojo = (ClassificationPojo) this.items.get(position);

                // Falls back to the default thumbnail when the URL is null, empty or rejected by
                // BibleUtil.isHttpUrl, so only http-style URLs reach the resource lookup below.
                if (storyPojo.getUrl() == null || TextUtils.isEmpty(storyPojo.getUrl()) || !BibleUtil.isHttpUrl(storyPojo.getUrl())) {
                    storyHolder.image.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.thumbnail_default));
                } else {
                    try {
                        // thumbnail drawable is named after the file name in the URL
                        URL url = new URL(storyPojo.getUrl());
                        // Keeps only the last path segment, dropping host and query; for example a
                        // path of /img/creation.jpg gives creation.jpg.
                        String file = new File(url.getPath()).getName();
                        //exclude extension
                        int dotPos = file.lastIndexOf(".");
                        // Requires the dot to be past index 0, so a name like .png keeps its
                        // leading dot, and a name with no dot is used whole; creation.jpg becomes
                        // creation.
                        if (dotPos > 0) {
                            file = file.substring(0, dotPos);
                        }

                        // getIdentifier returns 0 when no drawable named thumbnail_<name> exists,
                        // and getDrawable(0) then throws Resources.NotFoundException, which the
                        // catch turns into the default thumbnail.
                        int id = this.activity.getResources().getIdentifier("thumbnail_" + file, "drawable", this.activity.getPackageName());
                        storyHolder.image.setImageDrawable(this.activity.getResources().getDrawable(id));

                    } catch (Exception ignored) {
                        // Also covers a MalformedURLException from the URL constructor, so a bad
                        // URL never leaves the image empty or stale from a recycled row.
                        storyHolder.image.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.thumbnail_default));
                    }
                }

                // The title comes from the topic and group ids, not from any name stored on the
                // pojo.
                storyHolder.title.setText(ModelClassificationStory.getClassificationStoryGroupName(storyPojo.getTopicId(), storyPojo.getGroupId()));
                storyHolder.view.setOnClickListener(new ClickListener(0, this, storyPojo));

                break;
            case 1:

                ClassificationCharacterHolder characterHolder = (ClassificationCharacterHolder) viewHolder;
                ClassificationChatacterPojo characterPojo = (ClassificationChatacterPojo) this.items.get(position);
                characterHolder.title.setText(characterPojo.getTopicName());
                // Both branches set text colour and background, so a recycled tab never keeps the
                // selected look of an earlier item; -1 is opaque white and background colour 0 is
                // fully transparent.
                if (characterPojo.isSelect()) {
                    characterHolder.title.setTextColor(-1);
                    characterHolder.title.setBackgroundResource(R.drawable.topic_tab_selected);
                } else {
                    characterHolder.title.setTextColor(this.activity.getResources().getColor(R.color.topic_tab_text));
                    characterHolder.title.setBackgroundColor(0);
                }
                // Type code 1 tells the shared listener the item is a character tab.
                characterHolder.view.setOnClickListener(new listener.ItemClickListener(1, this, characterPojo));

                break;
            default:
                GroupHolder groupHolder = (GroupHolder) viewHolder;
                ClassificationPojo groupPojo = (ClassificationPojo) this.items.get(position);
                groupHolder.title.setText(groupPojo.getGroupName());
                // Type code 2 marks a group row; its title is the pojo's group name, unlike story
                // cards, which derive theirs from ids.
                groupHolder.view.setOnClickListener(new listener.ItemClickListener(2, this, groupPojo));
                break;
        }
    }
}
