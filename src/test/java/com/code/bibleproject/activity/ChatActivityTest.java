/*
 * Robolectric tests run the chat screen under MainApplication against the test backend. They check
 * verse answers to questions, the daily line limits and the extra lines earned by sharing, the
 * end-of-limit dialog, and deleting ticked chats in the history screen. DailyScreens.fresh resets
 * state before each test, and DailyScreens.open builds each screen from an intent. send types a
 * line, taps send, waits for the saved answer and reports whether both the line and the answer are
 * shown. press clicks a button on the latest alert dialog and runs what it posts.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.chat.db.ChatData;
import com.code.bibleproject.chat.db.ChatMessage;
import com.code.bibleproject.chat.pojo.Session;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.TestBackend;
import greeting.GreetingStore;

import static com.code.bibleproject.remote.PrefRemoteConfig.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ChatActivityTest {
    final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stop() {
        BackendServer.stop();
    }

    @Before
    public void fresh() {
        DailyScreens.fresh();
    }

    static ChatActivity open(Intent intent) {
        return DailyScreens.open(ChatActivity.class, intent);
    }

    // Sends a line; true when it went out and the guide's answer came from the backend, saved and shown.
    static boolean send(ChatActivity chat, String text) throws InterruptedException {
        // The count is taken before sending, so a result of before + 2 means the user line and one
        // answer were both added.
        int before = chat.messages.size();
        chat.inputText.setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        // Waits up to 250 rounds of 20 ms, about 5 seconds, while the store holds only the sent
        // line. If the line is refused and nothing is saved, the saved count is not before + 1, so
        // the loop ends at once and send returns false.
        for (int i = 0; i < 250 && ChatData.getMessages(chat.sessionId).size() == before + 1; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return chat.messages.size() == before + 2;
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachQuestionIsAnsweredWithTheVerseItsWordsMatch() throws InterruptedException {
        ChatActivity chat = open(new Intent());
        assertTrue(send(chat, "Who is my shepherd?"));
        assertTrue(send(chat, "Who are the peacemakers?"));
        int size = chat.messages.size();
        // After two exchanges, size - 3 is the first answer and size - 1 the second. Each answer
        // is the verse text followed by its reference in brackets.
        assertEquals("The LORD is my shepherd; I shall not want. (Psalms 23:1)", chat.messages.get(size - 3).content);
        assertEquals("Blessed are the peacemakers: for they shall be called the children of God. (Matthew 5:9)",
                chat.messages.get(size - 1).content);
        // The session title follows the latest answer.
        assertEquals(chat.messages.get(size - 1).content, ChatData.getSessionList().get(0).title);
        List<ChatMessage> saved = ChatData.getMessages(chat.sessionId);
        // The saved list is indexed the same way as the shown list.
        assertEquals(chat.messages.get(size - 3).content, saved.get(size - 3).content);
    }

    @Test
    public void theFirstDayAllowsMoreLinesAndSharingTheChatGivesMore() throws InterruptedException {
        // With greeting index 0, the chat opens with that greeting followed by every guide line.
        ChatActivity chat = open(new Intent().putExtra("Key_Greeting_String_Index", 0));
        List<String> guide = ChatActivity.guideLines();
        assertEquals(GreetingStore.getGreeting(0), chat.messages.get(0).content);
        assertEquals(1 + guide.size(), chat.messages.size());
        // Each line up to the first-day limit from remote config is answered, and the next one is
        // refused.
        for (int i = 0; i < getFirstDayChatLimitCount(app); i++) {
            assertTrue(send(chat, "Line " + i));
        }
        assertFalse(send(chat, "One more"));
        // The positive button starts the share screen for a result, and the card built from its
        // intent holds the chat text.
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult share = shadowOf(chat).getNextStartedActivityForResult();
        ChatShareActivity card = DailyScreens.open(ChatShareActivity.class, share.intent);
        assertTrue(card.contentText.getText().toString().contains("Line 0"));

        // Returning RESULT_OK from sharing allows getShareGiveChatCount more lines before the chat
        // is refused again.
        shadowOf(chat).receiveResult(share.intent, Activity.RESULT_OK, null);
        for (int i = 0; i < getShareGiveChatCount(app); i++) {
            assertTrue(send(chat, "Shared " + i));
        }
        assertFalse(send(chat, "One more"));
        // Opened again, the chat goes on.
        assertEquals(chat.messages.size(), open(new Intent()).messages.size());
    }

    @Test
    public void laterDaysAllowFewerLinesAndEndingStartsANewChat() throws InterruptedException {
        // Storing an earlier first_day in the chat_limit preferences makes the screen use
        // getChatLimitCount instead of the first-day limit.
        app.getSharedPreferences("chat_limit", Context.MODE_PRIVATE).edit().putString("first_day", "20000101").apply();
        ChatActivity chat = open(new Intent());
        int opening = chat.messages.size();
        for (int i = 0; i < getChatLimitCount(app); i++) {
            assertTrue(send(chat, "Line " + i));
        }
        assertFalse(send(chat, "One more"));
        // The negative button finishes the chat and starts MainActivity. Reopening then shows only
        // the opening lines, so a new chat began.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(chat.isFinishing());
        DailyScreens.started(chat, MainActivity.class);
        assertEquals(opening, open(new Intent()).messages.size());
    }

    @Test
    public void tickedChatsAreDeletedInTheHistory() throws InterruptedException {
        ChatActivity chat = open(new Intent());
        long first = chat.sessionId;
        // The short pause sets the first chat apart from the one started next.
        Thread.sleep(5);
        chat.findViewById(R.id.chat_new).performClick();
        long current = chat.sessionId;
        chat.findViewById(R.id.chat_history).performClick();
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        ChatHistoryActivity history = DailyScreens.open(ChatHistoryActivity.class, open.intent);
        // Newest first.
        assertEquals(current, ((Session) history.adapter.getItem(0)).getSessionId());
        assertEquals(first, ((Session) history.adapter.getItem(1)).getSessionId());
        // Select mode shows the delete button. Tapping row 0 ticks the newest chat, and deleting
        // it leaves only the first chat and sets RESULT_OK.
        history.selectButton.performClick();
        assertEquals(View.VISIBLE, history.deleteButton.getVisibility());
        history.adapter.getView(0, null, history.listView).performClick();
        history.deleteButton.performClick();
        assertEquals(1, ChatData.getSessionList().size());
        assertEquals(first, ChatData.getSessionList().get(0).getSessionId());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        // Its chat gone, the chat screen starts a new one.
        shadowOf(chat).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        // Because the current chat was deleted, the screen moves to a new session id and shows its
        // opening lines.
        assertNotEquals(current, chat.sessionId);
        assertFalse(chat.messages.isEmpty());
    }
}
