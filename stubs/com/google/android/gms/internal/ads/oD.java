package com.google.android.gms.internal.ads;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for the ads SDK's internal lazily parsed box list (R8 name oD); reads the boxes already held. */
public class oD extends AbstractList<Object> {
    public final List<Object> boxes;
    public final lD container;

    public oD(List<Object> boxes, lD container) {
        this.boxes = boxes;
        this.container = container;
    }

    @Override
    public Object get(int index) {
        return boxes.get(index);
    }

    @Override
    public int size() {
        return boxes.size();
    }
}
