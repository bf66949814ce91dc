// Stand-in for the ProtocolLib type com.comphenix.protocol.reflect.StructureModifier: packet fields of one type,
// here a plain list that grows as needed.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.List;

public class StructureModifier<T> {
    private final List<T> values = new ArrayList<>();

    public StructureModifier(Class<?> targetType) {
    }

    public T read(int fieldIndex) { return fieldIndex < values.size() ? values.get(fieldIndex) : null; }

    public StructureModifier<T> write(int fieldIndex, T value) {
        while (values.size() <= fieldIndex) values.add(null);
        values.set(fieldIndex, value);
        return this;
    }
}
