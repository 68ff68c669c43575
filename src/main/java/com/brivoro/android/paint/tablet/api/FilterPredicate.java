/*
 * A single Predicate whose behaviour is picked by kind, with target holding whatever state that
 * kind needs. Kind and target must be paired as the switch expects, or test throws
 * ClassCastException. Kinds 1 to 5 and the fallback only cast their arguments and delegate.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.MaterialItem;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.function.Predicate;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.ThreadUtils;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class FilterPredicate implements Predicate {

    public final int kind;

    public final Object target;

    public FilterPredicate(final Object target, final int kind) {
        this.kind = kind;

        this.target = target;
    }

    public boolean test(final Object obj) {
        final Object target = this.target;

        switch ((int) kind) {
            case 0:
                final MaterialItem materialItem = (MaterialItem) obj;
                // Kind 0 keeps a MaterialItem whose id is not in the Set<Long> target, so items
                // with listed ids are filtered out.
                return !((Set<Long>)target).contains(materialItem.getId());
            case 1:
                return ArrayUtils.b((Object[]) target, obj);
            case 2:
                return Functions.b((Functions.FailablePredicate<Object, ?>) target, (Object) obj);
            case 3:
                // Kinds 3 and 4 cast obj to a ThreadGroup or a Thread before testing it.
                return ((ThreadUtils.ThreadGroupPredicate) target).test((ThreadGroup) obj);
            case 4:
                return ((ThreadUtils.ThreadPredicate) target).test((Thread) obj);
            case 5:
                return Failable.a((FailablePredicate<Object, ?>) target, (Object) obj);
        }
        // Any kind other than 0 to 5 treats target as a Class<?> array and obj as a Method.
        return MethodUtils.h((Class<?>[]) target, (Method) obj);
    }
}
