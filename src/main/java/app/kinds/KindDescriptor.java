/*
 * Interface only: it reports nullability, inline state, kind, text and annotations, plus per-index
 * names, bounds, arguments and reified flags.
 */
package app.kinds;

import java.util.List;

public interface KindDescriptor {
    boolean isNullable();

    int indexOfName(String name);

    int size();

    String getName(int index);

    List getBounds(int index);

    KindDescriptor getArgument(int index);

    List getAnnotations();

    base.Kind getKind();

    String getText();

    boolean isReified(int index);

    boolean isInline();
}
