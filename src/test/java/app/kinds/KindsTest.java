/*
 * Checks that kind constants print their class's simple name, and that equality is by identity:
 * ScalarKind FIRST and SECOND share an index yet are not equal.
 */
package app.kinds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class KindsTest {

    @Test
    public void kindsAreNamedByClassAndComparedByIdentity() {
        assertEquals("ScalarKind", ScalarKind.FIRST.toString());
        assertEquals("ArrayKind", ArrayKind.INSTANCE.toString());
        assertEquals(ScalarKind.FIRST.index, ScalarKind.SECOND.index);
        assertNotEquals(ScalarKind.FIRST, ScalarKind.SECOND);
        assertNotEquals(PrimitiveKind.FIRST, PrimitiveKind.FOURTH);
    }
}
