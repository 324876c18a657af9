/*
 * Wraps a plain ArrayList in a Niagara struct so a list of arbitrary items can go where a BStruct
 * is expected. The items live only in this Java field and are not slots, so the framework sees
 * none of them.
 */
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

    private List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
    }

    public void addAll( Collection<T> parts ) {
        items.addAll(parts);
    }

    public int size() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for any i outside 0 to size()-1.
     */
    public T get(int i) {
        return items.get(i);
    }
}
