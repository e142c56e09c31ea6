// Stand-in for a library view's state holder.
package app.widget;

public class StateController {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
