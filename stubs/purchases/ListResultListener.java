// Stand-in for a Play Billing listener that receives a list only.
package purchases;

import java.util.List;

public interface ListResultListener {
    void onResult(List items);
}
