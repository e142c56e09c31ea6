package greeting;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;

import java.util.Collections;

import app.callback.GreetingPool;

/**
 * The chat greetings. A reminder picks one at random, keeps its index in selectedIndex and sends
 * it to the chat as Key_Greeting_String_Index.
 */
public class GreetingStore {
    public static final GreetingPool greetings = new GreetingPool();
    public static int selectedIndex;

    static {
        Collections.addAll(greetings, (Object[]) MainApplication.instance.getResources().getStringArray(R.array.chat_greetings));
    }

    public static String getGreeting(int index) {
        return (String) greetings.get(index);
    }
}
