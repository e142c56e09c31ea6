package app.callback;

import java.util.ArrayList;

// A plain list: the main screen's pages, the quit page's suggestions, the greetings.
public class GreetingPool extends ArrayList<Object> {
}
