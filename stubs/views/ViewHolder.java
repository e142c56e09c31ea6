// Stand-in for a library close target merged into QuizClickHandler (default kind): the view a click hides.
package views;

public class ViewHolder {
    public Object view;
}
