package com.code.bibleproject.bible.view;

import android.app.Dialog;
import android.content.Context;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.ChatActivity;
import com.code.bibleproject.bible.fragment.BibleContentFragment;

import prefs.Prefs;

// The first tap on the reading tab's chat icon: tells what the guide chat is; "Chat now" opens it,
// and from then on the icon goes straight to the chat.
public class BibleChatGuideDialog extends Dialog {

    public BibleChatGuideDialog(Context context, BibleContentFragment page) {
        super(context);
        setContentView(R.layout.bible_chat_guide_dialog);
        findViewById(R.id.btn_chat_guide).setOnClickListener(view -> {
            Prefs.put(context, "FILE_NAME_BIBLE_CHAT_RED_DOT", "K_CI_FC", false, true);
            ChatActivity.guideMsgCount(context, "Value_Enter_From_Bible_Guide_Icon");
            dismiss();
        });
    }
}
