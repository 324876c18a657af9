package com.galterel.EXOlineDriver.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BStructList<T> extends BStruct
{
    @Override public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BStructList.class);

    /**
     * Items live in a plain Java field, not a property, so they are not saved with the component.
     */
    private List<T> test = new ArrayList<>();

    public void add(T item) {
        test.add(item);
    }

    public void addAll( Collection<T> parts ) {
        test.addAll(parts);
    }

    public int size() {
        return test.size();
    }

    /**
     * Throws IndexOutOfBoundsException for i outside 0 to size()-1.
     */
    public T get(int i) {
        return test.get(i);
    }
}
