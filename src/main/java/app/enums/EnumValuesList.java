/*
 * Read-only List view over an enum array that finds elements by ordinal. An element counts as
 * present only when the array slot at its ordinal holds that same instance. Index reads are
 * bounds-checked through FastSaveStore.
 */
package app.enums;

import kotlin.collections.AbstractList;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import app.storage.FastSaveStore;

public final class EnumValuesList extends AbstractList implements Serializable {
    /**
     * Entries must sit at their ordinal positions; otherwise contains and indexOf report present
     * values as missing.
     */
    public final Enum[] entries;

    public EnumValuesList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum enumValue = (Enum) element;
        Intrinsics.checkNotNullParameter(enumValue, "element");
        int ordinal = enumValue.ordinal();
        Intrinsics.checkNotNullParameter(entries, "<this>");
        // With ordinal 2 and length 5, entries[2] is compared by identity. With ordinal 5 the
        // range check yields null, which never equals a non-null enum, so the result is false.
        return ((ordinal < 0 || ordinal > entries.length + -1) ? null : entries[ordinal]) == enumValue;
    }

    @Override
    public final Object get(int index) {
        // Throws IndexOutOfBoundsException for any index below 0 or at or beyond the array length.
        FastSaveStore.checkElementIndex(index, entries.length);
        return entries[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum enumValue = (Enum) element;
        Intrinsics.checkNotNullParameter(enumValue, "element");
        int ordinal = enumValue.ordinal();
        Intrinsics.checkNotNullParameter(entries, "<this>");
        return ((ordinal < 0 || ordinal > entries.length + -1) ? null : entries[ordinal]) == enumValue ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum enumValue = (Enum) element;
        Intrinsics.checkNotNullParameter(enumValue, "element");
        // Delegates to indexOf, so the result is either the element's ordinal or -1.
        return indexOf(enumValue);
    }
}
